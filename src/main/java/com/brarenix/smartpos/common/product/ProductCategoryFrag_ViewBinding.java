/*
 * Looks up the "firstCat" view under the given root for a ProductCategoryFrag and requires it to
 * be a CardView. unbind clears the stored target once and throws if it was already cleared.
 */
package com.brarenix.smartpos.common.product;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenix.smartpos.R;

public class ProductCategoryFrag_ViewBinding implements Unbinder {
    private ProductCategoryFrag target;

    public ProductCategoryFrag_ViewBinding(final ProductCategoryFrag frag, View view) {
        this.target = frag;
        // findRequiredView throws with this text, which names both a field and a click method,
        // when the id is missing.
        View view2 = Utils.findRequiredView(view, R.id.firstCat, "field 'firstCat' and method 'onViewClicked'");
        CardView firstCat = Utils.castView(view2, R.id.firstCat, "field 'firstCat'", CardView.class);
        throw null;
    }

    @Override
    public void unbind() {
        ProductCategoryFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }
}
