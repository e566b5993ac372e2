/*
 * Looks up the animation view and order text view of OrderAcceptedAct by id and expected type and
 * stores them in its fields. unbind sets both fields back to null and can be called once.
 */
package com.brarenix.smartpos.common.notification;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.brarenix.smartpos.R;

public class OrderAcceptedAct_ViewBinding implements Unbinder {
    private OrderAcceptedAct target;
    public OrderAcceptedAct_ViewBinding(final OrderAcceptedAct activity, View view) {
        this.target = activity;
        activity.imageView = Utils.findRequiredViewAsType(view, R.id.imageView, "field 'imageView'", LottieAnimationView.class);
        activity.orderIdTv = Utils.findRequiredViewAsType(view, R.id.orderIdTv, "field 'orderIdTv'", TextView.class);
        Button goBackBtn = Utils.findRequiredViewAsType(view, R.id.goBackBtn, "field 'goBackBtn'", Button.class);
    }

    @Override
    public void unbind() {
        OrderAcceptedAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail at the check above.
        this.target = null;

        target.imageView = null;
        target.orderIdTv = null;
    }
}
