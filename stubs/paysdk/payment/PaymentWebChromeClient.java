// Stand-in for the shurjoPay SDK's chrome client: shows page-load progress in PaymentActivity's progress bar.
package paysdk.payment;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.sm.shurjopaysdk.payment.PaymentActivity;

public class PaymentWebChromeClient extends WebChromeClient {
    private final PaymentActivity activity;

    public PaymentWebChromeClient(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
        activity.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }
}
