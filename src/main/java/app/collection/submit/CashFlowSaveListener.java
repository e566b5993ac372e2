package app.collection.submit;

import android.util.Log;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.common.model.CashFlowModel;
import com.brarenix.smartpos.seller.sale.collection.CollectionFrag;

import h.j.a.b.m.d_2;
import h.j.a.b.m.i_2;
import h.j.c.w.g_2;
import h.j.c.w.k_2;

import java.util.Map;

/**
 * Writes the cash flow entry into the seller's report document,
 * creating that document first when it does not exist yet.
 */
public class CashFlowSaveListener implements d_2<g_2> {
    public final CollectionFrag collectionFrag;
    public final FirebaseFirestore firestore;
    public final CashFlowModel cashFlowModel;
    public final Map cashFlowData;

    public CashFlowSaveListener(CollectionFrag collectionFrag, FirebaseFirestore firestore, CashFlowModel cashFlowModel, Map cashFlowData) {
        this.collectionFrag = collectionFrag;
        this.firestore = firestore;
        this.cashFlowModel = cashFlowModel;
        this.cashFlowData = cashFlowData;
    }


    @Override
    public void a(i_2<g_2> task) {

        // Runs once the read of the seller's report document completes; a failed read is only
        // logged and nothing is written.
        if (task.q()) {
            g_2 document = task.m();
            if (document.a()) {
                Log.d("check", "DocumentSnapshot data: " + document.e());
                firestore.a("reports").e(collectionFrag.sellerId)
                        .f("cash_flow", k_2.b(cashFlowModel));

            } else {
                Log.d("check", "No such document");
                // The document is created from cashFlowData before the entry is added, so the
                // second write has a document to act on.
                firestore.a("reports").e(collectionFrag.sellerId)
                        .d(cashFlowData);
                // Same write as the branch above, so both paths end with the entry stored under
                // "cash_flow".
                firestore.a("reports").e(collectionFrag.sellerId)
                        .f("cash_flow", k_2.b(cashFlowModel));
            }

        } else {
            // A failed read leaves the report document untouched and shows the user nothing.
            Log.d("check", "get failed with ", task.l());
        }

    }
}
