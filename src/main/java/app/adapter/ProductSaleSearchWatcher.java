/*
 * Drives the product picker's search field by switching between the full product list and a search
 * list. On each non-empty text it rebuilds the search list from the owner's filteredProducts,
 * keeping their order and skipping products without a name. On empty text it shows the full list
 * again. In effect the matching is a case-insensitive substring test, done through two checks.
 */
package app.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarenix.smartpos.common.product.ProductModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProductSaleSearchWatcher implements TextWatcher {
    public final ProductSaleAdapter owner;
    public final RecyclerView defaultList;
    public final RecyclerView searchList;

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (!s.toString().isEmpty()) {
            // Empty text restores the full list.
            defaultList.setVisibility(View.GONE);
            searchList.setVisibility(View.VISIBLE);
            List<ProductModel> searchProduct = new ArrayList<>();
            // Starting from an empty adapter clears the results of the previous keystroke.
            searchList.setAdapter(new SpinnerProductAdapter(searchProduct));
            Iterator<ProductModel> iterator = owner.filteredProducts.iterator();
            while (iterator.hasNext()) {
                ProductModel product = iterator.next();
                String productName = product.getProductName();
                if (productName != null) {
                    // The first check compares the typed text, unchanged, with the upper-cased
                    // name, so typing "RI" matches "Rice". Failing that, both sides are
                    // lower-cased, so "ri" matches too. The text is not trimmed, so "rice " does
                    // not match a name that ends in "Rice".
                    String upperCasePattern = s.toString();
                    String lowerCaseProductName = product.getProductName().toUpperCase();
                    if (lowerCaseProductName
                            .contains(upperCasePattern)) {
                        searchProduct.add(product);
                        // A new adapter is set on every match, so the final list holds all
                        // matches; when nothing matches, the empty list set above stays on screen.
                        RecyclerView.Adapter list = new SpinnerProductAdapter(searchProduct);
                        searchList.setAdapter(list);
                        list.notifyDataSetChanged(); // refresh ui
                    } else {
                        lowerCaseProductName = product.getProductName().toLowerCase();
                        if (lowerCaseProductName
                                .contains(s.toString().toLowerCase())) {
                            searchProduct.add(product);
                            RecyclerView.Adapter list = new SpinnerProductAdapter(searchProduct);
                            searchList.setAdapter(list);
                            list.notifyDataSetChanged(); // refresh ui
                        }

                    }
                }
            }
        } else {
            searchList.setVisibility(View.GONE);
            defaultList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * productList becomes defaultList, the list shown whenever the search text is empty.
     */
    public ProductSaleSearchWatcher(ProductSaleAdapter owner, RecyclerView productList, RecyclerView searchList) {
        super();
        this.owner = owner;
        this.defaultList = productList;
        this.searchList = searchList;
    }

}
