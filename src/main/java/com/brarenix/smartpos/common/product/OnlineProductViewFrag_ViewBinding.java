/*
 * Connects OnlineProductViewFrag's cart layout and toolbar title to views in its root, and makes a
 * tap on the cart layout open CartFrag. The root must contain both ids. unbind clears the two
 * fields and throws if it is called again.
 */
package com.brarenix.smartpos.common.product;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenix.smartpos.R;

import app.pos.shared.feature.cart.CartFrag;
import app.nav.AppUtils;

public class OnlineProductViewFrag_ViewBinding implements Unbinder {
    private OnlineProductViewFrag target;

    public OnlineProductViewFrag_ViewBinding(final OnlineProductViewFrag frag, View view) {
        this.target = frag;
        // A single lookup serves both the field and the click handler, so the error text names
        // both. It throws if the id is absent.
        View view2 = Utils.findRequiredView(view, R.id.cartRelativeLayout, "field 'cartRelativeLayout' and method 'onViewClicked'");
        frag.cartRelativeLayout = Utils.castView(view2, R.id.cartRelativeLayout, "field 'cartRelativeLayout'", RelativeLayout.class);
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a quick double tap pushes CartFrag only once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The cart is added on the back stack, so Back returns to the product grid.
                AppUtils.replaceFragmentWithBackStack(frag.getContext(), new CartFrag());
            }
        });
        frag.toolbarCenterTitle = Utils.findRequiredViewAsType(view, R.id.toolbar_center_title, "field 'toolbarCenterTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        OnlineProductViewFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cartRelativeLayout = null;
        target.toolbarCenterTitle = null;
    }
}
