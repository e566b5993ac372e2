package app.purchase.payment;

import android.util.Log;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.common.model.CashFlowModel;
import com.brarenix.smartpos.seller.purchase.payment.PaymentFrag;

import h.j.a.b.m.d_2;
import h.j.a.b.m.i_2;
import h.j.c.w.g_2;
import h.j.c.w.k_2;

import java.util.Map;

/**
 * Appends a cash flow entry to the supplier's report document, creating the document first if it
 * is absent.
 */
public class CashFlowCallback implements d_2<g_2> {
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
    public void a(i_2<g_2> task) {
        if (task.q()) {
            g_2 document = task.m();
            if (document.a()) {
                Log.d("check", "DocumentSnapshot data: " + document.e());
                // The union adds the entry only if an equal one is not already in the array.
                firestore.a("reports").e(paymentFrag.supplierId)
                        .f("cash_flow", k_2.b(cashFlowModel));
            } else {
                Log.d("check", "No such document");
                // The base data is written before the union so the update has a document to act
                // on.
                firestore.a("reports").e(paymentFrag.supplierId)
                        .d(data);
                firestore.a("reports").e(paymentFrag.supplierId)
                        .f("cash_flow", k_2.b(cashFlowModel));
            }
        } else {
            // On a failed read nothing is written.
            Log.d("check", "get failed with ", task.l());
        }
    }
}
