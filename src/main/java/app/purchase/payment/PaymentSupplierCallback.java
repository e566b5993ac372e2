package app.purchase.payment;

import android.util.Log;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.common.model.SupplierModel;
import com.brarenix.smartpos.seller.purchase.payment.PaymentFrag;

import h.j.a.b.m.d_2;
import h.j.a.b.m.i_2;
import h.j.c.w.g_2;
import h.j.c.w.k_2;

/**
 * Rewrites the supplier's entry in its "suppliers" array with the new due amount.
 */
public class PaymentSupplierCallback implements d_2<g_2> {
    public final PaymentFrag paymentFrag;
    public final FirebaseFirestore firestore;

    public PaymentSupplierCallback(PaymentFrag paymentFrag, FirebaseFirestore firestore) {
        this.paymentFrag = paymentFrag;
        this.firestore = firestore;
    }

    @Override
    public void a(i_2<g_2> task) {
        if (task.q()) {
            g_2 document = task.m();
            if (document.a()) {
                // Must match the stored entry field for field, since the array remove only drops
                // an element equal to this one.
                SupplierModel oldData = new SupplierModel(paymentFrag.customerId, paymentFrag.nameTv.getText().toString(), paymentFrag.mobTv.getText().toString(), paymentFrag.dueAmount, paymentFrag.openingDue, paymentFrag.supplierAddress);
                firestore.a("suppliers").e(paymentFrag.supplierId)
                        .f("suppliers", k_2.a(oldData));
                // Added after the remove so the entry ends up with newDue in place of dueAmount.
                SupplierModel supplierData = new SupplierModel(paymentFrag.customerId, paymentFrag.nameTv.getText().toString(), paymentFrag.mobTv.getText().toString(), paymentFrag.newDue, paymentFrag.openingDue, paymentFrag.supplierAddress);
                firestore.a("suppliers").e(paymentFrag.supplierId)
                        .f("suppliers", k_2.b(supplierData));
            }

        } else {
            Log.d("check", "get failed with ", task.l());
        }
    }
}
