package app.notification;

import android.view.View;

import androidx.annotation.NonNull;

import com.brarenix.smartpos.common.notification.OrderNotifDetailsAct;

import h.j.c.r.a;
import h.j.c.r.b;
import h.j.c.r.s;

/**
 * Hides the button row while the watched node exists and shows it when the node is absent.
 */
public class ButtonVisibilityListener implements s {

    public final OrderNotifDetailsAct activity;

    public ButtonVisibilityListener(OrderNotifDetailsAct activity) {
        this.activity = activity;
    }

    @Override
    public void a(@NonNull b databaseError) {

    }

    @Override
    public void b(@NonNull a snapshot) {
        if (snapshot.b()) activity.btnsLay.setVisibility(View.GONE);
        else activity.btnsLay.setVisibility(View.VISIBLE);

    }
}
