/*
 * Recomputes the purchase total when the product adapter reports a data change. It reaches the
 * fragment through the load listener that created it.
 */
package app.transaction.listeners;

import com.brarenix.smartpos.seller.transactions.PurchaseTransactionFrag;

import app.adapter.SaleProductAdapter;

public class PurchaseNestedRefreshListener implements SaleProductAdapter.OnDataChangedListener {
    public final ProductsLoadListener outer;

    public PurchaseNestedRefreshListener(ProductsLoadListener loadListener) {
        outer = loadListener;
    }

    @Override
    public void onDataChanged() {
        PurchaseTransactionFrag.refreshTotalAmount(outer.purchaseFrag);
    }
}
