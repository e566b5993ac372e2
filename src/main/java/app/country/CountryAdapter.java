/*
 * Lists countries with their codes and filters them by name through an android.widget.Filter. The
 * constructor copies the given list into allCountries. countryFilter builds each result from that
 * copy in performFiltering. publishResults then replaces the contents of countries, which is the
 * caller's own list object.
 */
package app.country;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarenix.smartpos.R;

import java.util.ArrayList;
import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter implements Filterable {

    public Context context;
    public ArrayList<CountryInfo> countries;
    /**
     * The full list, copied at construction. Filtering only reads it, so clearing the search
     * brings back every country.
     */
    public ArrayList<CountryInfo> allCountries;

    public CountryAdapter(Context context, ArrayList<CountryInfo> countries) {


        this.context = context;
        // The caller's list, cleared and refilled on every published filter result.
        this.countries = countries;
        this.allCountries = new ArrayList<>(countries);
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row the parent's layout params without attaching
        // it; RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.sample_country, parent, false);
        return new CountryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position1) {

        CountryViewHolder vh = (CountryViewHolder) holder;

        CountryInfo co1 = countries.get(position1);
        vh.nameText.setText(co1.countryName);
        vh.codeText.setText(co1.countryCode);
    }

    @Override
    public Filter getFilter() {
        return countryFilter;
    }

    public static class CountryViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView codeText;


        public CountryViewHolder(View row) {
            super(row);
            nameText = (TextView) row.findViewById(R.id.country_name_tv_id);
            codeText = (TextView) row.findViewById(R.id.country_code_tv_id);
        }


    }


    /**
     * Filter runs performFiltering on a worker thread and publishResults on the main thread, so
     * the shown list is only changed on the main thread.
     */
    public Filter countryFilter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {

            ArrayList<CountryInfo> filteredList = new ArrayList<>();

            // A null or empty constraint keeps every country.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(allCountries);
            } else {
                // The pattern is trimmed and lower-cased. For example, " IN " becomes "in", which
                // matches both "India" and "Argentina".
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (CountryInfo item : allCountries) {
                    if (item.countryName.toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            countries.clear();
            // Refilling the same list object keeps outside references to countries in step with
            // what is shown.
            countries.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };
}
