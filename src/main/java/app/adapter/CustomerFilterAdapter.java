/*
 * Lists customer names in a RecyclerView and narrows them by typed text through the Filter that
 * getFilter returns. The list given to the constructor becomes displayedCustomers, which is what
 * the rows show. allCustomers is a separate copy taken once at construction, and every search runs
 * against it. Android's Filter runs performFiltering off the main thread and then calls
 * publishResults on it, which rewrites displayedCustomers in place and redraws every row.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.CustomerModel;

import java.util.ArrayList;
import java.util.List;

public class CustomerFilterAdapter extends RecyclerView.Adapter implements Filterable {
    public Context context;
    public ArrayList<CustomerModel> allCustomers;
    public ArrayList<CustomerModel> displayedCustomers;

    public CustomerFilterAdapter(Context context, ArrayList<CustomerModel> displayedCustomers) {
        this.context = context;
        this.displayedCustomers = displayedCustomers;
        // Copied rather than shared, so clearing displayedCustomers in publishResults does not
        // empty the search pool. The caller's list is the same object as displayedCustomers and is
        // changed by every filter pass.
        this.allCustomers = new ArrayList<>(displayedCustomers);
    }

    @Override
    public int getItemCount() {
        return displayedCustomers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever builds a CustomerViewHolder.
        CustomerFilterAdapter.CustomerViewHolder view = (CustomerFilterAdapter.CustomerViewHolder) holder;
        CustomerModel current_customer = displayedCustomers.get(position);
        view.nameText.setText(current_customer.getCustomer_name());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.sample_select_customer, parent, false);
        return new CustomerViewHolder(view);
    }

    public static class CustomerViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public CustomerViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.customer_tv_id);
        }
    }

    public Filter nameFilter= new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence filterText)
        {
            ArrayList<CustomerModel> suggestions = new ArrayList<>();

            if (filterText == null || filterText.length()== 0)
            {
                suggestions.addAll(allCustomers);
            }
            else
            {
                // Matching is a case-insensitive substring test. The length check above runs
                // before trimming, so text of only spaces trims to an empty pattern, which every
                // name contains, and all customers come back. Example: "  AN " becomes "an" and
                // matches "Canal Road" and "ANNEX".
                String filterPattern = filterText.toString().toLowerCase().trim();
                for (CustomerModel item : allCustomers)
                {
                    if (item.getCustomer_name().toLowerCase().contains(filterPattern))
                    {
                        suggestions.add(item);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = suggestions;
            return results;
        }
        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            displayedCustomers.clear();
            // Because clear runs first, the rows afterwards are exactly the matches, in the order
            // they have in allCustomers.
            displayedCustomers.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };


    @Override
    public Filter getFilter() {
        return nameFilter;
    }
}
