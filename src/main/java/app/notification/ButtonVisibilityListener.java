/*
 * Listens to a Realtime Database location and toggles the order details screen's button row. The
 * row is hidden while the location holds data and shown while it is empty.
 */
package app.notification;

import android.view.View;

import androidx.annotation.NonNull;

import com.brarenix.smartpos.common.notification.OrderNotifDetailsAct;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class ButtonVisibilityListener implements ValueEventListener {

    public final OrderNotifDetailsAct activity;

    public ButtonVisibilityListener(OrderNotifDetailsAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        // This runs on every change, so the buttons reappear if the watched data is later removed.
        if (snapshot.exists()) activity.btnsLay.setVisibility(View.GONE);
        else activity.btnsLay.setVisibility(View.VISIBLE);

    }
}
