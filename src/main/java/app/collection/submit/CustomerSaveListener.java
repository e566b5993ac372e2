package app.collection.submit;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.common.model.CustomerModel;
import com.brarenix.smartpos.seller.sale.collection.CollectionFrag;

import h.j.a.b.m.d_2;
import h.j.a.b.m.i_2;
import h.j.c.w.g_2;
import h.j.c.w.k_2;

/**
 * Replaces the customer's entry in the seller's customers document with one
 * holding the new balance, then returns to the main screen.
 */
public class CustomerSaveListener implements d_2<g_2> {
    public final CollectionFrag collectionFrag;
    public final FirebaseFirestore firestore;

    public CustomerSaveListener(CollectionFrag collectionFrag, FirebaseFirestore firestore) {
        this.collectionFrag = collectionFrag;
        this.firestore = firestore;
    }


    /**
     * Does nothing unless the customers document exists; a missing document neither writes nor
     * navigates.
     */
    @Override
    public void a(i_2<g_2> task) {

        if (task.q()) {
            g_2 document = task.m();
            if (document.a()) {

                // This model carries dueAmount, the customer's old balance, so it matches the
                // stored entry and can be taken out.
                CustomerModel customerModel = new CustomerModel(
                        collectionFrag.customerId,
                        collectionFrag.nameTv.getText().toString(),
                        collectionFrag.mobNb,
                        collectionFrag.dueAmount,
                        collectionFrag.openingDue,
                        collectionFrag.customerAddress
                );
                // Removing the old entry comes first; the new one is added below, so the list
                // holds one entry for this customer.
                firestore.a("customers").e(collectionFrag.sellerId)
                        .f("customers", k_2.a(customerModel));
                // isConnected is worked out here but never read below; the writes go ahead whether
                // or not a network is present.
                ConnectivityManager cm =
                        (ConnectivityManager) collectionFrag.i().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                boolean isConnected = activeNetwork != null &&
                        activeNetwork.isConnectedOrConnecting();
                // Same fields as above except balance, the amount after this collection, in place
                // of dueAmount.
                CustomerModel customerModel2 = new CustomerModel(
                        collectionFrag.customerId,
                        collectionFrag.nameTv.getText().toString(),
                        collectionFrag.mobNb,
                        collectionFrag.balance,
                        collectionFrag.openingDue,
                        collectionFrag.customerAddress
                );
                firestore.a("customers").e(collectionFrag.sellerId)
                        .f("customers", k_2.b(customerModel2));
                // The toast and the move to the main screen come right after the writes are
                // issued, not after they are confirmed.
                Toast.makeText(collectionFrag.i(), "Submitted....!!!", Toast.LENGTH_SHORT).show();
                collectionFrag.D0(new Intent(collectionFrag.i(), MainActivity.class));


            }
        } else {
            Log.d("check", "get failed with ", task.l());
        }

    }
}
