/*
 * Wraps an aamarPay init result handler in a TransactionInfoListener that only stores it.
 */
package app.payment;

import com.aamarpay.library.AamarPay;

public class PaymentListenerHolder implements AamarPay.TransactionInfoListener {
    public final AamarPay.onInitListener resultHandler;

    public PaymentListenerHolder(AamarPay.onInitListener resultHandler) {
        this.resultHandler = resultHandler;
    }
}
