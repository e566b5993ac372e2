/*
 * Connects the package fragment's public view fields to the inflated layout and wires every click
 * handler that screen uses. The constructor looks up each view by id, stores the cards, text views
 * and layouts on the fragment, and sets debounced click listeners. The three cards call
 * onViewClicked, three payment options show a "Coming soon" toast, and the AmarPay option opens
 * AmarPayFragment. unbind clears the stored view fields once and refuses a second call.
 */
package com.brarenix.smartpos.seller.pack;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.brarenix.smartpos.R;
import app.nav.AppData;
import app.nav.AppUtils;
import app.payment.AmarPayFragment;

public class PackageFrag_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private PackageFrag target;
  /**
   * Every lookup is required, so a layout missing any of these ids fails here rather than leaving
   * a null field, and a view of the wrong type fails the same way.
   */
  public PackageFrag_ViewBinding(final PackageFrag target, View source) {
    this.target = target;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", LottieAnimationView.class);
    target.packOneHeaderTV = Utils.findRequiredViewAsType(source, R.id.pack_one_header_tv, "field 'packOneHeaderTV'", TextView.class);
    target.packOneText1TV = Utils.findRequiredViewAsType(source, R.id.pack_one_text1, "field 'packOneText1TV'", TextView.class);
    target.packOneFreeTV = Utils.findRequiredViewAsType(source, R.id.pack_one_free_tv, "field 'packOneFreeTV'", TextView.class);
    target.rightArrow1 = Utils.findRequiredViewAsType(source, R.id.rightArrow1, "field 'rightArrow1'", ImageView.class);
    target.packTwoHeaderTV = Utils.findRequiredViewAsType(source, R.id.pack_two_header_tv, "field 'packTwoHeaderTV'", TextView.class);
    target.packTwoText1TV = Utils.findRequiredViewAsType(source, R.id.pack_two_text1_tv, "field 'packTwoText1TV'", TextView.class);
    target.packTwoChargeTV = Utils.findRequiredViewAsType(source, R.id.pack_two_charge_tv, "field 'packTwoChargeTV'", TextView.class);
    target.rightArrow2 = Utils.findRequiredViewAsType(source, R.id.rightArrow2, "field 'rightArrow2'", ImageView.class);
    target.packThreeHeaderTV = Utils.findRequiredViewAsType(source, R.id.pack_three_header_tv, "field 'packThreeHeaderTV'", TextView.class);
    target.packThreeText1TV = Utils.findRequiredViewAsType(source, R.id.pack_three_text1_tv, "field 'packThreeText1TV'", TextView.class);
    target.packThreeChargeTV = Utils.findRequiredViewAsType(source, R.id.pack_three_charge_tv, "field 'packThreeChargeTV'", TextView.class);
    target.rightArrow3 = Utils.findRequiredViewAsType(source, R.id.rightArrow3, "field 'rightArrow3'", ImageView.class);
    View view;
    // Each card is stored on the fragment and also used as the click source. Its listener passes
    // the tapped view so onViewClicked can switch on its id.
    view = Utils.findRequiredView(source, R.id.pack1, "field 'pack1' and method 'onViewClicked'");
    target.pack1 = Utils.castView(view, R.id.pack1, "field 'pack1'", RelativeLayout.class);
    // Debounced so a tap that arrives before the previous click has been handled is dropped, which
    // keeps a double tap from stacking two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pack2, "field 'pack2' and method 'onViewClicked'");
    target.pack2 = Utils.castView(view, R.id.pack2, "field 'pack2'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pack3, "field 'pack3' and method 'onViewClicked'");
    target.pack3 = Utils.castView(view, R.id.pack3, "field 'pack3'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.allPackLL = Utils.findRequiredViewAsType(source, R.id.all_pack_ll_id, "field 'allPackLL'", LinearLayout.class);
    target.paymentLL = Utils.findRequiredViewAsType(source, R.id.payment_ll_id, "field 'paymentLL'", LinearLayout.class);
    // These three payment views are cast only to check their type and are not stored on the
    // fragment; each one just shows a short "Coming soon" toast.
    view = Utils.findRequiredView(source, R.id.bkash_rl, "field 'bkashRL' and method 'bkashClickView'");
    Utils.castView(view, R.id.bkash_rl, "field 'bkashRL'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        Toast.makeText(target.getContext(), "Coming soon", Toast.LENGTH_SHORT).show();
      }
    });
    view = Utils.findRequiredView(source, R.id.nagad_rl, "field 'nagadRL' and method 'nagadClickView'");
    Utils.castView(view, R.id.nagad_rl, "field 'nagadRL'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        Toast.makeText(target.getContext(), "Coming soon", Toast.LENGTH_SHORT).show();
      }
    });
    view = Utils.findRequiredView(source, R.id.shurjopay_rl, "field 'shurjopayRL' and method 'shurjopayClickView'");
    Utils.castView(view, R.id.shurjopay_rl, "field 'shurjopayRL'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        Toast.makeText(target.getContext(), "Coming soon", Toast.LENGTH_SHORT).show();
      }
    });
    // Only this option leads on. It logs the action the confirm dialog left in
    // AppData.searchQuery, then hands a new AmarPayFragment to
    // AppUtils.replaceFragmentWithBackStack with the fragment's context.
    view = Utils.findRequiredView(source, R.id.amarpay_rl, "field 'amarpayRl' and method 'onViewClicked'");
    Utils.castView(view, R.id.amarpay_rl, "field 'amarpayRl'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        Log.d("bug_testing", "package msg: " + AppData.searchQuery);
        AppUtils.replaceFragmentWithBackStack(target.getContext(), new AmarPayFragment());
      }
    });
    // The order of these lookups does not matter since each is independent, but all must succeed
    // before the constructor returns.
    target.packTwoText2Tv = Utils.findRequiredViewAsType(source, R.id.pack_two_text2_tv, "field 'packTwoText2Tv'", TextView.class);
    target.packTwoDateTv = Utils.findRequiredViewAsType(source, R.id.pack_two_date_tv, "field 'packTwoDateTv'", TextView.class);
    target.packThreeText2Tv = Utils.findRequiredViewAsType(source, R.id.pack_three_text2_tv, "field 'packThreeText2Tv'", TextView.class);
    target.packThreeDateTv = Utils.findRequiredViewAsType(source, R.id.pack_three_date_tv, "field 'packThreeDateTv'", TextView.class);
  }

  /**
   * Clears target first, so a second call throws IllegalStateException instead of running again,
   * then drops every view reference held on the fragment. The click listeners stay set on the
   * views; only the fragment's fields are cleared.
   */
  @Override
  public void unbind() {
    PackageFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.packOneHeaderTV = null;
    target.packOneText1TV = null;
    target.packOneFreeTV = null;
    target.rightArrow1 = null;
    target.packTwoHeaderTV = null;
    target.packTwoText1TV = null;
    target.packTwoChargeTV = null;
    target.rightArrow2 = null;
    target.packThreeHeaderTV = null;
    target.packThreeText1TV = null;
    target.packThreeChargeTV = null;
    target.rightArrow3 = null;
    target.pack1 = null;
    target.pack2 = null;
    target.pack3 = null;
    target.allPackLL = null;
    target.paymentLL = null;
    target.packTwoText2Tv = null;
    target.packTwoDateTv = null;
    target.packThreeText2Tv = null;
    target.packThreeDateTv = null;
  }
}
