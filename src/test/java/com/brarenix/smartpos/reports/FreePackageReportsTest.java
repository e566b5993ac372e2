package com.brarenix.smartpos.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import androidx.recyclerview.widget.RecyclerView;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.seller.ledger.CustomerLedgerFragment;
import com.brarenix.smartpos.seller.ledger.SupplierLedgerFragment;
import com.brarenix.smartpos.seller.reports.ExpenseReportsFrag;
import com.brarenix.smartpos.seller.reports.IncomeReportsFrag;
import com.brarenix.smartpos.seller.reports.PayableDueReportFrag;
import com.brarenix.smartpos.seller.reports.PurchaseReportsFrag;
import com.brarenix.smartpos.seller.reports.RecDueReportFrag;
import com.brarenix.smartpos.seller.reports.SalesReportFrag;
import app.db.dao.helper.DatabaseHelper;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The Free package's branch of jobs 44-51: the reports read the local database. */
public class FreePackageReportsTest extends ReportsTestBase {
  static final String TODAY = app.nav.AppUtils.getCurrentDate();

  /** A row as the free package's sale, purchase, customer, supplier, income and expense screens insert it. */
  void local(String table, Object... columnsAndValues) {
    SQLiteDatabase db = new DatabaseHelper(current).getWritableDatabase();
    ContentValues values = new ContentValues();
    for (int i = 0; i < columnsAndValues.length; i += 2) {
      values.put((String) columnsAndValues[i], String.valueOf(columnsAndValues[i + 1]));
    }
    db.insert(table, null, values);
  }

  @Test
  public void reportsReadTheLocalDatabaseOnTheFreePackage() throws Exception {
    sellerDashboard();
    freePackage();
    local("customer_table", "customer_name", "Rahim", "customer_mob_nb", "01911000001", "customer_prev_due", 500);
    local("supplier_table", "supplier_name", "Karim Traders", "supplier_mob_nb", "01911000002", "supplier_prev_due", 1000);
    local("sales_reports", "sales_date", TODAY, "sales_customer_name", "Rahim", "sales_desc", "Sales", "sales_amount", 300);
    local("purchase_reports", "purchase_date", TODAY, "purchase_customer_name", "Karim Traders", "purchase_desc", "Purchase", "purchase_amount", 400);
    local("r_due_reports", "_date", TODAY, "_customer_name", "Rahim", "_desc", "Opening", "_amount", 500);
    local("p_due_reports", "_date", TODAY, "_customer_name", "Karim Traders", "_desc", "Opening", "_amount", 1000);
    local("income_cash_flow", "income_cash_flow_date", TODAY, "income_cash_flow_name", "Nabil", "income_cash_flow_desc", "Rent", "income_cash_flow_in", 1200);
    local("expense_cash_flow", "expense_cash_flow_date", TODAY, "expense_cash_flow_name", "Desco", "expense_cash_flow_desc", "Electricity", "expense_cash_flow_in", 800);

    openReport(2);
    assertEquals(Arrays.asList(TODAY + "|Rahim|Sales|300.0|0"), rows(shown(SalesReportFrag.class).salesLv));
    openReport(3);
    PurchaseReportsFrag purchases = shown(PurchaseReportsFrag.class);
    assertEquals(Arrays.asList(TODAY + "|Karim Traders|Purchase|400.0|0"), rows(purchases.purchaseLv));
    // the edits, kept in Firestore, are not offered here
    clickListRow(purchases.purchaseLv, 0);
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    openReport(4);
    assertEquals(Arrays.asList(TODAY + "|Rahim|Opening|500.0|0"), rows(shown(RecDueReportFrag.class).salesLv));
    openReport(5);
    assertEquals(Arrays.asList(TODAY + "|Karim Traders|Opening|1000.0|0"), rows(shown(PayableDueReportFrag.class).salesLv));

    click(withText(R.string.dashboard));
    click(view(R.id.incomeLin));
    IncomeReportsFrag income = shown(IncomeReportsFrag.class);
    assertEquals(Arrays.asList(TODAY + "|Nabil|Rent|1200.0"), rows(income.incomeCashFlowLv));
    clickListRow(income.incomeCashFlowLv, 0);
    assertEquals("Rent", texts(inDialog(R.id.mobileWalletValueTV)));
    click(withText(R.string.dashboard));
    click(view(R.id.expenseLin));
    assertEquals(Arrays.asList(TODAY + "|Desco|Electricity|800.0"), rows(shown(ExpenseReportsFrag.class).expenseCashFlowLv));

    openReport(6);
    click(shown(CustomerLedgerFragment.class).selectUserRl);
    assertEquals("Rahim", texts(((RecyclerView) inDialog(R.id.recyclerview_id)).getChildAt(0)).split("\\|")[0]);
    dialog().dismiss();
    openReport(7);
    click(shown(SupplierLedgerFragment.class).selectUserLayout);
    assertEquals("Karim Traders", texts(((RecyclerView) inDialog(R.id.recyclerview_id)).getChildAt(0)).split("\\|")[0]);
  }
}
