/*
 * Connects ViewEditProductsFrag's inventoryLv to the list view in its layout and clears it on
 * unbind.
 */
package com.brarenix.smartpos.seller.products.viewedit;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.brarenix.smartpos.R;

import butterknife.internal.Utils;

public class ViewEditProductsFrag_ViewBinding implements Unbinder {
  private ViewEditProductsFrag target;
  public ViewEditProductsFrag_ViewBinding(ViewEditProductsFrag target, View source) {
    this.target = target;
    target.inventoryLv = Utils.findRequiredViewAsType(source, R.id.inventoryLv, "field 'inventoryLv'", ListView.class);
  }

  @Override
  public void unbind() {
    ViewEditProductsFrag target = this.target;
    // A second unbind finds target null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inventoryLv = null;
  }
}
