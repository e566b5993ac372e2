/*
 * Fills the order details screen with the seller's profile once its Firestore document arrives.
 * The document is mapped to SellerProfileModel and kept in detailsFrag.sellerProfile. Its name,
 * location and email then go into the fragment's text views. A failed read or a missing document
 * is only logged.
 */
package app.order.seller;

import android.util.Log;

import com.brarenix.smartpos.buyer.order.OrderDetailsFrag;
import com.brarenix.smartpos.common.model.SellerProfileModel;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.Objects;

public class SellerProfileListener implements OnCompleteListener<DocumentSnapshot> {
    public final OrderDetailsFrag detailsFrag;

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            if (document.exists()) {
                Log.d("check", "DocumentSnapshot data: " + document.getData());
                // requireNonNull makes a null mapping throw here, before any text view is touched.
                detailsFrag.sellerProfile = Objects.requireNonNull(document.toObject(SellerProfileModel.class));
                detailsFrag.ordername.setText(detailsFrag.sellerProfile.getFull_name());
                detailsFrag.orderaddress.setText(detailsFrag.sellerProfile.getGeoLocation());
                detailsFrag.orderemail.setText(detailsFrag.sellerProfile.getEmail());
                // The number field shows detailsFrag.customerId, not a value from the profile
                // document.
                detailsFrag.ordernumber.setText(detailsFrag.customerId);
            } else {
                Log.d("check", "No such document");
            }
        } else {
            Log.d("check", "get failed with ", task.getException());
        }
    }

    public SellerProfileListener(OrderDetailsFrag detailsFrag) {
        this.detailsFrag = detailsFrag;
    }
}
