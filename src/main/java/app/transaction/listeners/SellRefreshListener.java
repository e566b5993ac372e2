package app.transaction.listeners;

import com.brarenix.smartpos.seller.transactions.SellTransactionFrag;

import app.adapter.ProductSaleAdapter;

/**
 * when the product items of the sale change,
 * the total is refreshed
 */
public class SellRefreshListener implements ProductSaleAdapter.UpdateListener {
    /**
     * Recalculates the sale total whenever the items of the sale change.
     */
    public final SellTransactionFrag sellFrag;

    public SellRefreshListener(SellTransactionFrag sellFrag) {
        this.sellFrag = sellFrag;
    }

    @Override
    public void onDataChanged() {
        sellFrag.updateTotal();
    }
}
