package com.brarenix.smartpos.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.seller.purchase.SupplierListFrag;
import com.brarenix.smartpos.seller.transactions.PurchaseTransactionFrag;
import com.github.clans.fab.FloatingActionMenu;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 21 and 22: a purchase from a listed supplier, and a purchase voucher with a new supplier. */
public class PurchaseTest extends ShopTestBase {

  /** Picks the product of the picker dialog's row and enters its quantity. */
  static void pickProduct(int row, String quantity) {
    Dialog picker = ShadowDialog.getLatestDialog();
    tapRow(picker.findViewById(R.id.productListRv), row);
    Dialog qty = ShadowDialog.getLatestDialog();
    type(qty.findViewById(R.id.qntyDlgTil), quantity);
    click(qty.findViewById(R.id.submitQntyDlgBtn));
  }

  /** Searches the picker dialog for a product, picks the first result and enters its quantity. */
  static void searchProduct(String query, String quantity) {
    Dialog picker = ShadowDialog.getLatestDialog();
    type(picker.findViewById(R.id.searchEt), query);
    tapRow(picker.findViewById(R.id.searchRv), 0);
    Dialog qty = ShadowDialog.getLatestDialog();
    type(qty.findViewById(R.id.qntyDlgTil), quantity);
    click(qty.findViewById(R.id.submitQntyDlgBtn));
  }

  @Test
  public void sellerBuysStockFromSupplier() throws Exception {
    sellerDashboard();
    storedSupplier(1, "Karim Traders", "01911000000", 150, "Dhaka");
    storedProduct(1, "Rice", 50, 60, 20, 5);
    storedProduct(2, "Sugar", 80, 95, 10, 2);
    click(view(R.id.purchaseLin));
    clickListRow(shown(SupplierListFrag.class).supplierLv, 0);
    PurchaseTransactionFrag purchase = shown(PurchaseTransactionFrag.class);
    assertEquals("Karim Traders", purchase.nameTv.getText().toString());

    pickProduct(0, "4");
    click(view(R.id.addItemIv));
    searchProduct("sug", "2");
    assertEquals("360.0", purchase.totalBuyAmountTil.getEditText().getText().toString());
    type(purchase.paymentTil, "100");
    click(view(R.id.submitBtn));
    click(ShadowDialog.getLatestDialog().findViewById(R.id.closeTv));

    assertEquals("Submitted!!", ShadowToast.getTextOfLatestToast());
    next(MainActivity.class);
    List<Map<String, Object>> products = list("products", "products");
    assertEquals(2, products.size());
    assertEquals(24.0, stockOf(products, "Rice"));
    assertEquals(12.0, stockOf(products, "Sugar"));
    List<Map<String, Object>> suppliers = list("suppliers", "suppliers");
    assertEquals(1, suppliers.size());
    assertEquals(410.0, suppliers.get(0).get("supplier_prev_due"));
    assertEquals(150.0, suppliers.get(0).get("supplier_opening_due"));
    Map<String, Object> report = list("reports", "purchase_report").get(0);
    assertEquals(1L, report.get("purchase_id"));
    assertEquals(1L, report.get("supplier_id"));
    assertEquals(360.0, report.get("amount"));
    assertTrue(String.valueOf(report.get("transaction_no")).startsWith("SDTX_"));
    assertEquals(1L, doc("reports").get("last_purchase_id"));
    Map<String, Object> cash = list("reports", "cash_flow").get(0);
    assertEquals("Purchase", cash.get("desc"));
    assertEquals(2L, cash.get("type"));
    assertEquals(100.0, cash.get("out"));
    assertEquals(report.get("transaction_no"), cash.get("transaction_no"));
  }

  static Object stockOf(List<Map<String, Object>> products, String name) {
    for (Map<String, Object> product : products) {
      if (name.equals(product.get("productName"))) return product.get("stock");
    }
    return null;
  }

  @Test
  public void voucherPurchaseAddsNewSupplier() throws Exception {
    sellerDashboard();
    storedProduct(1, "Rice", 50, 60, 20, 5);
    click(view(R.id.purchaseLin));
    shown(SupplierListFrag.class);
    ((FloatingActionMenu) view(R.id.fab_menu)).open(false);
    idle();
    click(view(R.id.voucherFab));
    PurchaseTransactionFrag voucher = shown(PurchaseTransactionFrag.class);
    type(voucher.customerNameTil, "Nadia Store");
    type(voucher.mobNbTil, "01933000000");
    type(voucher.prevDueTil, "40");
    click(view(R.id.ll_prod_spinner));
    pickProduct(0, "2");
    click(view(R.id.submitBtn));
    click(ShadowDialog.getLatestDialog().findViewById(R.id.closeTv));

    assertEquals("Payment done!!", ShadowToast.getTextOfLatestToast());
    assertEquals(1L, doc("suppliers").get("supplier_count"));
    Map<String, Object> supplier = list("suppliers", "suppliers").get(0);
    assertEquals("Nadia Store", supplier.get("supplier_name"));
    assertEquals("01933000000", supplier.get("supplier_mob_nb"));
    assertEquals(40.0, supplier.get("supplier_prev_due"));
    Map<String, Object> report = list("reports", "purchase_report").get(0);
    assertEquals("Nadia Store", report.get("name"));
    assertEquals(1L, report.get("supplier_id"));
    assertEquals(100.0, report.get("amount"));
    assertNull(report.get("transaction_no"));
    assertNull(doc("reports").get("cash_flow"));
    assertEquals(22.0, list("products", "products").get(0).get("stock"));
  }
}
