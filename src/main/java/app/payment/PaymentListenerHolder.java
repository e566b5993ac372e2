package app.payment;

import h.a.a.a;

public class PaymentListenerHolder implements a.d_2 {
    public final a.e_2 resultHandler;

    public PaymentListenerHolder(a.e_2 resultHandler) {
        this.resultHandler = resultHandler;
    }
}
