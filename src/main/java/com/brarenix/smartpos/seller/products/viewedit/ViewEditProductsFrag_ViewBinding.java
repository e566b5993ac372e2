package com.brarenix.smartpos.seller.products.viewedit;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.brarenix.smartpos.R;

import f.b.c;

public class ViewEditProductsFrag_ViewBinding implements Unbinder {
  /**
   * Fails with the field name when the inventory list view is absent or not a ListView.
   */
  public ViewEditProductsFrag_ViewBinding(ViewEditProductsFrag target, View source) {
    target.inventoryLv = c.c(source, R.id.inventoryLv, "field 'inventoryLv'", ListView.class);
  }
}
