/*
 * Runs the shurjoPay payment activity directly, with a PaymentRequestModel in its data extra and a
 * test sdk-type. It checks that the web page reports the transaction status and that the progress
 * dialog hides once the page finishes. Following the page's link must finish the activity with a
 * matching result. Without a prior call to PaymentServer.approveNextPayment, the test expects the
 * page to report Cancelled; after the call it expects Success.
 */
package com.brarenix.smartpos.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import com.brarenix.smartpos.AppTestBase;
import com.sm.shurjopaysdk.payment.PaymentActivity;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;
import paysdk.api.PaymentServer;
import paysdk.model.PaymentRequestModel;

public class ShurjoPayTest extends AppTestBase {

  /** Opens the payment screen with its data extra, lets the page load and follows its link back to the shop. */
  private PaymentActivity payAndReturn(String expectedStatus) {
    // The explicit class name under the app package makes the intent resolve to the SDK's
    // activity.
    Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("data", new PaymentRequestModel()).putExtra("sdk-type", "test");
    intent.setClassName("com.brarenix.smartpos", PaymentActivity.class.getName());
    PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
    idle();
    ShadowWebView web = Shadows.shadowOf(payment.webView);
    // The page is loaded into the WebView as data, so its HTML is read from the shadow's last
    // loaded data.
    String page = web.getLastLoadData().data;
    assertTrue(page, page.contains("Transaction " + expectedStatus));
    assertTrue(payment.progressDialog.isShowing());
    web.getWebViewClient().onPageFinished(payment.webView, "about:blank");
    assertFalse(payment.progressDialog.isShowing());
    // The first href in the page is the link back to the shop. The WebView client must claim it,
    // which finishes the activity and records the status in sdkResponse.
    Matcher link = Pattern.compile("href=\"(.*?)\"").matcher(page);
    assertTrue(link.find());
    assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(payment.webView, link.group(1)));
    assertTrue(payment.isFinishing());
    assertEquals(expectedStatus, payment.sdkResponse);
    return payment;
  }

  @Test
  public void payOnTheShurjoPayScreen() {
    assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(payAndReturn("Cancelled")).getResultCode());
    PaymentServer.approveNextPayment();
    assertEquals(Activity.RESULT_OK, Shadows.shadowOf(payAndReturn("Success")).getResultCode());
  }

  @Test
  public void theScreenNeedsItsDataExtra() {
    // Without the data extra the activity fails during setup with a NullPointerException.
    assertThrows(NullPointerException.class, () -> Robolectric.buildActivity(PaymentActivity.class).setup());
  }
}
