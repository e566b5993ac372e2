/*
 * Checks buying and renewing a package through the aamarPay form. payFor signs up a seller, opens
 * the package screen, confirms the given pack and fills the form's text fields. A pay click made
 * before AamarPay.approveNextPayment leaves the package as it was. After approval the test reads
 * the new type and dates from the Realtime Database package node and expects the app to restart at
 * SplashActivity.
 */
package com.brarenix.smartpos.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import app.nav.AppUtils;
import app.payment.AmarPayFragment;
import com.aamarpay.library.AamarPay;
import com.brarenix.smartpos.AppTestBase;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.common.activity.SplashActivity;
import com.brarenix.smartpos.seller.pack.PackageFrag;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AmarPayTest extends AppTestBase {

  /**
   * Repeats PackageTest.packageValue, which is package-private in another package. idle() runs the
   * single-value callback before the value is returned, and the value is null when the field is
   * absent.
   */
  private static Object packageValue(String field) {
    AtomicReference<Object> value = new AtomicReference<>();
    FirebaseDatabase.getInstance().getReference().child("package").child("+88" + SELLER_MOBILE).child(field)
        .addListenerForSingleValueEvent(new ValueEventListener() {
          @Override public void onDataChange(DataSnapshot snapshot) { value.set(snapshot.getValue()); }
          @Override public void onCancelled(DatabaseError error) { }
        });
    idle();
    return value.get();
  }

  /** A new seller on the package screen picks a pack, confirms with the given label and chooses aamarPay. */
  private AmarPayFragment payFor(int pack, String label) throws Exception {
    signUpSeller();
    click(view(R.id.skipTv));
    next(MainActivity.class);
    openDrawerItem(R.id.packageId);
    shown(PackageFrag.class);
    click(view(pack));
    click(inLatestDialog(label));
    click(view(R.id.amarpay_rl));
    AmarPayFragment pay = shown(AmarPayFragment.class);
    type(pay.customerNameInput, "Rahim Uddin");
    type(pay.currencyInput, "BDT");
    type(pay.descriptionInput, "SmartPOS package");
    return pay;
  }

  @Test
  public void buyGoldWithAamarPay() throws Exception {
    AmarPayFragment pay = payFor(R.id.pack2, "Purchase");
    // Without approval the payment does not go through: the package stays "3" and no success toast
    // appears.
    click(pay.payButton);
    assertEquals("3", packageValue("package_type"));
    assertNotEquals("Payment successfully completed", ShadowToast.getTextOfLatestToast());

    // Once the payment is approved, the next click moves the package to "2", running from today to
    // the date one month on.
    AamarPay.approveNextPayment();
    click(pay.payButton);
    assertEquals("2", packageValue("package_type"));
    assertEquals(AppUtils.getCurrentDate(), packageValue("start_date"));
    assertEquals(AppUtils.getNextMonthDate(), packageValue("end_date"));
    assertEquals("Payment successfully completed", ShadowToast.getTextOfLatestToast());
    next(SplashActivity.class);
  }

  @Test
  public void renewAddsThirtyDaysToTheEndDate() throws Exception {
    AmarPayFragment pay = payFor(R.id.pack3, "Renew");
    AamarPay.approveNextPayment();
    click(pay.payButton);
    SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
    // The renewal adds 2592000000 ms (30 × 24 × 3600 × 1000, thirty days) to the one-month end
    // date. Parsing and reformatting as yyyy/MM/dd makes it comparable to the stored string.
    String renewed = format.format(new Date(format.parse(AppUtils.getNextMonthDate()).getTime() + 2592000000L));
    assertEquals(renewed, packageValue("end_date"));
    // Renewing keeps the package type at "3".
    assertEquals("3", packageValue("package_type"));
    next(SplashActivity.class);
  }
}
