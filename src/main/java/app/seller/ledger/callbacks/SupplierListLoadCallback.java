package app.seller.ledger.callbacks;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.brarenix.smartpos.common.model.CloudGetModel;
import com.brarenix.smartpos.seller.ledger.SupplierLedgerFragment;

import h.j.a.b.m.f_2;
import h.j.c.w.g_2;
import ui.ledger.SupplierAdapter;
import app.nav.RecyclerItemClickListener;

import java.util.Objects;

/**
 * Loads suppliers into the dialog's recycler view and hooks up selection.
 */
public class SupplierListLoadCallback implements f_2 {
    public final SupplierLedgerFragment fragment;
    public final RecyclerView recyclerView;
    public final Dialog dialog;

    public SupplierListLoadCallback(SupplierLedgerFragment fragment, RecyclerView recyclerView, Dialog dialog) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
        this.dialog = dialog;
    }

    @Override
    public void c(Object data) {
        g_2 ds = (g_2) data;
        if (ds.a()) {
            fragment.suppliers = Objects.requireNonNull(ds.i(CloudGetModel.class)).getSuppliers();
            // Unlike the customer loader, this does not check e(), so it runs even when the
            // fragment is detached.
            if (fragment.suppliers != null) {
                SupplierAdapter supplierAdapter = new SupplierAdapter(fragment.i(), fragment.suppliers);
                recyclerView.setAdapter(supplierAdapter);
                // set listener on recycler item click
                recyclerView.r.add(new RecyclerItemClickListener(fragment.i(),
                        new SupplierPickListener(this)));
            }
        }
    }

}
