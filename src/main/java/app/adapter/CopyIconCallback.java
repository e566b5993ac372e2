/*
 * Picasso callback for a product row's image load. Success needs no action. On failure the error
 * is logged and the product's getImg() image at the stored position is loaded into the row's
 * thumbnail with no callback, so a second failure is not retried.
 */
package app.adapter;

import android.util.Log;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class CopyIconCallback implements Callback {
    public final OnlineProductAdapter adapter;
    public final int position;
    public final OnlineProductAdapter.ProductViewHolder holder;

    public CopyIconCallback(OnlineProductAdapter adapter, int position, OnlineProductAdapter.ProductViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(Exception e) {
        Log.d("offline_error", e.toString());
        Picasso.get()
                .load(adapter.products.get(position).getImg())
                .into(holder.thumbnail, null);
    }
}
