/*
 * Binds the category name field into AddCategoryFrag and wires the submit button. On submit the
 * name is read and checked for emptiness, then the seller's products document is fetched from
 * Firestore and passed to onCategoriesLoaded. unbind clears the field and throws if called twice.
 */
package com.brarenix.smartpos.seller.products.categories;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.brarenix.smartpos.R;

import common.helper.SqlHelper;
import app.nav.AppUtils;
import app.prefs.SessionPrefs;

public class AddCategoryFrag_ViewBinding implements Unbinder {
  private AddCategoryFrag target;

  public AddCategoryFrag_ViewBinding(AddCategoryFrag target, View source) {
    this.target = target;
    target.coaNameTil = Utils.findRequiredViewAsType(source, R.id.coaNameTil, "field 'coaNameTil'", TextInputLayout.class);

    View view2;
    view2 = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onViewClicked'");
    MaterialButton submitBtn = Utils.castView(view2, R.id.submitBtn, "field 'submitBtn'", MaterialButton.class);
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener is attached only to submitBtn, so this id check always matches.
        if (p0.getId() == R.id.submitBtn) {
          target.categoryName = SqlHelper.getTextValue(target.coaNameTil);
          if (AppUtils.validateNotEmpty(target.getActivity(), target.categoryName, target.coaNameTil)) {
            // The document is read again on each submit so the existence check and last_cat_id
            // come from its current state. target.firestore must already have been set in
            // onCreateView.
            target.firestore.collection("products").document(SessionPrefs.getSellerId(target.getContext())).get()
                .addOnSuccessListener(snapshot -> target.onCategoriesLoaded(snapshot));
          }
        }
      }
    });
  }


  /**
   * Only coaNameTil is cleared; the submit listener stays on the button.
   */
  @Override
  public void unbind() {
    AddCategoryFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coaNameTil = null;
  }
}
