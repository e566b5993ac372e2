/*
 * Rewrites one supplier entry inside the suppliers array of the document keyed by the fragment's
 * supplierId, after that document has been read. It rebuilds the entry as it was, with the old due
 * amount, and removes it. It then adds a copy carrying the new due. The name and mobile come from
 * the fragment's text views and the other fields from its stored values. Nothing is written if the
 * document is missing, and a failed read is only logged.
 */
package app.purchase.payment;

import android.util.Log;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.common.model.SupplierModel;
import com.brarenix.smartpos.seller.purchase.payment.PaymentFrag;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;

public class PaymentSupplierCallback implements OnCompleteListener<DocumentSnapshot> {
    public final PaymentFrag paymentFrag;
    public final FirebaseFirestore firestore;

    public PaymentSupplierCallback(PaymentFrag paymentFrag, FirebaseFirestore firestore) {
        this.paymentFrag = paymentFrag;
        this.firestore = firestore;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            if (document.exists()) {
                SupplierModel oldData = new SupplierModel(paymentFrag.customerId, paymentFrag.nameTv.getText().toString(), paymentFrag.mobTv.getText().toString(), paymentFrag.dueAmount, paymentFrag.openingDue, paymentFrag.supplierAddress);
                // arrayRemove only drops elements equal to oldData field by field. Any difference
                // from the stored entry leaves the old one in place beside the new one.
                firestore.collection("suppliers").document(paymentFrag.supplierId)
                        .update("suppliers", FieldValue.arrayRemove(oldData));
                SupplierModel supplierData = new SupplierModel(paymentFrag.customerId, paymentFrag.nameTv.getText().toString(), paymentFrag.mobTv.getText().toString(), paymentFrag.newDue, paymentFrag.openingDue, paymentFrag.supplierAddress);
                firestore.collection("suppliers").document(paymentFrag.supplierId)
                        .update("suppliers", FieldValue.arrayUnion(supplierData));
            }

        } else {
            Log.d("check", "get failed with ", task.getException());
        }
    }
}
