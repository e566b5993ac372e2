package com.brarenix.smartpos.buyer.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.brarenix.smartpos.R;

import f.b.c;

public class BuyerHomeTab_ViewBinding implements Unbinder {
    /**
     * Binds upperSearchRv from the given view; the lookup fails if R.id.upperSearchRv is not found
     * or is not a RecyclerView.
     */
    public BuyerHomeTab_ViewBinding(BuyerHomeTab buyerHomeTab, View view) {
        buyerHomeTab.upperSearchRv = c.c(view, R.id.upperSearchRv, "field 'upperSearchRv'", RecyclerView.class);
    }
}
