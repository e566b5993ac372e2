/*
 * Loads the seller's customer list from a fetched Firestore document into the home fragment. On
 * success it converts the snapshot to a CloudGetModel and stores its customers on the fragment's
 * shared customers field, which the search watcher filters later. It then binds that list to the
 * customer list view.
 */
package app.seller.home.callbacks;

import android.util.Log;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.CloudGetModel;
import com.brarenix.smartpos.seller.home.SellerHomeFrag;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import app.adapter.CustomerListAdapter;

import java.util.Objects;

public class CustomerLoadCallback implements OnSuccessListener {
    public final SellerHomeFrag frag;

    public CustomerLoadCallback(SellerHomeFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onSuccess(Object data) {
        // The task result arrives untyped, so it is cast; the listener has to be registered on a
        // task that yields a DocumentSnapshot.
        DocumentSnapshot ds = (DocumentSnapshot) data;
        if (ds.exists()) {
            Log.d("user_phone", "document exist");
            // The list is stored before the null check, so a null list is recorded too;
            // requireNonNull throws if an existing document cannot be converted.
            frag.customers = Objects.requireNonNull(ds.toObject(CloudGetModel.class)).getCustomers();

            // Binding is skipped when the fragment has no activity, because the adapter needs a
            // live context.
            if (frag.customers != null && frag.getActivity() != null) {
                CustomerListAdapter customerListAdapter =
                        new CustomerListAdapter(frag.getContext(), R.layout.sample_customer_layout, frag.customers);
                frag.customerLv.setAdapter(customerListAdapter);
            }
        }
    }
}
