package com.brarenix.smartpos.reports;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.Spinner;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.common.model.IdQntyModel;
import com.brarenix.smartpos.common.model.OnlineProductModel;
import com.brarenix.smartpos.common.model.PurchaseReportModel;
import com.brarenix.smartpos.common.model.SupplierModel;
import com.brarenix.smartpos.seller.reports.PurchaseReportsFrag;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import org.junit.Test;

public class PurchaseReportTest extends ReportsTestBase {
  static final String TODAY = app.nav.AppUtils.getCurrentDate();

  /** A purchase of 4 rice bags (400) from Karim Traders; a paid one carries an invoice number. */
  void karimsPurchase(String invoiceNo) {
    stored("suppliers", "suppliers",
        new SupplierModel(1, "Karim Traders", "01911000001", 1000, 0, "Dhaka"),
        new SupplierModel(2, "Nabil Traders", "01911000002", 200, 0, "Khulna"));
    stored("products", "products", new OnlineProductModel(7, "", 1001, "Rice bag", "pcs", 40, 150, 1, 10, 1, 1, 10));
    stored("reports", "purchase_report", new PurchaseReportModel(1, 1, TODAY, "Karim Traders", "Purchase", 400,
        new ArrayList<>(Collections.singletonList(new IdQntyModel(7, 4))), invoiceNo));
  }

  @Test
  public void ownerMovesAPurchaseToAnotherSupplierThenDeletesIt() throws Exception {
    sellerDashboard();
    karimsPurchase(null);
    openReport(3);
    PurchaseReportsFrag report = shown(PurchaseReportsFrag.class);
    assertEquals(Arrays.asList(TODAY + "|Karim Traders|Purchase|400.0|1"), rows(report.purchaseLv));

    clickListRow(report.purchaseLv, 0);
    Dialog edit = dialog();
    click(edit.findViewById(R.id.cusEditIv));
    Spinner suppliers = inDialog(R.id.changeCustomerDrop);
    suppliers.setSelection(1);
    click(inDialog(R.id.btnDelete));
    click(edit.findViewById(R.id.btnSubmit));
    assertEquals("Supplier Changed Successfully !!", toast());
    assertEquals(2L, list("reports", "purchase_report").get(0).get("supplier_id"));
    assertEquals(600.0, entry("suppliers", "suppliers", "supplier_id", 1L).get("supplier_prev_due"));
    assertEquals(600.0, entry("suppliers", "suppliers", "supplier_id", 2L).get("supplier_prev_due"));

    assertEquals(Arrays.asList(TODAY + "|Nabil Traders|Purchase|400.0|2"), rows(report.purchaseLv));
    clickListRow(report.purchaseLv, 0);
    click(inDialog(R.id.btnDelete));
    next(MainActivity.class);
    report = shown(PurchaseReportsFrag.class);
    assertEquals(0, rows(report.purchaseLv).size());
    assertEquals(0, list("reports", "purchase_report").size());
    assertEquals(6.0, entry("products", "products", "product_id", 7L).get("openingQnty"));
    assertEquals(200.0, entry("suppliers", "suppliers", "supplier_id", 2L).get("supplier_prev_due"));
    Map<String, Object> deleted = entry("reports", "cash_flow", "desc", "Deleted");
    assertEquals(2L, deleted.get("type"));
    assertEquals(400.0, deleted.get("in"));
  }

  @Test
  public void aPaidPurchaseCannotBeDeleted() throws Exception {
    sellerDashboard();
    karimsPurchase("SDTX_9");
    openReport(3);
    clickListRow(shown(PurchaseReportsFrag.class).purchaseLv, 0);
    click(inDialog(R.id.btnDelete));
    assertEquals("It cannot be deleted", toast());
    assertEquals(1, list("reports", "purchase_report").size());
  }
}
