package com.brarenix.smartpos.reports;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Spinner;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.CashFlowModel;
import com.brarenix.smartpos.common.model.CustomerModel;
import com.brarenix.smartpos.common.model.IdQntyModel;
import com.brarenix.smartpos.common.model.OnlineProductModel;
import com.brarenix.smartpos.common.model.SalesReportModel;
import com.brarenix.smartpos.seller.reports.SalesReportFrag;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SalesReportTest extends ReportsTestBase {
  static final String TODAY = app.nav.AppUtils.getCurrentDate();

  /** A sale of 2 rice bags (300) to Rahim; a sale with money received carries a transaction number. */
  void rahimsSale(String transactionNo, double paid) {
    stored("customers", "customers",
        new CustomerModel(1, "Rahim", "01911000001", 500, 0, "Dhaka"),
        new CustomerModel(2, "Karim", "01911000002", 100, 0, "Khulna"));
    stored("products", "products", new OnlineProductModel(7, "", 1001, "Rice bag", "pcs", 40, 150, 1, 10, 1, 1, 3));
    stored("reports", "sales_report", new SalesReportModel(1, 1, TODAY, "Rahim", "Sales", 300,
        new ArrayList<>(Collections.singletonList(new IdQntyModel(7, 2))), transactionNo, 0));
    if (paid > 0) {
      stored("reports", "cash_flow", new CashFlowModel(TODAY, "Sale", 1, 1, paid, 0.0, paid, transactionNo, 1));
    }
  }

  @Test
  public void ownerMovesASaleToAnotherCustomerThenDeletesIt() throws Exception {
    sellerDashboard();
    rahimsSale("SDTX_1", 100);
    openReport(2);
    SalesReportFrag report = shown(SalesReportFrag.class);
    assertEquals(Arrays.asList(TODAY + "|Rahim|Sales|300.0|1"), rows(report.salesLv));

    clickListRow(report.salesLv, 0);
    Dialog edit = dialog();
    click(edit.findViewById(R.id.cusEditIv));
    Spinner customers = inDialog(R.id.changeCustomerDrop);
    customers.setSelection(1);
    click(inDialog(R.id.btnDelete));
    click(edit.findViewById(R.id.btnSubmit));
    assertEquals("Customer Changed Successfully !!", toast());
    assertEquals(2L, list("reports", "sales_report").get(0).get("customer_id"));
    assertEquals("Karim", list("reports", "sales_report").get(0).get("name"));
    assertEquals(200.0, entry("customers", "customers", "customer_id", 1L).get("customer_prev_due"));
    assertEquals(400.0, entry("customers", "customers", "customer_id", 2L).get("customer_prev_due"));

    assertEquals(Arrays.asList(TODAY + "|Karim|Sales|300.0|2"), rows(report.salesLv));
    clickListRow(report.salesLv, 0);
    click(inDialog(R.id.btnDelete));
    click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    assertEquals(0, list("reports", "sales_report").size());
    assertEquals(0, list("reports", "cash_flow").size());
    assertEquals(5.0, entry("products", "products", "product_id", 7L).get("stock"));
    // Karim's due loses what the sale left unpaid: 400 - (300 - 100)
    assertEquals(200.0, entry("customers", "customers", "customer_id", 2L).get("customer_prev_due"));
  }

  @Test
  public void deletingACreditSaleTakesItsWholeAmountOffTheDue() throws Exception {
    sellerDashboard();
    rahimsSale(null, 0);
    openReport(2);
    SalesReportFrag report = shown(SalesReportFrag.class);
    clickListRow(report.salesLv, 0);
    click(inDialog(R.id.btnDelete));
    click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    assertEquals(0, list("reports", "sales_report").size());
    assertEquals(200.0, entry("customers", "customers", "customer_id", 1L).get("customer_prev_due"));
    assertEquals(2, list("customers", "customers").size());
  }
}
