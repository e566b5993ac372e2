/*
 * Binds PurchaseReportsFrag's list: the constructor finds the required ListView with id salesLv
 * and stores it in purchaseLv, and unbind clears it. A missing or wrongly typed view throws during
 * binding.
 */
package com.brarenix.smartpos.seller.reports;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenix.smartpos.R;

public class PurchaseReportsFrag_ViewBinding implements Unbinder {
  private PurchaseReportsFrag target;
  public PurchaseReportsFrag_ViewBinding(PurchaseReportsFrag target, View source) {
    this.target = target;
    target.purchaseLv = Utils.findRequiredViewAsType(source, R.id.salesLv, "field 'purchaseLv'", ListView.class);
  }


  @Override
  public void unbind() {
    PurchaseReportsFrag target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.purchaseLv = null;
  }
}
