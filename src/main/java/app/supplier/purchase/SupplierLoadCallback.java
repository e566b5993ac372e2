/*
 * Loads the supplier list screen. After a successful read, the document is mapped to the cloud
 * model, and its suppliers are stored on the fragment, where the search watcher filters them. They
 * are then shown in the supplier list view through a supplier adapter. A missing document or a
 * null list leaves the view untouched.
 */
package app.supplier.purchase;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.CloudGetModel;
import com.brarenix.smartpos.seller.purchase.SupplierListFrag;

import app.adapter.SupplierSpinnerAdapter;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.Objects;

public class SupplierLoadCallback implements OnSuccessListener {
    public final SupplierListFrag fragment;

    public SupplierLoadCallback(SupplierListFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object task) {
        DocumentSnapshot document = (DocumentSnapshot) task;
        if (document.exists()) {
            fragment.suppliers = Objects.requireNonNull(document.toObject(CloudGetModel.class)).getSuppliers();
            if (fragment.suppliers != null) {
                SupplierSpinnerAdapter adapter = new SupplierSpinnerAdapter(fragment.getContext(), R.layout.sample_customer_layout, fragment.suppliers);
                fragment.supplierLv.setAdapter(adapter);
            }

        }
    }
}
