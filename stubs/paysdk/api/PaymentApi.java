// Stand-in for the shurjoPay SDK's payment API: posts the payment XML, answered by an HTML page.
package paysdk.api;

import android.os.Handler;
import android.os.Looper;

import paysdk.payment.PaymentCallback;

public interface PaymentApi {

    Call sendPaymentData(String spData);

    class Call {
        private final String body;

        Call(String body) {
            this.body = body;
        }

        public void enqueue(PaymentCallback callback) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(body));
        }
    }
}
