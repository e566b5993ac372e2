package products.adapter;

import android.widget.Toast;

import com.brarenix.smartpos.common.model.OnlineProductModel;

import h.j.a.b.m.d_2;
import h.j.a.b.m.i_2;

import j.a.a.e_2;

/**
 * Finishes a cloud delete by dropping the product from the local list.
 */
public class ProductDeleteCallback implements d_2<Void> {
    public final ProductListAdapter adapter;
    public final OnlineProductModel product;

    public ProductDeleteCallback(ProductListAdapter adapter, OnlineProductModel product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void a(i_2<Void> aDocumentTask) {
        // The local list changes only when the cloud update succeeded, so a failed update leaves
        // the row in place.
        if (aDocumentTask.q()) {
            e_2.g(adapter.context, "Product deleted", Toast.LENGTH_SHORT).show();
            adapter.remove(product);
            // Redraws the list so the stripe colours follow the new positions.
            adapter.notifyDataSetChanged();
        }
    }
}
