/*
 * Finds the selected supplier's opening due and starts loading the supplier ledger. It scans the
 * fetched suppliers for supplierId and seeds runningBalance with that opening due once, guarded by
 * supplierFound. With both dates set, it zeroes openingBalance and lastOutAmount and sends the
 * "reports" document to computeOpeningPurchases. Otherwise it clears ledgerEntries, shows the
 * running balance as the opening balance and sends the document to handlePurchaseReport. The
 * fragment's loadCounter is captured and passed with each request.
 */
package app.seller.ledger.callbacks;

import android.util.Log;

import com.brarenix.smartpos.common.model.CloudGetModel;
import com.brarenix.smartpos.common.model.SupplierModel;
import com.brarenix.smartpos.seller.ledger.SupplierLedgerFragment;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentSnapshot;
import app.prefs.SessionPrefs;

import java.util.ArrayList;
import java.util.Objects;

public class SupplierBalanceCallback implements OnSuccessListener {
    public final SupplierLedgerFragment fragment;
    /**
     * Id matched against each supplier's getSupplier_id.
     */
    public final int supplierId;

    public SupplierBalanceCallback(SupplierLedgerFragment fragment, int supplierId) {
        this.fragment = fragment;
        this.supplierId = supplierId;
    }

    @Override
    public void onSuccess(Object data) {
        DocumentSnapshot ds = (DocumentSnapshot) data;
        if (ds.exists()) {
            ArrayList<SupplierModel> suppliers = Objects.requireNonNull(ds.toObject(CloudGetModel.class)).getSuppliers();
            if (suppliers != null && fragment.getActivity() != null) {
                for (int i = 0; i < suppliers.size(); i++) {
                    if (suppliers.get(i).getSupplier_id() == supplierId) {
                        // set openingDue for the calculation of running balance
                        double op_due = suppliers.get(i).getSupplier_opening_due();
                        Log.d("balancei", String.valueOf(i));
                        if (!fragment.supplierFound) {  // this check ensures the opening due is set only once
                            // For example, an opening due of 250.0 becomes the starting running
                            // balance, and later matches leave it unchanged while supplierFound
                            // stays true.
                            fragment.runningBalance = op_due;
                            Log.d("op_due2", String.valueOf(op_due));
                            Log.d("op_due1", String.valueOf(op_due));
                            fragment.supplierFound = true;
                        }
                        // after retrieving the opening due exit the loop
                        if (fragment.startDate != null && fragment.endDate != null) {
                            // Captured before the asynchronous get, so the handler receives the
                            // value that was current when the request was made.
                            final int loadCounter = fragment.loadCounter;
                            // These are reset before the range computation so that amounts from a
                            // previous load don't add into the new totals.
                            fragment.openingBalance = 0;
                            fragment.lastOutAmount = 0;

                            // load reports for the selected date range
                            ((Task<DocumentSnapshot>) fragment.firestore.collection("reports")
                                    .document(SessionPrefs.getUserId(fragment.getContext()))
                                    .get())
                                    .addOnSuccessListener(TaskExecutors.MAIN_THREAD, reportSnapshot -> {
                                        fragment.computeOpeningPurchases(loadCounter, reportSnapshot);
                                    });
                        } else {
                            int loadCounter = fragment.loadCounter;
                            // Without a range the entries are rebuilt from scratch, and the
                            // opening balance shown is the running balance as it stands, e.g.
                            // "250.0".
                            fragment.ledgerEntries.clear();
                            fragment.openingBalanceTv.setText(String.valueOf(fragment.runningBalance));
                            // load reports without a date range
                            ((Task<DocumentSnapshot>) fragment.firestore.collection("reports")
                                    .document(SessionPrefs.getUserId(fragment.getContext()))
                                    .get())
                                    .addOnSuccessListener(TaskExecutors.MAIN_THREAD, reportSnapshot -> {
                                        fragment.handlePurchaseReport(loadCounter, reportSnapshot);
                                    });
                        }
                        // Only the first matching supplier starts a report fetch.
                        break;
                    }
                }
            }
        }
    }
}
