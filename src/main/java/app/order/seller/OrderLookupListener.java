/*
 * Handles one read of order data for the seller key in AppData.phonePlaceholder. Each path ends in
 * the same check. If that key equals the session's own user id, an error toast is shown. Otherwise
 * OrderDetailsFrag.placeOrder runs. The key is shared static state, so it must be set before this
 * listener fires.
 */
package app.order.seller;

import android.util.Log;

import app.nav.AppData;
import app.prefs.SessionPrefs;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.buyer.order.OrderDetailsFrag;

import com.google.firebase.database.ValueEventListener;

import es.dmoral.toasty.Toasty;

/**
 * Decides whether an order may be placed for the seller keyed by AppData.phonePlaceholder. If
 * orders already exist, the last one is read first so lastOrderNo is set before placeOrder runs.
 */
public class OrderLookupListener implements ValueEventListener {
    public final OrderDetailsFrag detailsFrag;

    public OrderLookupListener(OrderDetailsFrag detailsFrag) {
        this.detailsFrag = detailsFrag;
    }

    /**
     * A cancelled read is ignored, so no order is placed and nothing is shown.
     */
    @Override
    public void onCancelled(com.google.firebase.database.DatabaseError databaseError) {
    }

    @Override
    public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
        // Checks whether the snapshot has a child for this seller key. Only then is the last order
        // looked up first.
        if (dataSnapshot.child(AppData.phonePlaceholder).exists()) {
            // read the last order stored for this seller before placing a new one
            detailsFrag.userSession.child("order").child(AppData.phonePlaceholder).orderByKey().limitToLast(1).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
                    Log.d("snap_order_last", dataSnapshot.toString());
                    // limitToLast(1) in key order gives at most one child, so the loop runs at
                    // most once and lastOrderNo becomes the highest key. If no child comes back,
                    // neither placeOrder nor the toast runs.
                    for (com.google.firebase.database.DataSnapshot ds : dataSnapshot.getChildren()) {
                        detailsFrag.lastOrderNo = String.valueOf(ds.getKey());
                        if (!AppData.phonePlaceholder.equals(SessionPrefs.getUserId(detailsFrag.getContext()))) {
                            OrderDetailsFrag.placeOrder(detailsFrag);
                        } else {
                            Toasty.error(detailsFrag.getContext(), R.string.buy_own_toast, 0, true).show();
                        }
                    }
                    Log.d("snap_order_last_id", detailsFrag.lastOrderNo);
                }

                @Override
                public void onCancelled(com.google.firebase.database.DatabaseError databaseError) {
                }
            });
        } else {
            if (!AppData.phonePlaceholder.equals(SessionPrefs.getUserId(detailsFrag.getContext()))) {
                OrderDetailsFrag.placeOrder(detailsFrag);
            } else {
                Toasty.error(detailsFrag.getContext(), R.string.buy_own_toast, 0, true).show();
            }
        }
    }
}
