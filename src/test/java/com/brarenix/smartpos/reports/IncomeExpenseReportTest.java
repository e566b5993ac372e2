package com.brarenix.smartpos.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.CashFlowModel;
import com.brarenix.smartpos.common.model.IncomeExpenseReportModel;
import com.brarenix.smartpos.seller.account.common.VoucherFrag;
import com.brarenix.smartpos.seller.account.expense.ExpenseSourceListFrag;
import com.brarenix.smartpos.seller.dashboard.DashboardFrag;
import com.brarenix.smartpos.seller.reports.ExpenseReportsFrag;
import com.brarenix.smartpos.seller.reports.IncomeReportsFrag;
import com.github.clans.fab.FloatingActionMenu;
import java.util.Arrays;
import java.util.Map;
import org.junit.Test;

public class IncomeExpenseReportTest extends ReportsTestBase {
  static final String TODAY = app.nav.AppUtils.getCurrentDate();

  void dashboardTile(int tile) {
    click(withText(R.string.dashboard));
    shown(DashboardFrag.class);
    click(view(tile));
  }

  static void openFabMenu(View root) {
    ((FloatingActionMenu) root.findViewById(R.id.fab_menu)).open(false);
    idle();
  }

  @Test
  public void ownerDeletesAnIncome() throws Exception {
    sellerDashboard();
    // a rent income of 1200 from party 4, as the voucher and add-income screens store it
    stored("reports", "income_report", new IncomeExpenseReportModel(TODAY, "Nabil", "Rent", 1200, 3, "SDTX_55"));
    stored("reports", "cash_flow", new CashFlowModel(TODAY, "Rent", 1, 3, 4, 1200.0, 0.0, 1200.0, "SDTX_55"));
    dashboardTile(R.id.incomeLin);
    IncomeReportsFrag report = shown(IncomeReportsFrag.class);
    assertEquals(Arrays.asList(TODAY + "|Nabil|Rent|1200.0"), rows(report.incomeCashFlowLv));

    clickListRow(report.incomeCashFlowLv, 0);
    assertEquals("1200.0", texts(inDialog(R.id.amountTv)));
    click(inDialog(R.id.btnDelete));
    assertEquals("Deleted Successfully", toast());
    assertEquals(0, list("reports", "income_report").size());
    assertEquals(1, list("reports", "cash_flow").size());
    Map<String, Object> reversal = list("reports", "cash_flow").get(0);
    assertEquals("Deleted", reversal.get("desc"));
    assertEquals(1200.0, reversal.get("out"));
    assertEquals(0.0, reversal.get("in"));
  }

  @Test
  public void expenseReportListsExpensesAndOpensItsEntryScreens() throws Exception {
    sellerDashboard();
    stored("reports", "expense_report", new IncomeExpenseReportModel(TODAY, "Desco", "Electricity", 800, 2, "SDTX_56"));
    dashboardTile(R.id.expenseLin);
    ExpenseReportsFrag report = shown(ExpenseReportsFrag.class);
    assertEquals(Arrays.asList(TODAY + "|Desco|Electricity|800.0"), rows(report.expenseCashFlowLv));

    openFabMenu(report.rootView);
    click(report.rootView.findViewById(R.id.voucherFab));
    shown(VoucherFrag.class);
    assertFalse(app.nav.AppData.isIncome);
    dashboardTile(R.id.expenseLin);
    report = shown(ExpenseReportsFrag.class);
    openFabMenu(report.rootView);
    click(report.rootView.findViewById(R.id.addIncomeFab));
    shown(ExpenseSourceListFrag.class);
  }
}
