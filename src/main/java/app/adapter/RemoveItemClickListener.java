package app.adapter;

import android.view.View;

import com.brarenix.smartpos.common.product.ProductModel;

/**
 * Removes the tapped row's product but always keeps at least one item. The index is read
 * before removal so the removal notice targets the right row; a row already removed is left.
 */
public class RemoveItemClickListener implements View.OnClickListener {
    public final SaleProductAdapter owner;
    public final ProductModel product;

    @Override
    public void onClick(View v) {
        if (owner.items.size() > 1 && owner.items.contains(product)) {
            int position = owner.items.indexOf(product);
            owner.items.remove(product);

            owner.notifyItemRangeRemoved(position, 1);
            owner.changeListener.onDataChanged();
        }
    }

    public RemoveItemClickListener(SaleProductAdapter owner, ProductModel product) {
        this.owner = owner;
        this.product = product;
    }
}
