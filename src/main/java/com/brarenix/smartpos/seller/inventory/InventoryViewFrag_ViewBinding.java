/*
 * Binds InventoryViewFrag's list field to the inventoryLv view of its layout when ButterKnife.bind
 * runs, failing if that view is missing; unbind releases nothing.
 */
package com.brarenix.smartpos.seller.inventory;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenix.smartpos.R;

public class InventoryViewFrag_ViewBinding implements Unbinder {
  public InventoryViewFrag_ViewBinding(InventoryViewFrag frag, View source) {
    frag.inventoryLv = Utils.findRequiredViewAsType(source, R.id.inventoryLv, "field 'inventoryLv'", ListView.class);
  }

  @Override
  public void unbind() {
  }
}
