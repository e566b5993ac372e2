/*
 * Runs when the read of the seller's customers document finishes. Only if that document exists
 * does it swap the customer's array entry from the old due to the new balance, using the
 * fragment's fields, then show a toast and open MainActivity. A failed read is only logged, and a
 * missing document does nothing.
 */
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

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;

/**
 * Replaces the customer's entry in the seller's customers document with one
 * holding the new balance, then returns to the main screen.
 */
public class CustomerDueSyncListener implements OnCompleteListener<DocumentSnapshot> {
    public final CollectionFrag collectionFrag;
    public final FirebaseFirestore firestore;

    public CustomerDueSyncListener(CollectionFrag collectionFrag, FirebaseFirestore firestore) {
        this.collectionFrag = collectionFrag;
        this.firestore = firestore;
    }


    @Override
    public void onComplete(Task<DocumentSnapshot> task) {

        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            if (document.exists()) {

                // Must equal the stored element field for field, since arrayRemove deletes only
                // array elements equal to the given value; this entry carries dueAmount where the
                // new one carries balance.
                CustomerModel customerModel = new CustomerModel(
                        collectionFrag.customerId,
                        collectionFrag.nameTv.getText().toString(),
                        collectionFrag.mobNb,
                        collectionFrag.dueAmount,
                        collectionFrag.openingDue,
                        collectionFrag.customerAddress
                );
                // The remove and the union below are two separate updates, issued one after the
                // other without waiting on each other.
                firestore.collection("customers").document(collectionFrag.sellerId)
                        .update("customers", FieldValue.arrayRemove(customerModel));
                ConnectivityManager cm =
                        (ConnectivityManager) collectionFrag.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                boolean isConnected = activeNetwork != null &&
                        activeNetwork.isConnectedOrConnecting();
                // Identical to the removed entry except that balance takes the place of dueAmount;
                // arrayUnion adds it only if no equal element is already in the array.
                CustomerModel customerModel2 = new CustomerModel(
                        collectionFrag.customerId,
                        collectionFrag.nameTv.getText().toString(),
                        collectionFrag.mobNb,
                        collectionFrag.balance,
                        collectionFrag.openingDue,
                        collectionFrag.customerAddress
                );
                firestore.collection("customers").document(collectionFrag.sellerId)
                        .update("customers", FieldValue.arrayUnion(customerModel2));
                Toast.makeText(collectionFrag.getContext(), "Submitted....!!!", Toast.LENGTH_SHORT).show();
                // Starts MainActivity without finishing the current activity.
                collectionFrag.startActivity(new Intent(collectionFrag.getContext(), MainActivity.class));


            }
        } else {
            // A failed read is logged only: no toast and no navigation, so the user stays on the
            // collection screen.
            Log.d("check", "get failed with ", task.getException());
        }

    }
}
