/*
 * Binds PayableDueReportFrag's views ButterKnife-style: the constructor looks up views by id in
 * the inflated source and assigns toolbar and salesLv to the fragment. unbind later clears both
 * fields and drops the fragment reference.
 */
package com.brarenix.smartpos.seller.reports;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenix.smartpos.R;

public class PayableDueReportFrag_ViewBinding implements Unbinder {
  private PayableDueReportFrag target;
  public PayableDueReportFrag_ViewBinding(PayableDueReportFrag target, View source) {
    this.target = target;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // required lookups whose results the fragment does not keep
    TextView sampleIncDate = Utils.findRequiredViewAsType(source, R.id.sample_inc_date, "field 'sampleIncDate'", TextView.class);
    // Each required lookup throws if its id is missing or has the wrong type, so the layout must
    // contain all six views for binding to succeed.
    TextView sampleIncName = Utils.findRequiredViewAsType(source, R.id.sample_inc_name, "field 'sampleIncName'", TextView.class);
    TextView sampleIncDesc = Utils.findRequiredViewAsType(source, R.id.sample_inc_desc, "field 'sampleIncDesc'", TextView.class);
    TextView sampleIncAmount = Utils.findRequiredViewAsType(source, R.id.sample_inc_amount, "field 'sampleIncAmount'", TextView.class);
    target.salesLv = Utils.findRequiredViewAsType(source, R.id.salesLv, "field 'salesLv'", ListView.class);
  }


  @Override
  public void unbind() {
    PayableDueReportFrag target = this.target;
    // A second unbind throws, because the first one nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.salesLv = null;
  }
}
