/*
 * Binds PaymentFrag's views by id and routes two clickable views to its onViewClicked.
 * ButterKnife.bind locates this class through the "_ViewBinding" suffix on the fragment class
 * name. Each lookup is a required one, so binding fails if any listed id is missing or has another
 * view type. Several views are looked up only into locals and never stored, which still makes them
 * mandatory in the layout. Both click listeners are debouncing, so rapid repeat taps are
 * collapsed.
 */
package com.brarenix.smartpos.seller.purchase.payment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.brarenix.smartpos.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PaymentFrag_ViewBinding implements Unbinder {
  public PaymentFrag_ViewBinding(final PaymentFrag target, View source) {
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.bankValueTV, "field 'nameTv'", TextView.class);
    target.transactionsType = Utils.findRequiredViewAsType(source, R.id.transactionsType, "field 'transactionsType'", TextView.class);
    target.transactionsQnty = Utils.findRequiredViewAsType(source, R.id.transactionsQnty, "field 'transactionsQnty'", TextView.class);
    // Looked up only to enforce presence; the value is discarded.
    TextView currentDate = Utils.findRequiredViewAsType(source, R.id.current_date, "field 'currentDate'", TextView.class);
    View view;
    // This id also triggers onViewClicked, where it matches no case.
    view = Utils.findRequiredView(source, R.id.mobileWalletValueTV, "field 'descTv' and method 'onViewClicked'");
    TextView descTv = Utils.castView(view, R.id.mobileWalletValueTV, "field 'descTv'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dueTil = Utils.findRequiredViewAsType(source, R.id.dueTil, "field 'dueTil'", TextInputLayout.class);
    target.paymentTil = Utils.findRequiredViewAsType(source, R.id.paymentTil, "field 'paymentTil'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.submitDueBtn, "field 'submitDueBtn' and method 'onViewClicked'");
    Button submitDueBtn = Utils.castView(view, R.id.submitDueBtn, "field 'submitDueBtn'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are required in the layout but are not kept after the constructor returns.
    CircleImageView sampleCustomerImg = Utils.findRequiredViewAsType(source, R.id.sample_supplier_img, "field 'sampleCustomerImg'", CircleImageView.class);
    ImageView imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    LinearLayout linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    LinearLayout linearLayout5 = Utils.findRequiredViewAsType(source, R.id.linearLayout5, "field 'linearLayout5'", LinearLayout.class);
    target.mobTv = Utils.findRequiredViewAsType(source, R.id.mobNbTv, "field 'mobTv'", TextView.class);
  }

  /**
   * Nothing is released here, so the fragment's view fields keep their references after unbind.
   */
  @Override
  public void unbind() {
  }
}
