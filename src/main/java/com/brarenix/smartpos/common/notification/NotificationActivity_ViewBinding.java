/*
 * Connects NotificationActivity's views and clicks. The constructor looks up the order list view
 * and both tab labels by id, stores them in the activity's fields, and gives each label a click
 * listener that calls onViewClicked with the clicked view. unbind sets the three fields back to
 * null and can be called once.
 */
package com.brarenix.smartpos.common.notification;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenix.smartpos.R;

public class NotificationActivity_ViewBinding implements Unbinder {
    private NotificationActivity target;
    public NotificationActivity_ViewBinding(final NotificationActivity activity, View view) {
        this.target = activity;
        activity.listViewOrder = Utils.findRequiredViewAsType(view, R.id.listView_order, "field 'listViewOrder'", ListView.class);
        // The label is first found as a plain view so the same reference can receive the click
        // listener after it is cast and stored.
        View genNotifBtn = Utils.findRequiredView(view, R.id.genNotifBtn, "field 'genNotifBtn' and method 'onViewClicked'");
        activity.genNotifBtn = Utils.castView(genNotifBtn, R.id.genNotifBtn, "field 'genNotifBtn'", TextView.class);
        // DebouncingOnClickListener drops a click that arrives right after one it already handled,
        // so a quick double tap does not switch tabs twice.
        genNotifBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });
        View orderNotifBtn = Utils.findRequiredView(view, R.id.orderNotifBtn, "field 'orderNotifBtn' and method 'onViewClicked'");
        activity.orderNotifBtn = Utils.castView(orderNotifBtn, R.id.orderNotifBtn, "field 'orderNotifBtn'", TextView.class);
        orderNotifBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        NotificationActivity target = this.target;
        // A second call fails because the first cleared target; the click listeners set in the
        // constructor remain on the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listViewOrder = null;
        target.genNotifBtn = null;
        target.orderNotifBtn = null;
    }
}
