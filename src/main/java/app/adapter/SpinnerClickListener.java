package app.adapter;

import android.util.Log;
import android.view.View;

import com.brarenix.smartpos.common.product.ProductModel;

import java.util.ArrayList;

/**
 * Opens the product picker for the tapped row's product. The product list read here is not
 * used.
 */
public class SpinnerClickListener implements View.OnClickListener {
    public final SaleProductAdapter owner;
    public final SaleProductAdapter.ProductViewHolder item;

    @Override
    public void onClick(View v) {
        Log.d("spinner_test", "clicked");
        ArrayList<ProductModel> products = owner.sourceProducts;
        owner.showProductListDialog(item, owner.items.get(item.getAdapterPosition()));
    }

    public SpinnerClickListener(SaleProductAdapter owner, SaleProductAdapter.ProductViewHolder h) {
        this.owner = owner;
        this.item = h;
    }
}
