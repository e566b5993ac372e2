package com.brarenix.smartpos.sale;

import android.app.Dialog;
import app.prefs.ModeChecker;
import com.brarenix.smartpos.AppTestBase;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.seller.home.SellerHomeFrag;
import com.brarenix.smartpos.seller.products.add.AddOfflineProductFrag;
import com.brarenix.smartpos.seller.products.add.OnlineAddEditProductFrag;
import com.brarenix.smartpos.seller.sale.customer.CustomerAddFrag;
import com.brarenix.smartpos.seller.sale.customer.CustomerSearchFrag;
import com.github.clans.fab.FloatingActionMenu;
import com.google.firebase.firestore.FirebaseFirestore;
import java.util.Map;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The steps the sale and customer jobs share: a seller on the home screen, its customers and products (on a phone-sized screen). */
@Config(qualifiers = "w411dp-h891dp")
public abstract class SaleTestBase extends AppTestBase {
  public static final String UID = "+88" + SELLER_MOBILE;

  /** A new seller past the profile step (its skip link), on the home screen. */
  public SellerHomeFrag sellerHome() throws InterruptedException {
    signUpSeller();
    click(view(R.id.skipTv));
    next(MainActivity.class);
    return shown(SellerHomeFrag.class);
  }

  /** Opens one of the home screen's floating menu entries. */
  public void homeMenu(int entryId) {
    FloatingActionMenu menu = view(R.id.fab_menu);
    menu.open(false);
    idle();
    click(view(entryId));
  }

  /** Adds a customer from the home screen's menu through the blank form; back on the home screen. */
  public SellerHomeFrag addCustomer(String name, String mobile, String due) {
    homeMenu(R.id.addCustomerFab);
    click(shown(CustomerSearchFrag.class).newCustomerCv);
    CustomerAddFrag form = shown(CustomerAddFrag.class);
    type(form.customerNameTil, name);
    type(form.mobNbTil, mobile);
    type(form.prevDueTil, due);
    click(form.submitBtn);
    return shown(SellerHomeFrag.class);
  }

  /** Adds a product from the dashboard (the offline form on the free package); back on the home screen. */
  public SellerHomeFrag addProduct(String name, String quantity, String buyPrice, String sellPrice) throws InterruptedException {
    click(withText(R.string.dashboard));
    click(view(R.id.addProductsLin));
    if (ModeChecker.getMode(current) == 1) {
      AddOfflineProductFrag form = shown(AddOfflineProductFrag.class);
      type(form.prodNameTil, name);
      type(form.openingQntyTil, quantity);
      type(form.productBuyingPriceTil, buyPrice);
      type(form.productSellingPriceTil, sellPrice);
      type(form.unitTypeDropdown, "kg");
      click(view(R.id.submitBtn));
      click(withText(R.string.home));
    } else {
      OnlineAddEditProductFrag form = shown(OnlineAddEditProductFrag.class);
      type(form.prodNameTil, name);
      type(form.openingQntyTil, quantity);
      type(form.alertQntyTil, "1");
      type(form.productBuyingPriceTil, buyPrice);
      type(form.productSellingPriceTil, sellPrice);
      type(form.categoryDropdown, "Grocery");
      type(form.filledExposedDropdown, "kg");
      click(view(R.id.submitBtn));
      next(MainActivity.class);
    }
    return shown(SellerHomeFrag.class);
  }

  /** Picks a product in the product dialog shown last and gives its quantity in the dialog that follows. */
  public void pickProduct(int position, String quantity) {
    Dialog picker = ShadowDialog.getLatestDialog();
    tapRow(picker.findViewById(R.id.productListRv), position);
    Dialog quantityDialog = ShadowDialog.getLatestDialog();
    type(quantityDialog.findViewById(R.id.qntyDlgTil), quantity);
    click(quantityDialog.findViewById(R.id.submitQntyDlgBtn));
  }
}
