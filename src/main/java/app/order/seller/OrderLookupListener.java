package app.order.seller;

import android.util.Log;

import app.helper.AppConstants;
import app.prefs.UserPrefs;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.buyer.order.OrderDetailsFrag;

import h.j.c.r.s;

import j.a.a.e_2;

/**
 * Decides whether an order may be placed for the seller keyed by AppConstants.phonePlaceholder. If
 * orders already exist, the last one is read first so lastOrderNo is set before placeOrder runs.
 */
public class OrderLookupListener implements s {
    public final OrderDetailsFrag detailsFrag;

    public OrderLookupListener(OrderDetailsFrag detailsFrag) {
        this.detailsFrag = detailsFrag;
    }

    @Override
    public void a(h.j.c.r.b databaseError) {
    }

    @Override
    public void b(h.j.c.r.a dataSnapshot) {
        if (dataSnapshot.a(AppConstants.phonePlaceholder).b()) {
            // read the last order stored for this seller before placing a new one
            detailsFrag.userSession.h("order").h(AppConstants.phonePlaceholder).f().e(1).b(new s() {
                @Override
                public void b(h.j.c.r.a dataSnapshot) {
                    Log.d("snap_order_last", dataSnapshot.toString());
                    for (h.j.c.r.a ds : dataSnapshot.c()) {
                        detailsFrag.lastOrderNo = String.valueOf(ds.d());
                        // A user whose id matches the seller key cannot buy from themselves and
                        // gets a toast instead.
                        if (!AppConstants.phonePlaceholder.equals(UserPrefs.getUserId(detailsFrag.i()))) {
                            OrderDetailsFrag.placeOrder(detailsFrag);
                        } else {
                            e_2.c(detailsFrag.i(), R.string.buy_own_toast, 0, true).show();
                        }
                    }
                    Log.d("snap_order_last_id", detailsFrag.lastOrderNo);
                }

                @Override
                public void a(h.j.c.r.b databaseError) {
                }
            });
        } else {
            // With no earlier orders for this seller, the order is placed straight away without
            // reading lastOrderNo.
            if (!AppConstants.phonePlaceholder.equals(UserPrefs.getUserId(detailsFrag.i()))) {
                OrderDetailsFrag.placeOrder(detailsFrag);
            } else {
                e_2.c(detailsFrag.i(), R.string.buy_own_toast, 0, true).show();
            }
        }
    }
}
