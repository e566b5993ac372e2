/*
 * Binds allReportsRv from the inflated layout into ReportsMainFrag and clears it again on unbind.
 */
package com.brarenix.smartpos.seller.products.allreports;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenix.smartpos.R;

public class ReportsMainFrag_ViewBinding implements Unbinder {
  private ReportsMainFrag target;

  public ReportsMainFrag_ViewBinding(ReportsMainFrag target, View source) {
    this.target = target;
    target.allReportsRv = Utils.findRequiredViewAsType(source, R.id.allReportsRv, "field 'allReportsRv'", RecyclerView.class);
  }


  /**
   * A second call throws, because target is already null after the first.
   */
  @Override
  public void unbind() {
    ReportsMainFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allReportsRv = null;
  }
}
