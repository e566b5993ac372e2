package com.brarenix.smartpos.seller.sale.customer;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.brarenix.smartpos.R;

import f.b.DebouncingOnClickListener;
import f.b.Utils;

/**
 * Connects the add-customer form fields and its submit button handler to the inflated layout.
 */
public class CustomerAddFrag_ViewBinding implements Unbinder {
  public CustomerAddFrag_ViewBinding(final CustomerAddFrag target, View source) {
    View view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.a(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    // The debouncing listener ignores quick repeated taps, so a double tap does not insert the
    // same customer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.customerNameTil = Utils.c(source, R.id.customer_name_til, "field 'customerNameTil'", TextInputLayout.class);
    target.mobNbTil = Utils.c(source, R.id.mob_nb_til, "field 'mobNbTil'", TextInputLayout.class);
    target.prevDueTil = Utils.c(source, R.id.prev_due_til, "field 'prevDueTil'", TextInputLayout.class);
    target.addressTil = Utils.c(source, R.id.address_til, "field 'addressTil'", TextInputLayout.class);
  }
}
