package com.brarenix.smartpos.reports;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.CashFlowModel;
import com.brarenix.smartpos.common.model.CustomerModel;
import com.brarenix.smartpos.common.model.PurchaseReportModel;
import com.brarenix.smartpos.common.model.SalesReportModel;
import com.brarenix.smartpos.common.model.SupplierModel;
import com.brarenix.smartpos.seller.ledger.CustomerLedgerFragment;
import com.brarenix.smartpos.seller.ledger.SupplierLedgerFragment;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;

public class LedgerTest extends ReportsTestBase {

  static SalesReportModel sale(int id, String date, double amount, String transactionNo) {
    return new SalesReportModel(id, 1, date, "Rahim", "Sales", amount, new ArrayList<>(), transactionNo, 0);
  }

  static PurchaseReportModel purchase(int id, String date, double amount, String invoiceNo) {
    return new PurchaseReportModel(id, 1, date, "Karim Traders", "Purchase", amount, new ArrayList<>(), invoiceNo);
  }

  CustomerLedgerFragment customerLedger(int customerRow) {
    openReport(6);
    CustomerLedgerFragment ledger = shown(CustomerLedgerFragment.class);
    click(ledger.selectUserRl);
    tapRow((RecyclerView) inDialog(R.id.recyclerview_id), customerRow);
    return ledger;
  }

  SupplierLedgerFragment supplierLedger() {
    openReport(7);
    SupplierLedgerFragment ledger = shown(SupplierLedgerFragment.class);
    click(ledger.selectUserLayout);
    tapRow((RecyclerView) inDialog(R.id.recyclerview_id), 0);
    return ledger;
  }

  @Test
  public void customerLedgerBetweenTwoDates() throws Exception {
    sellerDashboard();
    stored("customers", "customers", new CustomerModel(1, "Rahim", "01911000001", 700, 100, "Dhaka"));
    stored("reports", "sales_report",
        sale(1, "2026/01/10", 500, null),
        sale(2, "2026/02/05", 300, "SDTX_1"),
        sale(3, "2026/02/20", 250, null));
    stored("reports", "cash_flow",
        new CashFlowModel("2026/01/20", "Collection", 1, 6, 200, 0, 200, "11", 1),
        new CashFlowModel("2026/02/05", "Sale", 1, 1, 100, 0, 300, "SDTX_1", 1),
        new CashFlowModel("2026/02/25", "Collection", 1, 6, 150, 0, 450, "12", 1));
    CustomerLedgerFragment ledger = customerLedger(0);
    assertEquals("Rahim", ledger.selectUserTv.getText().toString());
    pickDate(ledger.startDateRl, 2026, 2, 1);
    pickDate(ledger.endDateRl, 2026, 2, 28);
    assertEquals("1-2-2026", ledger.startDateTv.getText().toString());
    // opening 100, plus the sale of January 10, less the collection of January 20
    assertEquals("400.0", ledger.openingBalanceTv.getText().toString());
    assertEquals(Arrays.asList(
        "2026/02/20|Sales|250.0|0.0|650.0",
        "2026/02/05|Sales|300.0|100.0|850.0",
        "2026/02/25|Collection|0.0|150.0|700.0"), rows(ledger.ledgerRecyclerView));
  }

  @Test
  public void supplierLedgerBetweenTwoDates() throws Exception {
    sellerDashboard();
    stored("suppliers", "suppliers", new SupplierModel(1, "Karim Traders", "01911000001", 1800, 1000, "Dhaka"));
    stored("reports", "purchase_report",
        purchase(1, "2026/01/10", 400, null),
        purchase(2, "2026/02/05", 600, "SDTX_7"),
        purchase(3, "2026/02/20", 300, null));
    stored("reports", "cash_flow",
        new CashFlowModel("2026/01/20", "Payment", 1, 7, 0, 200, -200, "21", 1),
        new CashFlowModel("2026/02/05", "Purchase", 1, 2, 0, 250, -450, "SDTX_7", 1),
        new CashFlowModel("2026/02/25", "Payment", 1, 7, 0, 100, -550, "22", 1));
    SupplierLedgerFragment ledger = supplierLedger();
    assertEquals("Karim Traders", ledger.selectUserTv.getText().toString());
    pickDate(ledger.startDateLayout, 2026, 2, 1);
    pickDate(ledger.endDateLayout, 2026, 2, 28);
    // opening 1000, plus the purchase of January 10, less the payment of January 20
    assertEquals("1200.0", ledger.openingBalanceTv.getText().toString());
    assertEquals(Arrays.asList(
        "2026/02/20|Purchase|300.0|0|1500.0",
        "2026/02/05|Purchase|600.0|250.0|1850.0",
        "2026/02/25|Payment|0|100.0|1750.0"), rows(ledger.ledgerRecyclerView));
  }

  @Test
  public void ledgersWithNothingInRangeOrNoPaymentYet() throws Exception {
    sellerDashboard();
    stored("customers", "customers", new CustomerModel(1, "Rahim", "01911000001", 500, 0, "Dhaka"));
    stored("suppliers", "suppliers", new SupplierModel(1, "Karim Traders", "01911000001", 400, 0, "Dhaka"));
    // credit sales and purchases only: the shop has no cash flow yet
    stored("reports", "sales_report", sale(1, "2026/01/10", 500, null));
    stored("reports", "purchase_report", purchase(1, "2026/01/10", 400, null));
    CustomerLedgerFragment customers = customerLedger(0);
    assertEquals(Arrays.asList("2026/01/10|Sales|500.0|0.0|500.0"), rows(customers.ledgerRecyclerView));
    pickDate(customers.startDateRl, 2026, 2, 1);
    pickDate(customers.endDateRl, 2026, 2, 28);
    assertEquals("500.0", customers.openingBalanceTv.getText().toString());
    assertEquals(0, rows(customers.ledgerRecyclerView).size());

    SupplierLedgerFragment suppliers = supplierLedger();
    assertEquals(Arrays.asList("2026/01/10|Purchase|400.0|0.0|400.0"), rows(suppliers.ledgerRecyclerView));

    // a payment outside the chosen range
    stored("reports", "cash_flow", new CashFlowModel("2026/03/02", "Collection", 1, 6, 100, 0, 100, "31", 1));
    customers = customerLedger(0);
    pickDate(customers.startDateRl, 2026, 2, 1);
    pickDate(customers.endDateRl, 2026, 2, 28);
    assertEquals("No data found", toast());
  }
}
