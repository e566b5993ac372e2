/*
 * Completes the read of the seller's report document. An existing document gets the cash flow
 * entry appended to its cash_flow array. A missing one is first written from cashFlowData and then
 * gets the same append. A failed read is logged and nothing is written.
 */
package app.collection.submit;

import android.util.Log;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.common.model.CashFlowModel;
import com.brarenix.smartpos.seller.sale.collection.CollectionFrag;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;

import java.util.Map;

/**
 * Writes the cash flow entry into the seller's report document,
 * creating that document first when it does not exist yet.
 */
public class ReportSaveListener implements OnCompleteListener<DocumentSnapshot> {
    public final CollectionFrag collectionFrag;
    public final FirebaseFirestore firestore;
    public final CashFlowModel cashFlowModel;
    public final Map cashFlowData;

    public ReportSaveListener(CollectionFrag collectionFrag, FirebaseFirestore firestore, CashFlowModel cashFlowModel, Map cashFlowData) {
        this.collectionFrag = collectionFrag;
        this.firestore = firestore;
        this.cashFlowModel = cashFlowModel;
        this.cashFlowData = cashFlowData;
    }


    @Override
    public void onComplete(Task<DocumentSnapshot> task) {

        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            if (document.exists()) {
                Log.d("check", "DocumentSnapshot data: " + document.getData());
                // arrayUnion skips the entry when an equal element is already stored, so an
                // identical cash flow entry is kept only once.
                firestore.collection("reports").document(collectionFrag.sellerId)
                        .update("cash_flow", FieldValue.arrayUnion(cashFlowModel));

            } else {
                Log.d("check", "No such document");
                // set writes the whole document from cashFlowData; it is issued before the update
                // because a Firestore update fails on a document that does not exist.
                firestore.collection("reports").document(collectionFrag.sellerId)
                        .set(cashFlowData);
                firestore.collection("reports").document(collectionFrag.sellerId)
                        .update("cash_flow", FieldValue.arrayUnion(cashFlowModel));
            }

        } else {
            Log.d("check", "get failed with ", task.getException());
        }

    }
}
