/*
 * Shows sales report rows in a RecyclerView, one row per SalesReportModel in the list given at
 * construction. onCreateViewHolder inflates the row layout, ViewHolder looks up its text views and
 * background layout once, and onBindViewHolder fills them by position and stripes the background.
 * The list is assigned, not copied, so binding and getItemCount reflect its contents whenever the
 * RecyclerView asks.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.SalesReportModel;

import java.util.ArrayList;

public class  SalesReportRecyclerAdapter extends
        RecyclerView
.Adapter {

    public Context context;
    public ArrayList<SalesReportModel> items;

    public SalesReportRecyclerAdapter (Context context, ArrayList<SalesReportModel> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The view is inflated against the parent without attaching it, because RecyclerView
        // attaches the view itself.
        View view = inflater.inflate(R.layout.sample_income_cash_flow_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * The six views are looked up once per created holder, so each bind only sets text and colour.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView dateView,nameView,descView,amountView,invoiceView;
        public LinearLayout backLayout;

        public ViewHolder(View view) {
            super(view);
            backLayout = itemView.findViewById(R.id.sales_report_back_ll_id);
            dateView = itemView.findViewById(R.id.sample_inc_date);
            nameView = itemView.findViewById(R.id.sample_inc_name);
            descView = itemView.findViewById(R.id.sample_inc_desc);
            amountView = itemView.findViewById(R.id.sample_inc_amount);
            invoiceView = itemView.findViewById(R.id.sample_inc_invoice_id);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        // The adapter extends the raw RecyclerView.Adapter type, so the holder arrives as the base
        // type and has to be cast. Every holder comes from onCreateViewHolder, so the cast holds.
        ViewHolder holder = (ViewHolder)viewHolder;

        SalesReportModel report = items.get(i);

        holder.dateView.setText(report.getDate());
        holder.nameView.setText(report.getName());
        holder.descView.setText(report.getDesc());
        holder.amountView.setText(String.valueOf(report.getAmount()));
        holder.invoiceView.setText(String.valueOf(report.getInvoice_id()));

        // Even positions (0, 2, 4) get the event_report_color tint and odd positions get white.
        // Both branches set a colour because a holder can be reused at a position of either
        // parity.
        if (i%2==0){
            holder.backLayout.setBackgroundColor(context.getResources().getColor(R.color.event_report_color));
        }
        else {
            holder.backLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
