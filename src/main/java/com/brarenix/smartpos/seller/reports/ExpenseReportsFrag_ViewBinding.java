/*
 * Binds ExpenseReportsFrag's list to the layout view with id incomeCashFlowLv and makes the
 * addIncomeCash image open ExpenseSourceListFrag on the back stack; unbind clears the list field.
 */
package com.brarenix.smartpos.seller.reports;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.seller.account.expense.ExpenseSourceListFrag;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.nav.AppUtils;

public class ExpenseReportsFrag_ViewBinding implements Unbinder {
  private ExpenseReportsFrag target;
  public ExpenseReportsFrag_ViewBinding(final ExpenseReportsFrag target, View source) {
    this.target = target;
    // The expense list is looked up by the incomeCashFlowLv id, so the expense layout must declare
    // a ListView under that id or binding throws.
    target.expenseCashFlowLv = Utils.findRequiredViewAsType(source, R.id.incomeCashFlowLv, "field 'expenseCashFlowLv'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.addIncomeCash, "field 'addIncomeCash' and method 'onViewClicked'");
    ImageView addIncomeCash = Utils.castView(view, R.id.addIncomeCash, "field 'addIncomeCash'", ImageView.class);
    // The click is debounced, so rapid taps open the source list only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppUtils.replaceFragmentWithBackStack(target.getContext(), new ExpenseSourceListFrag());
      }
    });
  }

  @Override
  public void unbind() {
    ExpenseReportsFrag target = this.target;
    // A second unbind throws. Only the list field is cleared, and the click listener stays on its
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expenseCashFlowLv = null;
  }
}
