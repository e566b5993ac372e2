/*
 * Handles the result of reading one report document and appends a single cash flow entry to its
 * cash_flow array in the reports collection, using the fragment's reportDocId as the document id.
 * When the read succeeds and the document exists, the entry is added with an array union update.
 * When the document is missing, the supplied data map is written first and the entry is added
 * after it. A failed read falls back to a merge write of the same entry.
 */
package app.fundtransfer.report;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.brarenix.smartpos.common.model.CashFlowModel;
import com.brarenix.smartpos.seller.account.fund.FundTransferFrag;

import java.util.Collections;
import java.util.Map;

public class FundTransferReportSaver implements OnCompleteListener<DocumentSnapshot> {

    public final FundTransferFrag fragment;
    public final FirebaseFirestore firestore;
    public final CashFlowModel cashFlowModel;
    /**
     * Initial contents for a new report document; read only on the branch where the document does
     * not exist.
     */
    public final Map data;

    public FundTransferReportSaver(FundTransferFrag fragment, FirebaseFirestore firestore, CashFlowModel cashFlowModel, Map data) {
        this.fragment = fragment;
        this.firestore = firestore;
        this.cashFlowModel = cashFlowModel;
        this.data = data;
    }


    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            if (document.exists()) {
                Log.d("check", "DocumentSnapshot data: " + document.getData());

                // arrayUnion adds the entry only when no equal element is already in the array, so
                // sending the same entry twice leaves one copy.
                firestore.collection("reports").document(fragment.reportDocId).update("cash_flow", FieldValue.arrayUnion(cashFlowModel));
            } else {

                // Create the report document first, then append the cash flow entry
                Log.d("check", "No such document");
                // The update below is issued without waiting for this set to finish, and an update
                // fails on a document that does not exist, so it depends on this write being
                // applied first.
                firestore.collection("reports").document(fragment.reportDocId).set(data);

                firestore.collection("reports").document(fragment.reportDocId).update("cash_flow", FieldValue.arrayUnion(cashFlowModel));
            }

        } else {
            // On a failed read the entry is still appended with a merge write, which creates the
            // report document when it does not exist.
            Log.d("check", "get failed with ", task.getException());
            firestore.collection("reports").document(fragment.reportDocId)
                    .set(Collections.singletonMap("cash_flow", FieldValue.arrayUnion(cashFlowModel)), SetOptions.merge());
        }
    }
}
