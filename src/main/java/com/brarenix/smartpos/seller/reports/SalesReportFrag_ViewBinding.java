/*
 * Binds the required ListView with id salesLv from the inflated view into the fragment's salesLv
 * field when constructed, and unbind clears both that field and the held fragment, throwing
 * IllegalStateException if it is called a second time.
 */
package com.brarenix.smartpos.seller.reports;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.brarenix.smartpos.R;

import butterknife.internal.Utils;

public class SalesReportFrag_ViewBinding implements Unbinder {
  private SalesReportFrag target;
  public SalesReportFrag_ViewBinding(SalesReportFrag target, View source) {
    this.target = target;
    target.salesLv = Utils.findRequiredViewAsType(source, R.id.salesLv, "field 'salesLv'", ListView.class);
  }

  @Override
  public void unbind() {
    SalesReportFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.salesLv = null;
  }
}
