/*
 * Shows online products in a RecyclerView. Each row shows the product image, loaded into both the
 * thumbnail and a second image view, along with the name and sell price. A tap on the cart icon
 * goes to CartClickListener, and a tap on the thumbnail goes to ProductClickListener, which opens
 * an order screen for that product. context, rootView and activity are public fields so those
 * listener classes can reach them; CategoryAnimatorListener, for example, looks up its count view
 * through rootView.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.product.ProductModel;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class OnlineProductAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * The list passed to the constructor is kept as is. Listeners look up products by index in
     * this list when they are tapped, so if it changes without a notify, a tap can reach a
     * different product.
     */
    public ArrayList<ProductModel> products;
    public View rootView;
    public Activity activity;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.sample_online_product_category, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductViewHolder h = (ProductViewHolder) holder;
        // OFFLINE makes Picasso load from its cache only, so an image that was never cached stays
        // empty instead of being fetched from the network.
        NetworkPolicy s = NetworkPolicy.OFFLINE;
        // Rows with a null or empty image URL load no image, and both views are cleared so a
        // recycled view does not keep the previous row's picture.
        if ((products.get(position).getImg() != null) &&
                (!products.get(position).getImg().isEmpty()) &&
                (!products.get(position).getImg().equals(""))) {
            Picasso.get().load(products.get(position).getImg())
                    .networkPolicy(s)
                    .into(h.thumbnail, new ThumbnailCallback(this, position, h));
            Picasso.get().load(products.get(position).getImg())
                    .networkPolicy(s)
                    .into(h.copyIcon, new CopyIconCallback(this, position, h));
        } else {
            Picasso.get().cancelRequest(h.thumbnail);
            Picasso.get().cancelRequest(h.copyIcon);
            h.thumbnail.setImageDrawable(null);
            h.copyIcon.setImageDrawable(null);
        }
        h.nameText.setText(products.get(position).getProductName());
        h.priceText.setText(String.valueOf(products.get(position).getProductSellPrice()));
        // New listeners are set on every bind so a recycled row never keeps the previous product's
        // handlers. ProductClickListener keeps the position as it was at bind time.
        h.cartButton.setOnClickListener(new CartClickListener(this, h));
        h.thumbnail.setOnClickListener(new ProductClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public OnlineProductAdapter(Context context, ArrayList<ProductModel> products, View rootView, Activity activity) {
        this.context = context;
        this.products = products;
        this.rootView = rootView;
        this.activity = activity;
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail, copyIcon, cartButton;
        public TextView nameText, priceText;

        public ProductViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.sample_prod_img);
            nameText = view.findViewById(R.id.sample_prod_name);
            priceText = view.findViewById(R.id.sample_product_price);
            copyIcon = view.findViewById(R.id.itemCopyIV);
            cartButton = view.findViewById(R.id.cartSample);
        }
    }
}
