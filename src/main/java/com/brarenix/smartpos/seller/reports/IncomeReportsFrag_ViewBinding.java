package com.brarenix.smartpos.seller.reports;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.seller.account.income.IncomeSourceListFrag;

import f.b.DebouncingOnClickListener;
import f.b.Utils;

import app.nav.AppUtils;

/**
 * Makes the addIncomeCash image open the income source list. Binding fails if the layout lacks
 * that view.
 */
public class IncomeReportsFrag_ViewBinding implements Unbinder {
  public IncomeReportsFrag_ViewBinding(final IncomeReportsFrag target, View source) {
    target.incomeCashFlowLv = Utils.c(source, R.id.incomeCashFlowLv, "field 'incomeCashFlowLv'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.addIncomeCash, "field 'addIncomeCash' and method 'onViewClicked'");
    ImageView addIncomeCash = Utils.a(view, R.id.addIncomeCash, "field 'addIncomeCash'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View p0) {
        AppUtils.replaceFragmentWithBackStack(target.i(), new IncomeSourceListFrag());
      }
    });
  }
}
