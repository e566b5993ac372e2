/*
 * Looks up the collection screen's views in the inflated layout, assigns the required ones to the
 * fragment's public fields, and routes clicks on the mobileWalletValueTV view and the submit
 * button to onViewClicked through debouncing listeners. Both click paths call the same method, so
 * the fragment tells them apart by view id. unbind nulls every assigned field and throws
 * IllegalStateException on a second call.
 */
package com.brarenix.smartpos.seller.sale.collection;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.brarenix.smartpos.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CollectionFrag_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where a null value marks the bindings as already cleared.
   */
  private CollectionFrag target;
  public CollectionFrag_ViewBinding(final CollectionFrag target, View source) {
    this.target = target;
    target.currentDate = Utils.findRequiredViewAsType(source, R.id.current_date, "field 'currentDate'", TextView.class);
    // The description string names the field and method, and Butter Knife uses it in the error
    // thrown if the view is missing.
    View view = Utils.findRequiredView(source, R.id.mobileWalletValueTV, "field 'descTv' and method 'onViewClicked'");
    // The cast result is kept only as a local variable, and it makes binding fail early if the
    // view is not a TextView.
    TextView descTv = Utils.castView(view, R.id.mobileWalletValueTV, "field 'descTv'", TextView.class);
    // The debouncing listener collapses rapid repeated clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dueTil = Utils.findRequiredViewAsType(source, R.id.dueTil, "field 'dueTil'", TextInputLayout.class);
    target.receivedTil = Utils.findRequiredViewAsType(source, R.id.receivedTil, "field 'receivedTil'", TextInputLayout.class);
    // The view variable is reused for the second clickable view, whose cast result is likewise
    // kept local.
    view = Utils.findRequiredView(source, R.id.submitDueBtn, "field 'submitDueBtn' and method 'onViewClicked'");
    Button submitDueBtn = Utils.castView(view, R.id.submitDueBtn, "field 'submitDueBtn'", Button.class);
    // Submit clicks reach onViewClicked, which checks for R.id.submitDueBtn before doing any work.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.bankValueTV, "field 'nameTv'", TextView.class);
    target.transactionsType = Utils.findRequiredViewAsType(source, R.id.transactionsType, "field 'transactionsType'", TextView.class);
    target.transactionsQnty = Utils.findRequiredViewAsType(source, R.id.transactionsQnty, "field 'transactionsQnty'", TextView.class);
    target.customerMobTv = Utils.findRequiredViewAsType(source, R.id.mobNbTv, "field 'customerMobTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // The fragment is read into a local and the field cleared before the view fields are nulled,
    // so a second call fails at the check.
    CollectionFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentDate = null;
    target.dueTil = null;
    target.receivedTil = null;
    target.nameTv = null;
    target.transactionsType = null;
    target.transactionsQnty = null;
    target.customerMobTv = null;
  }
}
