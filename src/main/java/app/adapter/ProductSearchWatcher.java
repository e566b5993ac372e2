/*
 * Runs a live product search for SaleProductAdapter. On each text change it rebuilds
 * owner.searchResults from owner.filteredProducts and shows the result in resultList through
 * SpinnerProductAdapter. Because searchResults is replaced at the same time as the adapter, it
 * always refers to the list currently shown.
 */
package app.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarenix.smartpos.common.product.ProductModel;

import java.util.ArrayList;

/**
 * Filters filteredProducts by name while typing and swaps between the suggestion list and the result
 * list. Empty text brings the suggestions back.
 */
public class ProductSearchWatcher implements TextWatcher {
    public final SaleProductAdapter owner;
    public final RecyclerView suggestionList;
    public final RecyclerView resultList;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs on every keystroke, and each run scans the whole filtered list again.
        String typeValue = s.toString();
        if (!typeValue.isEmpty()) {
            suggestionList.setVisibility(View.GONE);
            resultList.setVisibility(View.VISIBLE);

            // A new empty list and adapter replace the previous query's matches before scanning
            // starts.
            ArrayList<ProductModel> resultProducts = new ArrayList<>();
            owner.searchResults = resultProducts;
            resultList.setAdapter(new SpinnerProductAdapter(resultProducts));
            for (ProductModel product : owner.filteredProducts) {
                // A product matches when its name contains the typed text in lower case. For
                // example, "mil" matches "Milk": the upper-case test fails, but "milk" contains
                // "mil". Products with a null name are skipped.
                if (product.getProductName() != null &&
                        (product.getProductName().toUpperCase().contains(s) ||
                                product.getProductName().toLowerCase().contains(s.toString().toLowerCase()))) {
                    resultProducts.add(product);
                    owner.searchResults = resultProducts;
                    // A new adapter is set after each match. When nothing matches, the empty list
                    // set above stays on screen.
                    SpinnerProductAdapter productAdapter = new SpinnerProductAdapter(resultProducts);
                    resultList.setAdapter(productAdapter);
                    productAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // Clearing the text only swaps which list is visible. searchResults still holds the
            // last query's matches.
            resultList.setVisibility(View.GONE);
            suggestionList.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public ProductSearchWatcher(SaleProductAdapter owner, RecyclerView suggestionList, RecyclerView resultList) {
        this.owner = owner;
        this.suggestionList = suggestionList;
        this.resultList = resultList;
    }
}
