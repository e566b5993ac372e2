/*
 * Connects ViewEditCategoryFrag's fields to views in its inflated layout and releases them again.
 */
package com.brarenix.smartpos.seller.products.categories;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.brarenix.smartpos.R;

import butterknife.internal.Utils;

public class ViewEditCategoryFrag_ViewBinding implements Unbinder {
  private ViewEditCategoryFrag target;
  /**
   * Looks up each view by id in source and casts it to the expected type, storing toolbar and
   * incomeCoaLv in the fragment.
   */
  public ViewEditCategoryFrag_ViewBinding(ViewEditCategoryFrag target, View source) {
    this.target = target;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Views without a field are still looked up, so a missing view fails here.
    Utils.findRequiredViewAsType(source, R.id.toolbarwrap, "field 'toolbarwrap'", AppBarLayout.class);
    target.incomeCoaLv = Utils.findRequiredViewAsType(source, R.id.incomeCoaLv, "field 'incomeCoaLv'", ListView.class);
    Utils.findRequiredViewAsType(source, R.id.empty_notification, "field 'emptyNotification'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    ViewEditCategoryFrag target = this.target;
    // unbind may run once per binding; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.toolbar = null;
    target.incomeCoaLv = null;
  }
}
