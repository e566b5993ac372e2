/*
 * Finds the required salesLv list view in the inflated cash flow layout and assigns it to
 * CashFlowFrag; a missing or wrongly typed view makes the lookup throw.
 */
package com.brarenix.smartpos.seller.cashflow;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenix.smartpos.R;

public class CashFlowFrag_ViewBinding implements Unbinder {
  public CashFlowFrag_ViewBinding(CashFlowFrag target, View source) {
    target.salesLv = Utils.findRequiredViewAsType(source, R.id.salesLv, "field 'salesLv'", ListView.class);
  }

  @Override
  public void unbind() {

  }
}
