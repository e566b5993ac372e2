// Stand-in for the shurjoPay SDK's payment callback: shows the server's answer page in PaymentActivity.
package paysdk.payment;

import com.sm.shurjopaysdk.payment.PaymentActivity;

public class PaymentCallback {
    private final PaymentActivity activity;

    public PaymentCallback(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onResponse(String body) {
        PaymentActivity.loadPaymentHtml(activity, body);
    }
}
