/*
 * Opens the order screen for one product and passes its image, name, id and sell price as strings
 * in a map. The position is fixed when the listener is made, so the click reads whatever product
 * sits at that index in the adapter's list at that moment.
 */
package app.adapter;

import android.view.View;

import app.nav.AppUtils;

import com.brarenix.smartpos.buyer.order.OrderSendFrag;

import java.util.HashMap;

public class ProductClickListener implements View.OnClickListener {
    public final OnlineProductAdapter adapter;
    public final int position;

    @Override
    public void onClick(View v) {
        HashMap<String, String> param = new HashMap<>();
        param.put("img", adapter.products.get(position).getImg());
        param.put("name", adapter.products.get(position).getProductName());
        param.put("prod_id", String.valueOf(adapter.products.get(position).getProduct_id()));
        param.put("price", String.valueOf(adapter.products.get(position).getProductSellPrice()));
        AppUtils.openFragmentWithData(adapter.context, new OrderSendFrag(), param);
    }

    public ProductClickListener(OnlineProductAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
