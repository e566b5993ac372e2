// Stand-in for the shurjoPay SDK's web view client: a page load ends the wait; the return URL ends the payment with its status.
package paysdk.payment;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sm.shurjopaysdk.payment.PaymentActivity;

public class PaymentWebViewClient extends WebViewClient {
    private static final String RETURN_URL = "https://sdk.com";

    private final PaymentActivity activity;
    private final String[] spTranStatus;
    private final String[] spCode;

    public PaymentWebViewClient(PaymentActivity activity, String[] spTranStatus, String[] spCode) {
        this.activity = activity;
        this.spTranStatus = spTranStatus;
        this.spCode = spCode;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        PaymentActivity.dismissProgressDialog(activity);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!url.startsWith(RETURN_URL)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        spCode[0] = uri.getQueryParameter("spCode");
        spTranStatus[0] = uri.getQueryParameter("status");
        activity.sdkResponse = spTranStatus[0];
        activity.setResult("000".equals(spCode[0]) ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        activity.finish();
        return true;
    }
}
