/*
 * Handles the result of a Firestore document read. If the document exists, it is mapped to
 * SellerProfileModel and stored on the activity, and the name, location and email views are filled
 * from it. A missing document or failed read is only logged, leaving sellerProfile and the views
 * unchanged.
 */
package app.notification;

import android.util.Log;

import androidx.annotation.NonNull;

import com.brarenix.smartpos.common.model.SellerProfileModel;
import com.brarenix.smartpos.common.notification.OrderNotifDetailsAct;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.Objects;

public class SellerProfileLoader implements OnCompleteListener<DocumentSnapshot> {

    public final OrderNotifDetailsAct activity;

    public SellerProfileLoader(OrderNotifDetailsAct activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<DocumentSnapshot> task) {

        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            if (document.exists()) {

                Log.d("check", "DocumentSnapshot data: " + document.getData());

                // requireNonNull makes a null mapping result fail here rather than at the setText
                // calls below.
                activity.sellerProfile = Objects.requireNonNull(document.toObject(SellerProfileModel.class));

                activity.customerNameTv.setText(activity.sellerProfile.getFull_name());
                activity.locationTv.setText(activity.sellerProfile.getGeoLocation());
                activity.emailTv.setText(activity.sellerProfile.getEmail());

            } else {
                Log.d("check", "No such document");
            }
        } else {
            Log.d("check", "get failed with ", task.getException());
        }

    }
}
