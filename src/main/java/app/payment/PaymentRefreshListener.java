package app.payment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class PaymentRefreshListener implements SwipeRefreshLayout.h_2 {
    public final AmarPayFragment fragment;
    public final SwipeRefreshLayout swipeLayout;

    public PaymentRefreshListener(AmarPayFragment fragment, SwipeRefreshLayout swipeLayout) {
        this.fragment = fragment;
        this.swipeLayout = swipeLayout;
    }

    @Override
    public void a() {
        fragment.transactionId = fragment.paymentHelper.b();
        fragment.transactionIdInput.setText(fragment.transactionId);
        swipeLayout.setRefreshing(false);
    }
}
