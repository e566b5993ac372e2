/*
 * Checks that a seller whose package end date has passed is moved back to the free package. After
 * sign-up the test writes yesterday's date as the end date in the Realtime Database. It then
 * expects package_type "1", mode 1, an expiry alert, and a Renew path that leads from the package
 * screen to the payment choices.
 */
package com.brarenix.smartpos.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import app.prefs.ModeChecker;
import com.brarenix.smartpos.AppTestBase;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.seller.pack.PackageFrag;
import com.google.firebase.database.FirebaseDatabase;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ExpiryTest extends AppTestBase {

  /**
   * Looks through every dialog Robolectric has shown and returns true only for one still showing
   * whose message text starts with "Your package ended". Dialogs without a standard message view
   * are skipped.
   */
  private static boolean expiryShown() {
    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
      TextView message = dialog.findViewById(android.R.id.message);
      if (dialog.isShowing() && message != null && message.getText().toString().startsWith("Your package ended")) return true;
    }
    return false;
  }

  @Test
  public void expiredPackageFallsBackToFree() throws Exception {
    signUpSeller();
    click(view(R.id.skipTv));
    next(MainActivity.class);
    assertFalse(expiryShown());
    assertEquals(3, ModeChecker.getMode(current));

    Calendar yesterday = Calendar.getInstance();
    yesterday.add(Calendar.DAY_OF_MONTH, -1);
    // Formatting as yyyy/MM/dd with an English locale one day before today puts the end date in
    // the past whenever the test runs.
    String ended = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH).format(yesterday.getTime());
    FirebaseDatabase.getInstance().getReference().child("package").child("+88" + SELLER_MOBILE).child("end_date").setValue(ended);
    // idle lets the app's database listener see the new end date and react before the asserts
    // below.
    idle();

    assertEquals("1", PackageTest.packageValue("package_type"));
    assertEquals(1, ModeChecker.getMode(current));
    assertTrue(expiryShown());
    click(inLatestDialog("Renew"));
    PackageFrag pack = shown(PackageFrag.class);
    // The free pack's header turns white, the same colour PackageTest expects on the active pack.
    assertEquals(ContextCompat.getColor(current, R.color.white), pack.packOneHeaderTV.getCurrentTextColor());
    click(pack.pack3);
    click(inLatestDialog("Purchase"));
    assertTrue(view(R.id.payment_ll_id).isShown());
  }
}
