/*
 * Handles the read of a supplier's report document and appends one cash-flow entry to its
 * cash_flow array. When the read succeeds and the document exists, the entry is added straight
 * away. When the document is missing, it is first written from the given map and then the entry is
 * added. A failed read only logs the error and writes nothing.
 */
package app.purchase.payment;

import android.util.Log;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.common.model.CashFlowModel;
import com.brarenix.smartpos.seller.purchase.payment.PaymentFrag;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;

import java.util.Map;

public class CashFlowCallback implements OnCompleteListener<DocumentSnapshot> {
    public final PaymentFrag paymentFrag;
    public final FirebaseFirestore firestore;
    public final CashFlowModel cashFlowModel;
    public final Map data;

    public CashFlowCallback(PaymentFrag paymentFrag, FirebaseFirestore firestore, CashFlowModel cashFlowModel, Map data) {
        this.paymentFrag = paymentFrag;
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
                // arrayUnion adds the entry only if no equal element is already in the array, so
                // recording an identical cash-flow model twice leaves a single entry.
                firestore.collection("reports").document(paymentFrag.supplierId)
                        .update("cash_flow", FieldValue.arrayUnion(cashFlowModel));
            } else {
                Log.d("check", "No such document");
                // Firestore's update fails on a missing document, so set first creates it from the
                // map. The update below is issued right after, without waiting for the set to
                // finish.
                firestore.collection("reports").document(paymentFrag.supplierId)
                        .set(data);
                firestore.collection("reports").document(paymentFrag.supplierId)
                        .update("cash_flow", FieldValue.arrayUnion(cashFlowModel));
            }
        } else {
            Log.d("check", "get failed with ", task.getException());
        }
    }
}
