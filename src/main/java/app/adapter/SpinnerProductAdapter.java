/*
 * Shows products as picker rows with their name and sell price. It keeps the list it is given as
 * the same object, so changes to that list appear after a notify call. Each row's layout is chosen
 * from the product's own view type.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.product.ProductModel;

import java.util.List;

public class SpinnerProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

   public List<ProductModel> products;

    public SpinnerProductAdapter(List<ProductModel> products) {
        this.products = products;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (products == null)
            return 0;
        else
            return products.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (products != null) {
            ProductModel object = products.get(position);
            // A null entry falls back to view type 0.
            if (object != null) {
                int viewType = object.getViewType();
                return viewType;
            }
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder  onCreateViewHolder(ViewGroup parent, int i) {
        View v = null;
        // Only view type 0 has a layout; any other type reaches the return of null below.
        switch (i) {
            case 0:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.sample_spinner_layout, parent, false);
                SpinnerViewHolder spinnerHolder = new SpinnerViewHolder(v);
                return spinnerHolder;
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProductModel productName = products.get(position);
        SpinnerViewHolder holder;
        // A null entry leaves the holder untouched.
        if (productName != null)
            switch (productName.getViewType()) {
                case 0:
                    holder = (SpinnerViewHolder) viewHolder;
                    holder.nameText.setText(productName.getProductName());
                    // The sell price is written with String.valueOf, so 12.5 shows as "12.5" and
                    // 10 shows as "10.0".
                    holder.priceText.setText(String.valueOf(productName.getProductSellPrice()));
                default:

            }
    }

    public static class SpinnerViewHolder extends  RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView priceText ;
        public SpinnerViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.prod_name);
            priceText = itemView.findViewById(R.id.prod_price_per_qnty);
        }
    }
}
