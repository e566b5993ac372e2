/*
 * Fills each row of a sales report list from a SalesReportModel: date, name, description, amount,
 * and the customer id, which is shown in the invoice field. Rows alternate between two background
 * colours by position.
 */
package app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.SalesReportModel;

import java.util.ArrayList;

public class SalesReportAdapter extends ArrayAdapter<SalesReportModel> {

    public int layoutRes;
    public Context context;

    public SalesReportAdapter(Context context, int layoutRes, ArrayList<SalesReportModel> models) {
        super(context, layoutRes, models);
        this.layoutRes = layoutRes;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            // Inflated without a parent, so layout parameters declared on the root of layoutRes
            // are not applied against the list.
            view = inflater.inflate(this.layoutRes, (ViewGroup) null);
        }

        SalesReportModel model = this.getItem(position);
        // A null item leaves the view as it was inflated or as it was last recycled.
        if (model != null) {
            TextView dateText = (TextView) view.findViewById(R.id.sample_inc_date);
            TextView nameText = (TextView) view.findViewById(R.id.sample_inc_name);
            TextView descText = (TextView) view.findViewById(R.id.sample_inc_desc);
            TextView amountText = (TextView) view.findViewById(R.id.sample_inc_amount);
            TextView invoiceText = (TextView) view.findViewById(R.id.sample_inc_invoice_id);
            LinearLayout backgroundLayout = (LinearLayout) view.findViewById(R.id.sales_report_back_ll_id);

            dateText.setText(model.getDate());
            nameText.setText(model.getName());
            descText.setText(model.getDesc());
            amountText.setText(String.valueOf(model.getAmount()));
            invoiceText.setText(String.valueOf(model.getCustomer_id()));
            Resources resources;
            int colorRes;
            // Both branches set a colour, which matters because a recycled view still carries the
            // colour of the row it showed last. Example: positions 0, 2 and 4 use
            // event_report_color, and positions 1 and 3 use white.
            if(position % 2 == 0) {
                resources = this.context.getResources();
                colorRes = R.color.event_report_color;
            } else {
                resources = this.context.getResources();
                colorRes = R.color.white;
            }
            backgroundLayout.setBackgroundColor(resources.getColor(colorRes));
        }

        return view;
    }
}
