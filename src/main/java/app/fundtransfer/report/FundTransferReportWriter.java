/*
 * Handles the result of reading one report document and records a single cash flow entry in the
 * document's cash_flow array in the reports collection, keyed by the fragment's reportDocId. An
 * existing document gets the entry through an array union update. A missing document first
 * receives the supplied data map and then the entry. When the read itself fails, the entry is
 * merged into the document, so it is still recorded.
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

public class FundTransferReportWriter implements OnCompleteListener<DocumentSnapshot> {

    public final FundTransferFrag fragment;
    public final FirebaseFirestore firestore;
    public final CashFlowModel cashFlowModel;
    /**
     * Starting contents for the report document, used only when the read shows the document is
     * absent.
     */
    public final Map data;

    public FundTransferReportWriter(FundTransferFrag fragment, FirebaseFirestore firestore, CashFlowModel cashFlowModel, Map data) {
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

                // The array union skips the entry when an equal element is already stored, so a
                // repeated call does not add a duplicate.
                firestore.collection("reports").document(fragment.reportDocId).update("cash_flow", FieldValue.arrayUnion(cashFlowModel));
            } else {

                // Create the report document first, then append the cash flow entry
                Log.d("check", "No such document");
                // Neither this set nor the update after it waits for the other; the update needs
                // the document this set creates, because updating a document that does not exist
                // fails.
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
