package com.brarenix.smartpos.seller.reports;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.brarenix.smartpos.R;

import f.b.Utils;

/**
 * Copies view references from the inflated layout into the fragment's fields; the lookup on the
 * list id must succeed.
 */
public class SalesReportFrag_ViewBinding implements Unbinder {
  public SalesReportFrag_ViewBinding(SalesReportFrag target, View source) {
    target.salesLv = Utils.c(source, R.id.salesLv, "field 'salesLv'", ListView.class);
  }
}
