/*
 * Connects SupplierListFrag's supplierLv, searchEt and searchLv to views in its inflated layout
 * and clears them on unbind.
 */
package com.brarenix.smartpos.seller.purchase;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.brarenix.smartpos.R;

import butterknife.internal.Utils;

public class SupplierListFrag_ViewBinding implements Unbinder {
  private SupplierListFrag target;
  /**
   * Each lookup finds the view by id in source and casts it to the given class; the description
   * string names the field in the error raised when a view is missing.
   */
  public SupplierListFrag_ViewBinding(SupplierListFrag target, View source) {
    this.target = target;
    target.supplierLv = Utils.findRequiredViewAsType(source, R.id.supplierLv, "field 'supplierLv'", ListView.class);
    // Views without a field are still looked up, so a missing view fails here.
    Utils.findRequiredViewAsType(source, R.id.codeNumber, "field 'codeNumber'", ImageView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.searchEt, "field 'searchEt'", EditText.class);
    Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", LinearLayout.class);
    target.searchLv = Utils.findRequiredViewAsType(source, R.id.searchLv, "field 'searchLv'", ListView.class);
    Utils.findRequiredViewAsType(source, R.id.get, "field 'get'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.textView9, "field 'textView9'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.textView10, "field 'textView10'", TextView.class);
  }

  @Override
  public void unbind() {
    SupplierListFrag target = this.target;
    // unbind is allowed once per binding; afterwards target is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the three fields drops the fragment's references to the released views.
    target.supplierLv = null;
    target.searchEt = null;
    target.searchLv = null;
  }
}
