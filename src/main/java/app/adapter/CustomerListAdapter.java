/*
 * Lists customers by name and splits each customer's previous-due balance between a due column and
 * an advance column. By its sign, the balance goes to exactly one of the two columns, and the
 * other column shows "0".
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.CustomerModel;

import common.helper.SqlHelper;
import app.nav.AppData;

import java.util.ArrayList;

public class CustomerListAdapter extends ArrayAdapter<CustomerModel> {
    public int layoutRes;
    public Context context;
    public CustomerListAdapter(Context context, int resource, ArrayList<CustomerModel> customerModelArrayList) {
        super(context, resource, customerModelArrayList);
        layoutRes = resource;
        this.context = context;

    }

    @SuppressLint("SetTextI18n")
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Only a missing row is inflated, with no parent. A recycled row is rebound below.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(layoutRes, null);
        }

        CustomerModel customerModel = getItem(position);
        if (customerModel != null){
            TextView custNameTv = convertView.findViewById(R.id.sample_customer_name_id);
            TextView custDueTv = convertView.findViewById(R.id.due);
            TextView custAdvanceTv = convertView.findViewById(R.id.advance);

            if (custNameTv != null) {
                custNameTv.setText(customerModel.getCustomer_name());
            }
            double prevDue = customerModel.getCustomer_prev_due();
            StringBuilder builder = new StringBuilder();
            // The balance text comes from String.valueOf on the double, so it keeps its sign and
            // decimal form. For example, -150.0 gives "-150.0" for the advance view, and 200.0
            // gives "200.0" for the due view.
            builder.append(String.valueOf(customerModel.getCustomer_prev_due()));
            String userInput = AppData.userInput;
            // a non-negative balance is a due, a negative one an advance
            if (prevDue >= 0){
                SqlHelper.setTextFrom(builder, "", custDueTv);
                String currentInput = AppData.userInput;
                // The opposite column is set to "0" on each bind, so a recycled row never shows a
                // stale figure from an earlier customer there.
                custAdvanceTv.setText("0");
            } else {
                SqlHelper.setTextFrom(builder, "", custAdvanceTv);
                String currentInput = AppData.userInput;
                custDueTv.setText("0");
            }



        }

        return convertView;
    }
}
