package com.brarenix.smartpos.common.notification;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.brarenix.smartpos.R;

/**
 * Binds the image and order text views. The go-back button is only looked up, and no listener is
 * set on it.
 */
public class OrderAcceptedAct_ViewBinding implements Unbinder {
    public OrderAcceptedAct_ViewBinding(final OrderAcceptedAct activity, View view) {
        activity.imageView = Utils.c(view, R.id.imageView, "field 'imageView'", LottieAnimationView.class);
        activity.orderIdTv = Utils.c(view, R.id.orderIdTv, "field 'orderIdTv'", TextView.class);
        Button goBackBtn = Utils.c(view, R.id.goBackBtn, "field 'goBackBtn'", Button.class);
    }
}
