/*
 * Connects a ViewEditCoaFrag to its layout. It assigns the toolbar, both tab buttons and both
 * ListViews to the fragment's fields. It sends clicks on the income and expense buttons to
 * onViewClicked through debouncing listeners.
 */
package com.brarenix.smartpos.seller.account.coa;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.brarenix.smartpos.R;

public class ViewEditCoaFrag_ViewBinding implements Unbinder {
    public ViewEditCoaFrag_ViewBinding(final ViewEditCoaFrag target, View source) {
        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The app bar wrapper is looked up only so the layout must contain it; it is not stored on
        // the fragment.
        AppBarLayout toolbarwrap = Utils.findRequiredViewAsType(source, R.id.toolbarwrap, "field 'toolbarwrap'", AppBarLayout.class);
        view = Utils.findRequiredView(source, R.id.incomeBtn, "field 'incomeBtn' and method 'onViewClicked'");
        target.incomeBtn = Utils.castView(view, R.id.incomeBtn, "field 'incomeBtn'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.expenseBtn, "field 'expenseBtn' and method 'onViewClicked'");
        target.expenseBtn = Utils.castView(view, R.id.expenseBtn, "field 'expenseBtn'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The option bar and the empty-state Lottie view below are also required by ID but held
        // only in locals. The fragment cannot reach them through this binding.
        LinearLayout optionBadLin = Utils.findRequiredViewAsType(source, R.id.optionBadLin, "field 'optionBadLin'", LinearLayout.class);
        target.incomeCoaLv = Utils.findRequiredViewAsType(source, R.id.incomeCoaLv, "field 'incomeCoaLv'", ListView.class);
        target.expenseCoaLv = Utils.findRequiredViewAsType(source, R.id.expenseCoaLv, "field 'expenseCoaLv'", ListView.class);
        LottieAnimationView emptyNotification = Utils.findRequiredViewAsType(source, R.id.empty_notification, "field 'emptyNotification'", LottieAnimationView.class);
    }

    /**
     * The body is empty, so unbinding leaves every assigned view field in place.
     */
    @CallSuper
    @Override
    public void unbind() {
    }
}
