/*
 * Connects ExpenseSourceAddFrag's three text input layouts and its submit button to the fragment's
 * fields by view id. A debounced click listener on the button calls onViewClicked. Each lookup is
 * required, so the layout must contain all four ids.
 */
package com.brarenix.smartpos.seller.account.expense;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.brarenix.smartpos.R;

public class ExpenseSourceAddFrag_ViewBinding implements Unbinder {
  public ExpenseSourceAddFrag_ViewBinding(final ExpenseSourceAddFrag target, View source) {
    View view;
    // The button is both stored in submitBtn and given the click listener, so it needs one lookup
    // followed by a cast.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.customerNameTil = Utils.findRequiredViewAsType(source, R.id.customer_name_til, "field 'customerNameTil'", TextInputLayout.class);
    target.mobNbTil = Utils.findRequiredViewAsType(source, R.id.mob_nb_til, "field 'mobNbTil'", TextInputLayout.class);
    target.prevDueTil = Utils.findRequiredViewAsType(source, R.id.prev_due_til, "field 'prevDueTil'", TextInputLayout.class);
  }

  /**
   * Nothing is released here, so the fragment's view fields keep their references.
   */
  @Override
  public void unbind() {
  }
}
