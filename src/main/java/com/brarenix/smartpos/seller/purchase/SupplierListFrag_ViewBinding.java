package com.brarenix.smartpos.seller.purchase;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.brarenix.smartpos.R;

import f.b.c;

public class SupplierListFrag_ViewBinding implements Unbinder {
  /**
   * Only the list and search fields are stored; the other views are looked up too.
   */
  public SupplierListFrag_ViewBinding(SupplierListFrag target, View source) {
    target.supplierLv = c.c(source, R.id.supplierLv, "field 'supplierLv'", ListView.class);
    // Views without a field are still looked up, so a missing view fails here.
    c.c(source, R.id.codeNumber, "field 'codeNumber'", ImageView.class);
    target.searchEt = c.c(source, R.id.searchEt, "field 'searchEt'", EditText.class);
    c.c(source, R.id.searchView, "field 'searchView'", LinearLayout.class);
    target.searchLv = c.c(source, R.id.searchLv, "field 'searchLv'", ListView.class);
    c.c(source, R.id.get, "field 'get'", TextView.class);
    c.c(source, R.id.textView9, "field 'textView9'", TextView.class);
    c.c(source, R.id.textView10, "field 'textView10'", TextView.class);
  }
}
