/*
 * Handles the loaded cloud customers document for the collection report search. It stores the
 * customer list on the fragment and builds the filterable adapter. It then wires item touches to a
 * pick listener that receives this object, so the picker reaches the same fragment and dialog.
 */
package app.report.search;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.brarenix.smartpos.common.model.CloudGetModel;
import com.brarenix.smartpos.seller.search.CollectionReportSearchFragment;

import app.adapter.CustomerFilterAdapter;
import app.nav.RecyclerItemClickListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.Objects;

public class CustomerLoadListener implements OnSuccessListener<DocumentSnapshot> {
    public final CollectionReportSearchFragment searchFrag;
    public final RecyclerView recyclerView;
    public final Dialog dialog;

    public CustomerLoadListener(CollectionReportSearchFragment searchFrag, RecyclerView recyclerView, Dialog dialog) {
        this.searchFrag = searchFrag;
        this.recyclerView = recyclerView;
        this.dialog = dialog;
    }

    /**
     * fills the customer list once the customers document is loaded from cloud
     */
    @Override
    public void onSuccess(DocumentSnapshot receiptDocument) {
        if (receiptDocument.exists()) {
            // requireNonNull throws if the existing snapshot cannot be mapped to the model.
            searchFrag.customers = Objects.requireNonNull
                    (receiptDocument.toObject(CloudGetModel.class)).getCustomers();

            if (searchFrag.customers != null) {

                // If the fragment is no longer attached to an activity, the customer list stays
                // stored but no adapter or touch listener is set.
                if (searchFrag.getActivity() == null) {
                    return;
                }

                searchFrag.customerAdapter = new CustomerFilterAdapter(searchFrag.getContext(), searchFrag.customers);
                recyclerView.setAdapter(searchFrag.customerAdapter);
                recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(searchFrag.getContext(), new CustomerPickListener(this)));
            }
        }
    }
}
