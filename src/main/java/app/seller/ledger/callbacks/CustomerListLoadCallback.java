/*
 * Fills the customer picker dialog of the ledger fragment. On success it converts the fetched
 * document, stores its customers as the fragment's customerList and wraps them in a
 * CustomerFilterAdapter kept on the fragment. It also attaches a touch listener whose taps go to
 * CustomerPickListener, which uses this callback's fragment and dialog.
 */
package app.seller.ledger.callbacks;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.brarenix.smartpos.common.model.CloudGetModel;
import com.brarenix.smartpos.seller.ledger.CustomerLedgerFragment;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import app.adapter.CustomerFilterAdapter;
import app.nav.RecyclerItemClickListener;

import java.util.Objects;

public class CustomerListLoadCallback implements OnSuccessListener {
    public final CustomerLedgerFragment fragment;
    public final RecyclerView recyclerView;
    public final Dialog dialog;

    public CustomerListLoadCallback(CustomerLedgerFragment fragment, RecyclerView recyclerView, Dialog dialog) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object data) {
        // populate the recycler view with customers
        DocumentSnapshot ds = (DocumentSnapshot) data;
        if (ds.exists()) {
            // store the customers into the list
            fragment.customerList = Objects.requireNonNull(ds.toObject(CloudGetModel.class)).getCustomers();
            if (fragment.customerList != null && fragment.getActivity() != null) {
                fragment.customerAdapter = new CustomerFilterAdapter(fragment.getContext(), fragment.customerList);
                recyclerView.setAdapter(fragment.customerAdapter);
                // set the recycler view listener for selection
                recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(fragment.getContext(), new CustomerPickListener(this)));
            }
        }
    }
}
