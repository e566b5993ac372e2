/*
 * RecyclerView adapter that lists suppliers by name, one row each, reusing the customer selection
 * row layout and its customer_tv_id text view.
 */
package ui.ledger;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.SupplierModel;

import java.util.ArrayList;

public class SupplierAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Held by reference; getItemCount reads its size on each call, so changes show only after the
     * adapter is notified.
     */
    public ArrayList<SupplierModel> suppliers;

    public SupplierAdapter(Context context, ArrayList<SupplierModel> suppliers) {
        this.context = context;
        this.suppliers = suppliers;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout is the one used for selecting customers; the holder expects
        // customer_tv_id in it.
        return new SupplierViewHolder(LayoutInflater.from(context).inflate(R.layout.sample_select_customer, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SupplierViewHolder sHolder = (SupplierViewHolder) holder;
        SupplierModel supplier = suppliers.get(position);

        // Only the name is bound, and no click listener is set on the row here.
        sHolder.nameTv.setText(supplier.getSupplier_name());
    }

    @Override
    public int getItemCount() {
        return suppliers.size();
    }

    public static class SupplierViewHolder extends RecyclerView.ViewHolder {
        public TextView nameTv;
        public SupplierViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.customer_tv_id);
        }
    }
}
