package app.order.seller;

import android.util.Log;

import com.brarenix.smartpos.buyer.order.OrderDetailsFrag;
import com.brarenix.smartpos.common.model.SellerProfileModel;

import h.j.a.b.m.d_2;
import h.j.a.b.m.i_2;
import h.j.c.w.g_2;

import java.util.Objects;

/**
 * Fills the order details screen from the fetched seller profile document. Nothing is shown when
 * the fetch fails or the document does not exist; both cases are only logged.
 */
public class SellerProfileListener implements d_2<g_2> {
    public final OrderDetailsFrag detailsFrag;

    @Override
    public void a(i_2<g_2> task) {
        if (task.q()) {
            g_2 document = task.m();
            if (document.a()) {
                Log.d("check", "DocumentSnapshot data: " + document.e());
                // requireNonNull makes a document that cannot be mapped to the model throw here
                // instead of failing later on the setText calls.
                detailsFrag.sellerProfile = Objects.requireNonNull(document.i(SellerProfileModel.class));
                detailsFrag.ordername.setText(detailsFrag.sellerProfile.getFull_name());
                detailsFrag.orderaddress.setText(detailsFrag.sellerProfile.getGeoLocation());
                detailsFrag.orderemail.setText(detailsFrag.sellerProfile.getEmail());
                // The number field shows customerId, not a value from the seller profile.
                detailsFrag.ordernumber.setText(detailsFrag.customerId);
            } else {
                Log.d("check", "No such document");
            }
        } else {
            Log.d("check", "get failed with ", task.l());
        }
    }

    public SellerProfileListener(OrderDetailsFrag detailsFrag) {
        this.detailsFrag = detailsFrag;
    }
}
