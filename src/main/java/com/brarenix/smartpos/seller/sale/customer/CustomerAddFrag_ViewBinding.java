/*
 * Binds the add-customer form: the submit button is assigned to submitBtn and its clicks are
 * routed to onViewClicked through a debouncing listener, and the four input layouts are assigned
 * to their fields. Each lookup is required, so a missing id fails at construction. unbind nulls
 * all five fields and throws IllegalStateException if called a second time.
 */
package com.brarenix.smartpos.seller.sale.customer;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.brarenix.smartpos.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CustomerAddFrag_ViewBinding implements Unbinder {
  private CustomerAddFrag target;
  public CustomerAddFrag_ViewBinding(final CustomerAddFrag target, View source) {
    this.target = target;
    // The description names both the field and the method bound to this view.
    View view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    // Debouncing keeps a rapid double tap from running the submit handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.customerNameTil = Utils.findRequiredViewAsType(source, R.id.customer_name_til, "field 'customerNameTil'", TextInputLayout.class);
    target.mobNbTil = Utils.findRequiredViewAsType(source, R.id.mob_nb_til, "field 'mobNbTil'", TextInputLayout.class);
    target.prevDueTil = Utils.findRequiredViewAsType(source, R.id.prev_due_til, "field 'prevDueTil'", TextInputLayout.class);
    target.addressTil = Utils.findRequiredViewAsType(source, R.id.address_til, "field 'addressTil'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    CustomerAddFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitBtn = null;
    target.customerNameTil = null;
    target.mobNbTil = null;
    target.prevDueTil = null;
    target.addressTil = null;
  }
}
