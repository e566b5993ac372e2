/*
 * Drives a new seller's package screen, reached from the drawer after skipping the profile form.
 * It checks the prices and end date shown, switching to the free pack, and starting a paid
 * purchase. Results are read from the Realtime Database node package/"+88"+SELLER_MOBILE and from
 * the header colours, where white marks the active pack.
 */
package com.brarenix.smartpos.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.core.content.ContextCompat;
import app.nav.AppData;
import app.nav.AppUtils;
import app.payment.AmarPayFragment;
import app.prefs.ModeChecker;
import com.brarenix.smartpos.AppTestBase;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.common.profile.ProfileFrag;
import com.brarenix.smartpos.seller.pack.PackageFrag;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PackageTest extends AppTestBase {

  /**
   * Reads one field of the seller's package node through a single-value listener. idle() runs the
   * queued callback so the value is set before it is returned. Null comes back if the field is
   * absent or the read is cancelled. ExpiryTest reuses this helper.
   */
  static Object packageValue(String field) {
    AtomicReference<Object> value = new AtomicReference<>();
    FirebaseDatabase.getInstance().getReference().child("package").child("+88" + SELLER_MOBILE).child(field)
        .addListenerForSingleValueEvent(new ValueEventListener() {
          @Override public void onDataChange(DataSnapshot snapshot) { value.set(snapshot.getValue()); }
          @Override public void onCancelled(DatabaseError error) { }
        });
    idle();
    return value.get();
  }

  private PackageFrag packages() throws Exception {
    signUpSeller();
    click(view(R.id.skipTv));
    next(MainActivity.class);
    openDrawerItem(R.id.packageId);
    return shown(PackageFrag.class);
  }

  @Test
  public void viewPackages() throws Exception {
    PackageFrag pack = packages();
    assertEquals("BDT. 500/M", pack.packTwoChargeTV.getText().toString());
    assertEquals("BDT. 1000/M", pack.packThreeChargeTV.getText().toString());
    // Pack three's end date is the date AppUtils.getNextMonthDate gives, and the expected text
    // keeps two spaces after the colon.
    assertEquals("End date:  " + AppUtils.getNextMonthDate(), pack.packThreeDateTv.getText().toString());
    assertTrue(pack.packThreeDateTv.isShown());
    int white = ContextCompat.getColor(current, R.color.white);
    assertEquals(white, pack.packThreeHeaderTV.getCurrentTextColor());
    // Only pack three's header is white, so a freshly signed-up seller starts on pack three.
    assertTrue(white != pack.packTwoHeaderTV.getCurrentTextColor());
  }

  @Test
  public void switchToFreePackage() throws Exception {
    PackageFrag pack = packages();
    click(pack.pack1);
    click(inLatestDialog("Submit"));
    assertEquals("Package Changed Successfully", ShadowToast.getTextOfLatestToast());
    assertEquals("1", packageValue("package_type"));
    assertEquals(ContextCompat.getColor(current, R.color.white), pack.packOneHeaderTV.getCurrentTextColor());
    assertEquals(1, ModeChecker.getMode(current));

    openDrawerItem(R.id.profile);
    ProfileFrag profile = shown(ProfileFrag.class);
    assertEquals("", profile.userProfileShopName.getText().toString());
  }

  @Test
  public void buyGoldPackage() throws Exception {
    PackageFrag pack = packages();
    click(pack.pack2);
    click(inLatestDialog("Purchase"));
    // Confirming Purchase leaves the dialog label and the pack number in AppData's static fields
    // before the payment choices appear.
    assertEquals("Purchase", AppData.searchQuery);
    assertEquals("2", AppData.sellerName);
    assertTrue(view(R.id.payment_ll_id).isShown());
    click(view(R.id.bkash_rl));
    // The bKash row only shows a toast here; the aamarPay row opens its form with pack two's
    // monthly charge, 500, filled in.
    assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());
    click(view(R.id.amarpay_rl));
    AmarPayFragment pay = shown(AmarPayFragment.class);
    assertEquals("500", pay.amountInput.getText().toString());
    assertEquals("Pay BDT 500", pay.payButton.getText().toString());
    // Opening the payment form does not change the package: package_type stays "3" until a payment
    // goes through, as AmarPayTest shows.
    assertEquals("3", packageValue("package_type"));
  }
}
