/*
 * Butter Knife view binding for CustomerListFrag. The constructor looks up each of the four views
 * by id on the inflated layout. unbind later clears them so the fragment holds no views after its
 * layout is gone.
 */
package com.brarenix.smartpos.seller.sale.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brarenix.smartpos.R;

import butterknife.internal.Utils;

/**
 * Connects the customer picker's list, search list, search field and fab to the inflated layout.
 */
public class CustomerListFrag_ViewBinding implements Unbinder {
  private CustomerListFrag target;

  public CustomerListFrag_ViewBinding(CustomerListFrag target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name goes into that exception's message.
    target.customerLv = Utils.findRequiredViewAsType(source, R.id.customerLv, "field 'customerLv'", ListView.class);
    target.searchLv = Utils.findRequiredViewAsType(source, R.id.searchLv, "field 'searchLv'", ListView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.searchEt, "field 'searchEt'", EditText.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    CustomerListFrag target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerLv = null;
    target.searchLv = null;
    target.searchEt = null;
    target.fab = null;
  }
}
