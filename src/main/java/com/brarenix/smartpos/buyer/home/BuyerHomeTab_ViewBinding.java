/*
 * ButterKnife-style binding: the constructor finds R.id.upperSearchRv in the given view and stores
 * it in the fragment's field, failing if the view is missing or is not a RecyclerView.
 */
package com.brarenix.smartpos.buyer.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.brarenix.smartpos.R;

import butterknife.internal.Utils;

public class BuyerHomeTab_ViewBinding implements Unbinder {
    private BuyerHomeTab target;
    public BuyerHomeTab_ViewBinding(BuyerHomeTab buyerHomeTab, View view) {
        this.target = buyerHomeTab;
        buyerHomeTab.upperSearchRv = Utils.findRequiredViewAsType(view, R.id.upperSearchRv, "field 'upperSearchRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BuyerHomeTab target = this.target;
        // unbind works only once: it clears the stored target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.upperSearchRv = null;
    }
}
