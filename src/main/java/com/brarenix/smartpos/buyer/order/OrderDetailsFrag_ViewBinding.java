/*
 * Looks up OrderDetailsFrag's views and wires its submit button. ButterKnife.bind in the
 * fragment's onCreateView creates this binding against the inflated layout. A tap shows an error
 * toast while no payment mode is chosen and an info toast for online payment. Otherwise it starts
 * a one-time read of the "order" node, which OrderLookupListener handles.
 */
package com.brarenix.smartpos.buyer.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.brarenix.smartpos.R;
import com.whygraphics.multilineradiogroup.MultiLineRadioGroup;

import es.dmoral.toasty.Toasty;

import app.order.seller.OrderLookupListener;

public class OrderDetailsFrag_ViewBinding implements Unbinder {

  /**
   * Each findRequiredView call throws if its id is missing or has the wrong type. So delivery_date
   * and orderpincode must exist in the layout even though they are only kept in locals.
   */
  public OrderDetailsFrag_ViewBinding(final OrderDetailsFrag target, View source) {
    target.noOfItems = Utils.findRequiredViewAsType(source, R.id.no_of_items, "field 'noOfItems'", TextView.class);
    target.totalAmount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'totalAmount'", TextView.class);
    TextView deliveryDate = Utils.findRequiredViewAsType(source, R.id.delivery_date, "field 'deliveryDate'", TextView.class);
    target.ordername= Utils.findRequiredViewAsType(source, R.id.ordername, "field 'ordername'", MaterialEditText.class);
    target.orderemail= Utils.findRequiredViewAsType(source, R.id.orderemail, "field 'orderemail'", MaterialEditText.class);
    target.ordernumber= Utils.findRequiredViewAsType(source, R.id.ordernumber, "field 'ordernumber'", MaterialEditText.class);
    target.orderaddress= Utils.findRequiredViewAsType(source, R.id.orderaddress, "field 'orderaddress'", MaterialEditText.class);
    MaterialEditText orderpincode = Utils.findRequiredViewAsType(source, R.id.orderpincode, "field 'orderpincode'", MaterialEditText.class);

    View btnview = Utils.findRequiredView(source, R.id.orderSubmitBtn, "field 'orderSubmitBtn' and method 'onViewClicked'");
    ImageView orderSubmitBtn = Utils.castView(btnview, R.id.orderSubmitBtn, "field 'orderSubmitBtn'", ImageView.class);
    // DebouncingOnClickListener ignores taps that come in quick succession, so a double tap starts
    // only one lookup.
    btnview.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        Toast toast;
        // The cases are -1 (nothing chosen), 1 (online), and default, which covers 0 (the other
        // option).
        switch (target.paymentMode) {
          case -1:
            toast = Toasty.error(target.getContext(), R.string.pay_mode_error_toast, Toast.LENGTH_SHORT, true);
            toast.show();
            return;
          case 1:
            toast = Toasty.info(target.getContext(), "Payment gateway not implemented yet! Try Cash On Delivery", Toast.LENGTH_LONG, true);
            toast.show();
            return;
          default:
            // addListenerForSingleValueEvent delivers the node's data once and does not keep
            // listening. userSession is already set because onCreateView assigns it before the
            // view can be tapped.
            target.userSession.child("order").addListenerForSingleValueEvent(new OrderLookupListener(target));
            break;
        }
      }});

    // This is bound here, before onCreateView sets its check listener, because ButterKnife.bind
    // runs earlier in that method.
    target.paymentRg = Utils.findRequiredViewAsType(source, R.id.payment_rg, "field 'paymentRg'", MultiLineRadioGroup.class);
  }

  public void unbind() {
  }
}
