/*
 * Completion callback for the cloud update that removes a product. When the update succeeds, it
 * shows a toast, drops the product from the adapter's local list and redraws the rows.
 */
package products.adapter;

import android.widget.Toast;

import com.brarenix.smartpos.common.model.OnlineProductModel;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import es.dmoral.toasty.Toasty;

public class ProductDeleteCallback implements OnCompleteListener<Void> {
    public final ProductListAdapter adapter;
    public final OnlineProductModel product;

    public ProductDeleteCallback(ProductListAdapter adapter, OnlineProductModel product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onComplete(Task<Void> aDocumentTask) {
        // If the task fails, nothing happens: the row stays visible and no message is shown.
        if (aDocumentTask.isSuccessful()) {
            Toasty.success(adapter.context, "Product deleted", Toast.LENGTH_SHORT).show();
            adapter.remove(product);
            adapter.notifyDataSetChanged();
        }
    }
}
