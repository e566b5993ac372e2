/*
 * Item-click listener that records the chosen category on the add/edit fragment.
 */
package products.callback;

import android.view.View;
import android.widget.AdapterView;

import com.brarenix.smartpos.seller.products.add.OnlineAddEditProductFrag;

public final class ProductItemClickListener implements AdapterView.OnItemClickListener {
    public final OnlineAddEditProductFrag fragment;

    public ProductItemClickListener(OnlineAddEditProductFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The stored index is one-based: clicking the first item (position 0) sets
        // selectedCategoryIndex to 1.
        fragment.selectedCategoryIndex = position + 1;
    }
}
