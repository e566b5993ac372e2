/*
 * Binds a list of income entries to list rows, filling four text views with the amount, date,
 * description and name of each entry. Even rows are shaded with the event report colour and odd
 * rows are white. A row view passed back by the list is reused instead of inflated again, so each
 * bound row has all four colours set on both branches.
 */
package app.income.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.IncomeExpenseReportModel;

import java.util.ArrayList;

public class IncomeReportAdapter extends ArrayAdapter<IncomeExpenseReportModel> {

    /**
     * Row layout id kept from the constructor and used each time a new row has to be inflated.
     */
    public int layoutRes;
    public Context context;

    public IncomeReportAdapter(Context context, int resource, ArrayList<IncomeExpenseReportModel> imageModelArrayList) {
        super(context, resource, imageModelArrayList);
        layoutRes = resource;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Inflating with a null parent means layout parameters from the row layout's root
            // element are not applied.
            convertView = LayoutInflater.from(context).inflate(layoutRes, null);
        }

        IncomeExpenseReportModel model = getItem(position);

        // For a null item the reused view is returned untouched and keeps the values of the row it
        // last showed.
        if (model != null) {
            TextView incAmount = (TextView) convertView.findViewById(R.id.sample_inc_amount);
            TextView incDate = (TextView) convertView.findViewById(R.id.sample_inc_date);
            TextView incDesc = (TextView) convertView.findViewById(R.id.sample_inc_desc);
            TextView incName = (TextView) convertView.findViewById(R.id.sample_inc_name);

            incAmount.setText(String.valueOf(model.getAmount()));
            incDate.setText(model.getDate());
            incDesc.setText(model.getDesc());
            incName.setText(String.valueOf(model.getName()));

            // Alternate row background colours
            if (position % 2 == 0) {
                // Positions 0, 2 and 4 get the report colour, while 1, 3 and 5 are white; because
                // rows are recycled, both branches set every view, so a reused row does not keep
                // its old shade.
                incAmount.setBackgroundColor(context.getResources().getColor(R.color.event_report_color));
                incDate.setBackgroundColor(context.getResources().getColor(R.color.event_report_color));
                incDesc.setBackgroundColor(context.getResources().getColor(R.color.event_report_color));
                incName.setBackgroundColor(context.getResources().getColor(R.color.event_report_color));

            } else {
                incAmount.setBackgroundColor(context.getResources().getColor(R.color.white));
                incDate.setBackgroundColor(context.getResources().getColor(R.color.white));
                incDesc.setBackgroundColor(context.getResources().getColor(R.color.white));
                incName.setBackgroundColor(context.getResources().getColor(R.color.white));
            }

        }


        return convertView;
    }
}
