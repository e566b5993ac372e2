/*
 * Shows suppliers in a spinner, each row with the supplier's name and a previous due that goes
 * into the due or the advance column according to its sign.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.SupplierModel;

import java.util.ArrayList;

public class SupplierSpinnerAdapter extends ArrayAdapter<SupplierModel> {

    public int layoutRes;
    public Context context;

    public SupplierSpinnerAdapter(Context context, int resource, ArrayList<SupplierModel> supplierList) {
        super(context, resource, supplierList);
        this.layoutRes = resource;
        this.context = context;
    }

   @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is; a new one is inflated from the layout given to the
        // constructor.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(layoutRes, null);
        }

        SupplierModel item = getItem(position);
        if (item != null) {
            TextView productName = convertView.findViewById(R.id.sample_customer_name_id);
            TextView due = convertView.findViewById(R.id.due);
            TextView advance = convertView.findViewById(R.id.advance);
            if (productName != null) {
                productName.setText(item.getSupplier_name());
            }
            // Zero or a positive value goes to due, with advance "0". A negative value goes to
            // advance unchanged, so -250.0 shows as "-250.0", with due "0".
            if (item.getSupplier_prev_due() >=0){
                due.setText(String.valueOf(item.getSupplier_prev_due()));
                advance.setText("0");
            }else {
                advance.setText(String.valueOf(item.getSupplier_prev_due()));
                due.setText("0");
            }
        }

        return convertView;
    }
}
