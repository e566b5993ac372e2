/*
 * Renders cash-flow entries as list rows. For each position, ArrayAdapter supplies the model, and
 * getView copies its date, description, in, out and balance values into five text views of the row
 * layout. The layout id comes from the caller and must contain all five view ids.
 */
package cashflow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.CashFlowModel;

import java.util.ArrayList;

public class CashFlowAdapter extends ArrayAdapter<CashFlowModel> {

    public int layoutId;
    public Context context;

    public CashFlowAdapter(Context context, int layoutId, ArrayList<CashFlowModel> cashFlowModels){
        super(context, layoutId, cashFlowModels);

        this.layoutId = layoutId;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated only when no recycled row is passed in; otherwise the given row is
        // reused and only its texts are overwritten.
        if(convertView == null){
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(layoutId, null);
        }

        final CashFlowModel model = getItem(position);

        // A null item leaves the row's texts unchanged, so a reused row would keep the previous
        // entry's values.
        if(model != null){
            TextView dateTv = convertView.findViewById(R.id.sample_cash_flow_date);
            TextView descTv = convertView.findViewById(R.id.sample_cash_flow_desc);
            TextView inTv = convertView.findViewById(R.id.sample_cash_flow_in);
            TextView outTv = convertView.findViewById(R.id.sample_cash_flow_out);
            TextView balanceTv = convertView.findViewById(R.id.sample_cash_flow_balance);

            dateTv.setText(model.getDate());
            descTv.setText(model.getDesc());
            // In, out and balance go through String.valueOf, so each shows in the default text
            // form of whatever type the model returns.
            inTv.setText(String.valueOf(model.getIn()));
            outTv.setText(String.valueOf(model.getOut()));
            balanceTv.setText(String.valueOf(model.getBalance()));
        }

        return convertView;
    }
}
