/*
 * Shows the payable-due report. After a successful read, the document is mapped to the cloud
 * model, and its supplier list is stored on the fragment and bound to the report list view through
 * a supplier adapter. A missing document leaves the fragment's list as it was.
 */
package app.reports;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.CloudGetModel;
import com.brarenix.smartpos.seller.reports.PayableDueReportFrag;

import app.adapter.SupplierSpinnerAdapter;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.ArrayList;
import java.util.Objects;

public class PayableDueReportCallback implements OnSuccessListener {
    public final PayableDueReportFrag fragment;

    public PayableDueReportCallback(PayableDueReportFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object task) {
        DocumentSnapshot document = (DocumentSnapshot) task;
        if (document.exists()) {
            fragment.supplierList = new ArrayList<>();
            fragment.supplierList = Objects.requireNonNull(document.toObject(CloudGetModel.class)).getSuppliers();
            // The list is kept even when the fragment has no activity. The view is only touched
            // when both the list and the activity are present.
            if (fragment.supplierList != null && fragment.getActivity() != null) {
                SupplierSpinnerAdapter adapter = new SupplierSpinnerAdapter(fragment.getContext(), R.layout.sample_customer_layout, fragment.supplierList);
                fragment.salesLv.setAdapter(adapter);
            }

        }
    }
}
