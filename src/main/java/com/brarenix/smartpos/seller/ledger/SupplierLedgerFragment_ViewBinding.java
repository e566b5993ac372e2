/*
 * Wires the ButterKnife-annotated openingBalanceTv field: the constructor looks up the required
 * TextView by its id in the inflated view, and unbind releases nothing.
 */
package com.brarenix.smartpos.seller.ledger;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.brarenix.smartpos.R;

import butterknife.internal.Utils;

public class SupplierLedgerFragment_ViewBinding implements Unbinder {
  public SupplierLedgerFragment_ViewBinding(SupplierLedgerFragment target, View source) {
    target.openingBalanceTv = Utils.findRequiredViewAsType(source, R.id.opening_balance_tv_id, "field 'openingBalanceTv'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
