/*
 * Shows the receivable-due report. After a successful read, the document is mapped to the cloud
 * model, and its customer list is stored on the fragment and bound to the report list view through
 * a customer adapter. A missing document leaves the list as it was.
 */
package app.reports;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.CloudGetModel;
import com.brarenix.smartpos.seller.reports.RecDueReportFrag;

import app.adapter.CustomerListAdapter;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.ArrayList;
import java.util.Objects;

public class RecDueReportCallback implements OnSuccessListener {
    public final RecDueReportFrag fragment;

    public RecDueReportCallback(RecDueReportFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object task) {
        DocumentSnapshot document = (DocumentSnapshot) task;
        if (document.exists()) {
            fragment.customerList = new ArrayList<>();
            // requireNonNull throws a NullPointerException if the mapping yields null, rather than
            // passing a null model on.
            fragment.customerList = Objects.requireNonNull(document.toObject(CloudGetModel.class)).getCustomers();
            if (fragment.customerList != null && fragment.getActivity() != null) {
                CustomerListAdapter adapter = new CustomerListAdapter(fragment.getContext(), R.layout.sample_customer_layout, fragment.customerList);
                fragment.salesLv.setAdapter(adapter);
            }

        }
    }
}
