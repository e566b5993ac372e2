/*
 * Lists ordered products as table-like rows, each showing a running number, the product name, the
 * given quantity and the total price. Every getView call inflates a new row instead of reusing
 * convertView, and reads straight from the list given to the constructor.
 */
package app.notification;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.product.ProductModel;

import java.util.ArrayList;

public class SampleProductAdapter extends ArrayAdapter<ProductModel> {
    public final Context context;
    public ArrayList<ProductModel> products = null;

    public SampleProductAdapter(Context context, ArrayList<ProductModel> products) {
        super(context, R.layout.sample_ordered_products, products);
        this.context = context;
        this.products = products;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = layoutInflater.inflate(R.layout.sample_ordered_products, parent, false);
        TextView sl = rowView.findViewById(R.id.sample_prod_code);
        TextView prodName = rowView.findViewById(R.id.sample_prod_name);
        TextView stock = rowView.findViewById(R.id.sample_stock);
        TextView price = rowView.findViewById(R.id.sample_price);

        // Numbering is one-based from the row position, so position 0 shows 1 and position 4 shows
        // 5.
        sl.setText(String.valueOf(position + 1));
        prodName.setText(products.get(position).getProductName());
        // String.valueOf makes setText show the number as text. An int passed straight to setText
        // would be read as a string resource id.
        stock.setText(String.valueOf(products.get(position).getGivenQnty()));
        price.setText(String.valueOf(products.get(position).getTotalPrice()));

        return rowView;
    }
}
