/*
 * ArrayAdapter that renders each product as a list row showing its code, name and stock with unit.
 * The name is coloured red when stock has fallen to its alert level and green otherwise. Rows are
 * inflated from the layout passed to the constructor, and a convertView handed back by the list is
 * reused.
 */
package app.seller.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.product.ProductModel;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class ProductAdapter extends ArrayAdapter<ProductModel> {
    public Context context;
    /**
     * Row layout resource, the same one passed to the superclass.
     */
    public int layoutRes;

    public ProductAdapter(Context context, int resource, ArrayList<ProductModel> objects) {
        super(context, resource, objects);

        layoutRes = resource;
        this.context = context;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // The row is inflated without a parent, so no parent layout params are applied to its
            // root.
            view = inflater.inflate(layoutRes, null);
        }
        // get the current product
        ProductModel currentProduct = getItem(position);
        if (currentProduct != null) {
            TextView productCode = view.findViewById(R.id.sample_prod_code);
            TextView productName = view.findViewById(R.id.sample_prod_name);
            TextView productStock = view.findViewById(R.id.sample_stock);

            double alert = currentProduct.getAlert_qty();
            double stock = currentProduct.getStock();

            // Red when stock is zero or at or below the alert quantity; green otherwise.
            if (stock == 0 || alert >= stock) {
                productName.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
            } else {
                productName.setTextColor(ContextCompat.getColor(getContext(), R.color.green));
            }

            productCode.setText(String.valueOf(currentProduct.getProduct_code()));
            productName.setText(currentProduct.getProductName());
            // Stock is printed as a double, e.g. 12.0 with unit "kg" shows "12.0 kg".
            productStock.setText(String.valueOf(currentProduct.getStock()) + " " + currentProduct.getUnitType());
        }
        return view;
    }
}
