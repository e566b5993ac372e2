/*
 * Shows purchase report rows in a list: date, name, description, supplier id and amount, on
 * alternating background colours. convertView is reused when one is given, so every changing field
 * and the background are set again on each call.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.PurchaseReportModel;

import java.util.ArrayList;

public class PurchaseReportAdapter extends ArrayAdapter<PurchaseReportModel> {
    public int resourceId;
    public Context context;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(resourceId, null);
        }

        PurchaseReportModel p = getItem(position);
        // A null item returns the recycled row with its old content unchanged.
        if (p != null) {

            TextView inc_date = convertView.findViewById(R.id.sample_inc_date);
            TextView incomeName = convertView.findViewById(R.id.sample_inc_name);
            TextView incDesc = convertView.findViewById(R.id.sample_inc_desc);
            TextView inc_amount = convertView.findViewById(R.id.sample_inc_amount);
            TextView inc_invoiceId = convertView.findViewById(R.id.sample_inc_invoice_id);
            LinearLayout inc_ll = convertView.findViewById(R.id.sales_report_back_ll_id);

            inc_date.setText(p.getDate());
            incomeName.setText(p.getName());
            incDesc.setText(p.getDesc());
            // The view named for an invoice id shows the supplier id.
            inc_invoiceId.setText(String.valueOf(p.getSupplier_id()));
            inc_amount.setText(String.valueOf(p.getAmount()));

            // Even positions get the report colour and odd positions get white, so rows 0, 2 and 4
            // are shaded. Both branches set a colour, so a recycled row never keeps the previous
            // row's colour.
            if (position % 2 == 0) {
                inc_ll.setBackgroundColor(context.getResources().getColor(R.color.event_report_color));
            } else {
                inc_ll.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }
        return convertView;
    }

    public PurchaseReportAdapter(Context context, int resource, ArrayList<PurchaseReportModel> modelsArrayList) {
        super(context, resource, modelsArrayList);
        this.resourceId = resource;
        this.context = context;
    }
}
