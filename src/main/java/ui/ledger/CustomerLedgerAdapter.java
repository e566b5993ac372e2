/*
 * RecyclerView adapter that shows customer ledger entries, one row per item, with date,
 * description, sales amount, received amount and balance. Row backgrounds alternate between two
 * colors. The view holder looks up the row's views once when it is created, so binding only sets
 * text and color.
 */
package ui.ledger;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.seller.ledger.model.CustomerLedgerModel;

import java.util.ArrayList;

public class CustomerLedgerAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * The list is held by reference and read on every bind and count, so after changing it the
     * caller must notify the adapter for rows to update.
     */
    public ArrayList<CustomerLedgerModel> items;

    public CustomerLedgerAdapter(Context context, ArrayList<CustomerLedgerModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent and attachToRoot false, so the row gets the parent's layout
        // params while RecyclerView attaches it itself.
        return new CustomerLedgerViewHolder(LayoutInflater.from(context).inflate(R.layout.sample_customer_ledger, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CustomerLedgerViewHolder cHolder = (CustomerLedgerViewHolder) holder;
        CustomerLedgerModel item = items.get(position);
        cHolder.dateTv.setText(item.getDate());
        cHolder.descTv.setText(item.getDesc());
        cHolder.salesAmountTv.setText(item.getSales_amount());
        cHolder.receiveAmountTv.setText(item.getReceive_amount());
        cHolder.balanceTv.setText(item.getBalance());

        // Odd positions get the event report color and even ones white, so the first row is white.
        // Both branches set a color because a recycled holder would otherwise keep its previous
        // background.
        if (position % 2 != 0) {
            cHolder.customerLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.event_report_color));
        } else {
            cHolder.customerLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class CustomerLedgerViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout customerLayout;
        public TextView dateTv, descTv, salesAmountTv, receiveAmountTv, balanceTv;

        public CustomerLedgerViewHolder(View itemView) {
            super(itemView);
            dateTv = itemView.findViewById(R.id.lg_date_tv_id);
            descTv = itemView.findViewById(R.id.lg_des_tv_id);
            salesAmountTv = itemView.findViewById(R.id.lg_sales_amount_tv_id);
            receiveAmountTv = itemView.findViewById(R.id.lg_receive_amount_tv_id);
            balanceTv = itemView.findViewById(R.id.lg_balance_tv_id);
            customerLayout = itemView.findViewById(R.id.lg_customer_ll_id);
        }
    }
}
