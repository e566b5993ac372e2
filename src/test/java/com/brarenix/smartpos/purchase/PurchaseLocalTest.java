package com.brarenix.smartpos.purchase;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.seller.cashflow.CashFlowFrag;
import com.brarenix.smartpos.seller.purchase.SupplierListFrag;
import com.brarenix.smartpos.seller.purchase.payment.PaymentFrag;
import com.brarenix.smartpos.seller.purchase.supplier.SupplierAddFrag;
import com.brarenix.smartpos.seller.purchase.supplier.SupplierHomeFrag;
import com.brarenix.smartpos.seller.transactions.PurchaseTransactionFrag;
import app.db.dao.helper.DatabaseHelper;
import com.github.clans.fab.FloatingActionMenu;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 19-23 on the Free package: suppliers, purchases and payments in the local database. */
public class PurchaseLocalTest extends ShopTestBase {

  @Test
  public void freePackageSupplierPurchaseAndPayment() throws Exception {
    sellerDashboard();
    freePackage();
    click(withText(R.string.dashboard));
    click(view(R.id.supplierLin));
    click(view(R.id.newCustomerCv));
    SupplierAddFrag add = shown(SupplierAddFrag.class);
    type(add.customerNameTil, "Karim Traders");
    type(add.mobNbTil, "01911000000");
    type(add.prevDueTil, "150");
    click(add.submitBtn);
    assertEquals("Supplier added successfully...", ShadowToast.getTextOfLatestToast());
    assertEquals("1:Karim Traders", one("SELECT supplier_name FROM supplier_table"));
    assertEquals("1:150.0", one("SELECT _amount FROM p_due_reports WHERE _desc = 'Opening'"));

    SQLiteDatabase db = new DatabaseHelper(current).getWritableDatabase();
    ContentValues rice = new ContentValues();
    rice.put("product_name", "Rice");
    rice.put("product_code", 1);
    rice.put("product_quantity", 1.0);
    rice.put("product_buy_price", 50.0);
    rice.put("product_sell_price", 60.0);
    rice.put("opening_quantity", 20.0);
    rice.put("unit_type", "Kg");
    db.insert("product_table", null, rice);

    clickListRow(shown(SupplierHomeFrag.class).supplierLv, 0);
    PurchaseTransactionFrag purchase = shown(PurchaseTransactionFrag.class);
    PurchaseTest.pickProduct(1, "4");
    type(purchase.paymentTil, "100");
    click(view(R.id.submitBtn));
    click(ShadowDialog.getLatestDialog().findViewById(R.id.closeTv));
    assertEquals("1:24.0", one("SELECT opening_quantity FROM product_table"));
    assertEquals("1:250.0", one("SELECT supplier_prev_due FROM supplier_table"));
    assertEquals("1:200.0", one("SELECT purchase_amount FROM purchase_reports"));
    assertEquals("1:100.0", one("SELECT cash_flow_out FROM cash_flow WHERE cash_flow_type = 2"));

    next(MainActivity.class);
    click(withText(R.string.dashboard));
    click(view(R.id.purchase_payment_lin));
    clickListRow(shown(SupplierListFrag.class).supplierLv, 0);
    PaymentFrag payment = shown(PaymentFrag.class);
    assertEquals("250.0", payment.dueTil.getEditText().getText().toString());
    type(payment.paymentTil, "50");
    click(view(R.id.submitDueBtn));
    shown(CashFlowFrag.class);
    assertEquals("1:200.0", one("SELECT supplier_prev_due FROM supplier_table"));
    assertEquals("1:50.0", one("SELECT cash_flow_out FROM cash_flow WHERE cash_flow_type = 7"));

    click(withText(R.string.dashboard));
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
    PurchaseTest.pickProduct(1, "2");
    click(view(R.id.submitBtn));
    click(ShadowDialog.getLatestDialog().findViewById(R.id.closeTv));
    assertEquals("1:40.0", one("SELECT supplier_prev_due FROM supplier_table WHERE supplier_name = 'Nadia Store'"));
    assertEquals("1:100.0", one("SELECT purchase_amount FROM purchase_reports WHERE purchase_customer_name = 'Nadia Store'"));
    assertEquals("1:26.0", one("SELECT opening_quantity FROM product_table"));
  }
}
