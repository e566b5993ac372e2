/*
 * Handles pull to refresh on the payment form by asking the fragment's AamarPay helper for a new
 * transaction id and showing it. It needs paymentHelper and transactionIdInput already set by
 * onCreateView.
 */
package app.payment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class PaymentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final AmarPayFragment fragment;
    public final SwipeRefreshLayout swipeLayout;

    public PaymentRefreshListener(AmarPayFragment fragment, SwipeRefreshLayout swipeLayout) {
        this.fragment = fragment;
        this.swipeLayout = swipeLayout;
    }

    @Override
    public void onRefresh() {
        fragment.transactionId = fragment.paymentHelper.generate_trx_id();
        fragment.transactionIdInput.setText(fragment.transactionId);
        // The id is generated synchronously, so the spinner is stopped right away.
        swipeLayout.setRefreshing(false);
    }
}
