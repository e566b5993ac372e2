/*
 * Fills the supplier picker dialog. It converts the fetched document, stores its suppliers on the
 * fragment and binds them through a SupplierAdapter. Taps go to SupplierPickListener, which uses
 * this callback's fragment and dialog to apply the choice and close the picker.
 */
package app.seller.ledger.callbacks;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.brarenix.smartpos.common.model.CloudGetModel;
import com.brarenix.smartpos.seller.ledger.SupplierLedgerFragment;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import ui.ledger.SupplierAdapter;
import app.nav.RecyclerItemClickListener;

import java.util.Objects;

public class SupplierListLoadCallback implements OnSuccessListener {
    public final SupplierLedgerFragment fragment;
    public final RecyclerView recyclerView;
    public final Dialog dialog;

    public SupplierListLoadCallback(SupplierLedgerFragment fragment, RecyclerView recyclerView, Dialog dialog) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object data) {
        DocumentSnapshot ds = (DocumentSnapshot) data;
        if (ds.exists()) {
            // Stored on the fragment because the pick listener looks up the tapped supplier by its
            // position in this list.
            fragment.suppliers = Objects.requireNonNull(ds.toObject(CloudGetModel.class)).getSuppliers();
            // A null list leaves the recycler view without an adapter or click listener.
            if (fragment.suppliers != null) {
                SupplierAdapter supplierAdapter = new SupplierAdapter(fragment.getContext(), fragment.suppliers);
                recyclerView.setAdapter(supplierAdapter);
                // set listener on recycler item click
                recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(fragment.getContext(),
                        new SupplierPickListener(this)));
            }
        }
    }

}
