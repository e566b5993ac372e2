/*
 * Dialog button listener that passes the stored product to the adapter's removeProductFromCloud
 * once the button is pressed. The adapter and the product are fixed when the listener is built.
 */
package products.adapter;

import android.content.DialogInterface;

import com.brarenix.smartpos.common.model.OnlineProductModel;

//triggers after user confirmation about deleting a product from database
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final ProductListAdapter adapter;
    public final OnlineProductModel product;

    public DeleteConfirmListener(ProductListAdapter adapter,
                                 OnlineProductModel productModel) {
        this.adapter = adapter;
        this.product = productModel;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index is ignored, so this listener runs the same removal whichever button it
        // is attached to.
        adapter.removeProductFromCloud(product);
    }
}
