/*
 * Lists report names and, when a row is tapped, replaces the current screen with the report screen
 * for that row's position. The screen that opens depends only on the position captured at bind
 * time, not on the model's content. The order of the reports list therefore has to match the
 * branch numbers in onBindViewHolder.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.AllReportsRvModel;
import com.brarenix.smartpos.seller.cashflow.CashFlowFrag;
import com.brarenix.smartpos.seller.inventory.InventoryViewFrag;
import com.brarenix.smartpos.seller.ledger.CustomerLedgerFragment;
import com.brarenix.smartpos.seller.ledger.SupplierLedgerFragment;
import com.brarenix.smartpos.seller.reports.CollectionReportFrag;
import com.brarenix.smartpos.seller.reports.PayableDueReportFrag;
import com.brarenix.smartpos.seller.reports.PurchaseReportsFrag;
import com.brarenix.smartpos.seller.reports.RecDueReportFrag;
import com.brarenix.smartpos.seller.reports.SalesReportFrag;

import app.nav.AppData;
import app.nav.AppUtils;

import java.util.HashMap;
import java.util.List;

public class ReportsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<AllReportsRvModel> reports;

    public ReportsAdapter(Context context, List<AllReportsRvModel> reports) {
        this.context = context;
        this.reports = reports;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReportViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sample_all_reports_lay, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null entry gets no text and no click handler, so a recycled view keeps what an earlier
        // row set on it.
        final AllReportsRvModel model = reports.get(position);
        if (model != null) {
            ReportViewHolder h = (ReportViewHolder) holder;
            h.nameTv.setText(model.getName());
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Positions 0 to 7 and 9 each open one screen. Position 8 and any position
                    // above 9 do nothing when tapped.
                    if (position == 0) {
                        AppUtils.replaceFragmentWithBackStack(context, new CashFlowFrag());
                    }else if (position == 1) {
                        // The inventory screen gets "from" = "inventory_view" as an argument.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("from", "inventory_view");
                        AppUtils.replaceFragmentWithArgs(context, new InventoryViewFrag(), map);
                    }else if (position == 2) {
                        // The shared refresh flag is cleared before the sales report opens.
                        AppData.isRefreshing = false;
                        AppUtils.replaceFragmentWithBackStack(context, new SalesReportFrag());
                    }else if (position == 3) {

                        AppUtils.replaceFragmentWithBackStack(context, new PurchaseReportsFrag());
                    }else if (position == 4) {

                        AppUtils.replaceFragmentWithBackStack(context, new RecDueReportFrag());
                    }else if (position == 5) {

                        AppUtils.replaceFragmentWithBackStack(context, new PayableDueReportFrag());
                    }else if (position == 6) {

                        AppUtils.replaceFragmentWithBackStack(context, new CustomerLedgerFragment());
                    }else if (position == 7) {

                        AppUtils.replaceFragmentWithBackStack(context, new SupplierLedgerFragment());
                    }else if (position == 9) {
                        AppUtils.replaceFragmentWithBackStack(context, new CollectionReportFrag());
                    }
                }
            });

        }

    }

    @Override
    public int getItemCount() {

        // A null list is treated as empty.
        return reports == null ? 0 : reports.size();
    }


    public static class ReportViewHolder extends RecyclerView.ViewHolder {
        public TextView nameTv;

        public ReportViewHolder(@NonNull View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.sampleNameTv);

        }

    }


}
