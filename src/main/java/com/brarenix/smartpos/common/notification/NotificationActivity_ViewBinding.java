package com.brarenix.smartpos.common.notification;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenix.smartpos.R;

/**
 * Binds the two tab buttons and the order list. Both buttons route clicks to onViewClicked.
 */
public class NotificationActivity_ViewBinding implements Unbinder {
    public NotificationActivity_ViewBinding(final NotificationActivity activity, View view) {
        activity.listViewOrder = Utils.c(view, R.id.listView_order, "field 'listViewOrder'", ListView.class);
        View genNotifBtn = Utils.findRequiredView(view, R.id.genNotifBtn, "field 'genNotifBtn' and method 'onViewClicked'");
        activity.genNotifBtn = Utils.a(genNotifBtn, R.id.genNotifBtn, "field 'genNotifBtn'", TextView.class);
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not attach two
        // loaders.
        genNotifBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });
        View orderNotifBtn = Utils.findRequiredView(view, R.id.orderNotifBtn, "field 'orderNotifBtn' and method 'onViewClicked'");
        activity.orderNotifBtn = Utils.a(orderNotifBtn, R.id.orderNotifBtn, "field 'orderNotifBtn'", TextView.class);
        orderNotifBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });
    }
}
