package app.seller.ledger.callbacks;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.brarenix.smartpos.common.model.CloudGetModel;
import com.brarenix.smartpos.seller.ledger.CustomerLedgerFragment;

import h.j.a.b.m.f_2;
import h.j.c.w.g_2;
import app.adapter.CustomerFilterAdapter;
import app.nav.RecyclerItemClickListener;

import java.util.Objects;

/**
 * Loads customers into the dialog's recycler view and hooks up selection.
 */
public class CustomerListLoadCallback implements f_2 {
    public final CustomerLedgerFragment fragment;
    public final RecyclerView recyclerView;
    public final Dialog dialog;

    public CustomerListLoadCallback(CustomerLedgerFragment fragment, RecyclerView recyclerView, Dialog dialog) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
        this.dialog = dialog;
    }

    @Override
    public void c(Object data) {
        // populate the recycler view with customers
        g_2 ds = (g_2) data;
        if (ds.a()) {
            // store the customers into the list
            fragment.customerList = Objects.requireNonNull(ds.i(CloudGetModel.class)).getCustomers();
            // Skipped when the fragment is detached, since i() supplies the context for the
            // adapter.
            if (fragment.customerList != null && fragment.e() != null) {
                fragment.customerAdapter = new CustomerFilterAdapter(fragment.i(), fragment.customerList);
                recyclerView.setAdapter(fragment.customerAdapter);
                // set the recycler view listener for selection
                recyclerView.r.add(new RecyclerItemClickListener(fragment.i(), new CustomerPickListener(this)));
            }
        }
    }
}
