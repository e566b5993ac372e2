/*
 * Reacts to a customer picked from the report search list. It shows the name, records the id and
 * clears the previous report results. It then starts loading the seller's reports document from
 * the cloud and closes the dialog.
 */
package app.report.search;

import android.view.View;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.seller.search.CollectionReportSearchFragment;

import app.nav.RecyclerItemClickListener;
import app.prefs.SessionPrefs;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentSnapshot;

public class CustomerPickListener implements RecyclerItemClickListener.OnItemClickListener {
    public final CustomerLoadListener owner;

    public CustomerPickListener(CustomerLoadListener loadListener) {
        owner = loadListener;
    }

    @Override
    public void onItemClick(View view, int position) {
        owner.searchFrag.selectUserTvId.setText(owner.searchFrag.customers.get(position).getCustomer_name());
        owner.searchFrag.selectedUserId = owner.searchFrag.customers.get(position).getCustomer_id();
        final CollectionReportSearchFragment searchFrag = owner.searchFrag;
        // The id is copied into a local, so the callback loads reports for the customer picked
        // now, even if selectedUserId changes before the load returns.
        final int userId = searchFrag.selectedUserId;

        searchFrag.reportList.clear();
        searchFrag.dataFound = false;

        ((Task<DocumentSnapshot>) FirebaseFirestore.getInstance().collection("reports").document(SessionPrefs.getSellerId(searchFrag.getContext())).get())
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, snapshot -> searchFrag.onUserCashFlowLoaded(userId, snapshot));

        // The dialog closes at once and does not wait for the report load to finish.
        owner.dialog.dismiss();
    }

}
