package com.brarenix.smartpos.seller.products.allreports;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenix.smartpos.R;

/**
 * Binds the reports RecyclerView. It is required, so a missing id throws.
 */
public class ReportsMainFrag_ViewBinding implements Unbinder {

  public ReportsMainFrag_ViewBinding(ReportsMainFrag target, View source) {
    target.allReportsRv = Utils.findRequiredViewAsType(source, R.id.allReportsRv, "field 'allReportsRv'", RecyclerView.class);
  }

}
