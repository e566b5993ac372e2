/*
 * Reads the products of one order for the current user from a Realtime Database snapshot. It hands
 * each product's id and quantity to the details activity's loadOrderedProduct, one call per
 * product. The order is chosen by AppData.selectedCategoryIndex, which is set when a row in the
 * order list is tapped.
 */
package app.notification;

import android.util.Log;

import androidx.annotation.NonNull;

import com.brarenix.smartpos.common.notification.OrderNotifDetailsAct;
import com.brarenix.smartpos.common.notification.OrderProductModel;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import app.prefs.SessionPrefs;
import app.nav.AppData;

public class OrderProductsLoader implements ValueEventListener {

    public final OrderNotifDetailsAct activity;

    public OrderProductsLoader(OrderNotifDetailsAct activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        // With no order node for the user, nothing is loaded. A missing indexed order or products
        // child gives an empty loop.
        if (snapshot.child("order").child(SessionPrefs.getUserId(activity)).exists()) {
            // Order children are keyed from 0 like the list positions (the buyer's first order is
            // "0"), so position 0 reads child "0".
            for (DataSnapshot prod_snap : snapshot.child("order").child(SessionPrefs.getUserId(activity)).child(String.valueOf(AppData.selectedCategoryIndex)).child("products").getChildren()) {
                Log.d("prod_snap_test", prod_snap.toString());
                OrderProductModel orderProductModel = prod_snap.getValue(OrderProductModel.class);
                OrderNotifDetailsAct.loadOrderedProduct(activity, orderProductModel.getProduct_id(), orderProductModel.getQuantity());
            }
        }
    }


    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
