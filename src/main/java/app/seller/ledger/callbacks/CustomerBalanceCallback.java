/*
 * Finds the selected customer's opening due and starts loading the ledger report. It scans the
 * fetched customers for the one whose id equals customerId. On the first match it seeds the
 * fragment's runningBalance with that opening due, guarded by hasSalesForCustomer. It then fetches
 * the user's "reports" document and passes it to processSalesRangeTotals when both start and end
 * dates are set, or to processSalesReport otherwise. The report handlers run on the main thread.
 */
package app.seller.ledger.callbacks;

import android.util.Log;

import com.brarenix.smartpos.common.model.CloudGetModel;
import com.brarenix.smartpos.common.model.CustomerModel;
import com.brarenix.smartpos.seller.ledger.CustomerLedgerFragment;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentSnapshot;
import app.prefs.SessionPrefs;

import java.util.ArrayList;
import java.util.Objects;

public class CustomerBalanceCallback implements OnSuccessListener {
    public final CustomerLedgerFragment fragment;
    /**
     * Id of the customer whose opening due is wanted; it is compared against each customer's id in
     * the fetched list.
     */
    public final int customerId;

    public CustomerBalanceCallback(CustomerLedgerFragment fragment, int customerId) {
        this.fragment = fragment;
        this.customerId = customerId;
    }

    @Override
    public void onSuccess(Object data) {
        DocumentSnapshot ds = (DocumentSnapshot) data;
        if (ds.exists()) {
            ArrayList<CustomerModel> customers = Objects.requireNonNull(ds.toObject(CloudGetModel.class)).getCustomers();
            if (customers != null && fragment.getActivity() != null) {
                // This is a linear scan; only the first matching id is used, because of the break
                // below.
                for (int i = 0; i < customers.size(); i++) {
                    if (customers.get(i).getCustomer_id() == customerId) {
                        // set openingDue for the calculation of running balance
                        double op_due = customers.get(i).getOpening_due();
                        Log.d("balancei", String.valueOf(i));
                        // The flag is set right after the balance is written, so later calls that
                        // find it true leave runningBalance as it is. For example, an opening due
                        // of 500 is written once and stays the starting point.
                        if (!fragment.hasSalesForCustomer) {
                            fragment.runningBalance = op_due;
                            Log.d("balance1", String.valueOf(op_due));
                            Log.d("op_due1", String.valueOf(op_due));
                            fragment.hasSalesForCustomer = true;
                        }
                        // after retrieving the opening due exit the loop
                        if (fragment.startDate != null && fragment.endDate != null) {
                            // The selected id is captured now, so the report handler receives the
                            // id that was current when the request was made, even if it changes
                            // before the fetch returns.
                            final int selectedCustomerId = fragment.selectedCustomerId;

                            // load reports for the selected date range
                            ((Task<DocumentSnapshot>) fragment.firestore.collection("reports")
                                    .document(SessionPrefs.getUserId(fragment.getContext()))
                                    .get())
                                    .addOnSuccessListener(TaskExecutors.MAIN_THREAD, reportSnapshot -> {
                                        fragment.processSalesRangeTotals(selectedCustomerId, reportSnapshot);
                                    });
                        } else {
                            final int selectedCustomerId = fragment.selectedCustomerId;

                            // load sales report
                            ((Task<DocumentSnapshot>) fragment.firestore.collection("reports")
                                    .document(SessionPrefs.getUserId(fragment.getContext()))
                                    .get())
                                    .addOnSuccessListener(TaskExecutors.MAIN_THREAD, reportSnapshot -> {
                                        fragment.processSalesReport(selectedCustomerId, reportSnapshot);
                                    });
                        }

                        // Ends the scan after the first match, so at most one report fetch is
                        // started.
                        break;
                    }
                }
            }
        }
    }
}
