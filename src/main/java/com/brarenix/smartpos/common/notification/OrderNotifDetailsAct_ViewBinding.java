/*
 * Wires OrderNotifDetailsAct's view fields to views looked up by id in a given root view,
 * following ButterKnife's Unbinder contract, and clears them again later. The constructor fills
 * all ten fields and stops at the first id that is absent or has the wrong view class. unbind must
 * come after construction and may run only once, because a second call finds the target already
 * cleared and throws.
 */
package com.brarenix.smartpos.common.notification;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenix.smartpos.R;

public class OrderNotifDetailsAct_ViewBinding implements Unbinder {
    /**
     * Activity whose fields were filled. unbind sets it to null, and that is how a repeated unbind
     * is detected.
     */
    private OrderNotifDetailsAct target;

    public OrderNotifDetailsAct_ViewBinding(OrderNotifDetailsAct act, View view) {
        this.target = act;
        // Every lookup is required: findRequiredViewAsType throws if the id is not in the tree or
        // the view is not of the given class, and the quoted field name goes into the message.
        act.orderNoTv = Utils.findRequiredViewAsType(view, R.id.orderNoTv, "field 'orderNoTv'", TextView.class);
        act.paymentStatusTv = Utils.findRequiredViewAsType(view, R.id.paymentStatusTv, "field 'paymentStatusTv'", TextView.class);
        act.txIdTv = Utils.findRequiredViewAsType(view, R.id.txIdTv, "field 'txIdTv'", TextView.class);
        act.productLv = Utils.findRequiredViewAsType(view, R.id.productLv, "field 'productLv'", ListView.class);
        act.customerNameTv = Utils.findRequiredViewAsType(view, R.id.customerNameTv, "field 'customerNameTv'", TextView.class);
        act.locationTv = Utils.findRequiredViewAsType(view, R.id.locationTv, "field 'locationTv'", TextView.class);
        act.mobNbTv = Utils.findRequiredViewAsType(view, R.id.mobNbTv, "field 'mobNbTv'", TextView.class);
        act.emailTv = Utils.findRequiredViewAsType(view, R.id.emailTv, "field 'emailTv'", TextView.class);
        act.totalPriceTv = Utils.findRequiredViewAsType(view, R.id.totalPriceTv, "field 'totalPriceTv'", TextView.class);
        act.btnsLay = Utils.findRequiredViewAsType(view, R.id.btnsLay, "field 'btnsLay'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied into a local before the field is nulled, so the views can still be
        // cleared after the binding is marked as released.
        OrderNotifDetailsAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderNoTv = null;
        target.paymentStatusTv = null;
        target.txIdTv = null;
        target.productLv = null;
        target.customerNameTv = null;
        target.locationTv = null;
        target.mobNbTv = null;
        target.emailTv = null;
        target.totalPriceTv = null;
        target.btnsLay = null;
    }
}
