package h.pos.app.seller.adapter.expense;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.IncomeCashFlowModel;

import java.util.ArrayList;

/**
 * List adapter showing amount, date, description and name of each local expense entry in
 * alternating row colours.
 */
public class ExpenseCashFlowAdapter extends ArrayAdapter<IncomeCashFlowModel> {

    public int layoutRes;
    public Context context;

    public ExpenseCashFlowAdapter(Context context, int resource, ArrayList<IncomeCashFlowModel> expenses) {
        super(context, resource, expenses);
        layoutRes = resource;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutRes, null);
        }

        IncomeCashFlowModel model = getItem(position);
        if (model != null) {
            TextView amount = (TextView) convertView.findViewById(R.id.sample_inc_amount);
            TextView date = (TextView) convertView.findViewById(R.id.sample_inc_date);
            TextView desc = (TextView) convertView.findViewById(R.id.sample_inc_desc);
            TextView name = (TextView) convertView.findViewById(R.id.sample_inc_name);

            amount.setText(String.valueOf(model.in));
            date.setText(model.date);
            desc.setText(model.desc);
            name.setText(model.name);

            int color = context.getResources().getColor(position % 2 == 0 ? R.color.event_report_color : R.color.white);
            amount.setBackgroundColor(color);
            date.setBackgroundColor(color);
            desc.setBackgroundColor(color);
            name.setBackgroundColor(color);
        }
        return convertView;
    }
}
