package app.notification;

import android.util.Log;

import androidx.annotation.NonNull;

import com.brarenix.smartpos.common.model.SellerProfileModel;
import com.brarenix.smartpos.common.notification.OrderNotifDetailsAct;

import h.j.a.b.m.d_2;
import h.j.a.b.m.i_2;
import h.j.c.w.g_2;

import java.util.Objects;

/**
 * Loads the seller profile document and fills the name, location and email fields.
 */
public class SellerProfileLoader implements d_2<g_2> {

    public final OrderNotifDetailsAct activity;

    public SellerProfileLoader(OrderNotifDetailsAct activity) {
        this.activity = activity;
    }

    @Override
    public void a(@NonNull i_2<g_2> task) {

        if (task.q()) {
            g_2 document = task.m();
            // The fields are only filled when the document exists; a missing document or a failed
            // task only logs.
            if (document.a()) {

                Log.d("check", "DocumentSnapshot data: " + document.e());

                // requireNonNull throws if the document cannot be mapped to SellerProfileModel.
                activity.sellerProfile = Objects.requireNonNull(document.i(SellerProfileModel.class));

                activity.customerNameTv.setText(activity.sellerProfile.getFull_name());
                activity.locationTv.setText(activity.sellerProfile.getGeoLocation());
                activity.emailTv.setText(activity.sellerProfile.getEmail());

            } else {
                Log.d("check", "No such document");
            }
        } else {
            Log.d("check", "get failed with ", task.l());
        }

    }
}
