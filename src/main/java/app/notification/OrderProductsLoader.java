package app.notification;

import android.util.Log;

import androidx.annotation.NonNull;

import com.brarenix.smartpos.common.notification.OrderNotifDetailsAct;
import com.brarenix.smartpos.common.notification.OrderProductModel;

import h.j.c.r.a;
import h.j.c.r.b;
import h.j.c.r.s;
import app.session.SessionPrefs;
import app.nav.AppData;

/**
 * Loads the products of the selected order for the current user and hands each to loadProduct.
 */
public class OrderProductsLoader implements s {

    public final OrderNotifDetailsAct activity;

    public OrderProductsLoader(OrderNotifDetailsAct activity) {
        this.activity = activity;
    }

    @Override
    public void b(@NonNull a snapshot) {
        if (snapshot.a("order").a(SessionPrefs.getUserId(activity)).b()) {
            // Order children are keyed from 1, so the zero-based list position is shifted up by
            // one; position 0 reads child "1".
            for (a prod_snap : snapshot.a("order").a(SessionPrefs.getUserId(activity)).a(String.valueOf(AppData.selectedCategoryIndex + 1)).a("products").c()) {
                Log.d("prod_snap_test", prod_snap.toString());
                OrderProductModel orderProductModel = h.j.c.r.w.z0.n.a.b(prod_snap.a_4.c.getValue(), OrderProductModel.class);
                OrderNotifDetailsAct.loadProduct(activity, orderProductModel.getProduct_id(), orderProductModel.getQuantity());
            }
        }
    }


    @Override
    public void a(@NonNull b databaseError) {

    }
}
