/*
 * Recomputes the purchase total whenever the product adapter reports a data change. It holds the
 * fragment directly rather than through a load listener.
 */
package app.transaction.listeners;

import com.brarenix.smartpos.seller.transactions.PurchaseTransactionFrag;

import app.adapter.SaleProductAdapter;

public class PurchaseRefreshListener implements SaleProductAdapter.OnDataChangedListener {
    public final PurchaseTransactionFrag purchaseFrag;

    public PurchaseRefreshListener(PurchaseTransactionFrag purchaseFrag) {
        this.purchaseFrag = purchaseFrag;
    }

    @Override
    public void onDataChanged() {
        PurchaseTransactionFrag.refreshTotalAmount(purchaseFrag);
    }
}
