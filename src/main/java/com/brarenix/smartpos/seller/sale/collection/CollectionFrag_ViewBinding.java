package com.brarenix.smartpos.seller.sale.collection;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.brarenix.smartpos.R;

import f.b.DebouncingOnClickListener;
import f.b.Utils;

/**
 * Connects the collection screen's fields and click handlers to views in the inflated layout.
 */
public class CollectionFrag_ViewBinding implements Unbinder {
  public CollectionFrag_ViewBinding(final CollectionFrag target, View source) {
    target.currentDate = Utils.c(source, R.id.current_date, "field 'currentDate'", TextView.class);
    // Both the label view and the submit button send their clicks to the same onViewClicked, which
    // only acts on the submit button id.
    View view = Utils.findRequiredView(source, R.id.mobileWalletValueTV, "field 'descTv' and method 'onViewClicked'");
    TextView descTv = Utils.a(view, R.id.mobileWalletValueTV, "field 'descTv'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dueTil = Utils.c(source, R.id.dueTil, "field 'dueTil'", TextInputLayout.class);
    target.receivedTil = Utils.c(source, R.id.receivedTil, "field 'receivedTil'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.submitDueBtn, "field 'submitDueBtn' and method 'onViewClicked'");
    Button submitDueBtn = Utils.a(view, R.id.submitDueBtn, "field 'submitDueBtn'", Button.class);
    // The debouncing listener drops repeated taps in quick succession, so a double tap does not
    // submit the collection twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nameTv = Utils.c(source, R.id.bankValueTV, "field 'nameTv'", TextView.class);
    target.transactionsType = Utils.c(source, R.id.transactionsType, "field 'transactionsType'", TextView.class);
    target.transactionsQnty = Utils.c(source, R.id.transactionsQnty, "field 'transactionsQnty'", TextView.class);
    target.customerMobTv = Utils.c(source, R.id.mobNbTv, "field 'customerMobTv'", TextView.class);
  }
}
