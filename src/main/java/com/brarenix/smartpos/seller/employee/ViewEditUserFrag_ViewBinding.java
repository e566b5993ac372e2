package com.brarenix.smartpos.seller.employee;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.appbar.AppBarLayout;
import com.brarenix.smartpos.R;

/**
 * Binds the user-list screen: it stores the toolbar, list and add button in the fragment's fields
 * and routes add-button clicks to onViewClicked with a debouncing listener. The app bar and the
 * empty-state animation are only required to exist and are never stored. unbind clears the three
 * stored fields and throws on a second call.
 */
public class ViewEditUserFrag_ViewBinding implements Unbinder {
    private ViewEditUserFrag target;

    public ViewEditUserFrag_ViewBinding(final ViewEditUserFrag target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Looked up only so that a layout without this view fails here; the result is not kept.
        AppBarLayout toolbarwrap = Utils.findRequiredViewAsType(source, R.id.toolbarwrap, "field 'toolbarwrap'", AppBarLayout.class);
        target.incomeCoaLv = Utils.findRequiredViewAsType(source, R.id.incomeCoaLv, "field 'incomeCoaLv'", ListView.class);
        LottieAnimationView emptyNotification = Utils.findRequiredViewAsType(source, R.id.empty_notification, "field 'emptyNotification'", LottieAnimationView.class);
        View view = Utils.findRequiredView(source, R.id.add_user_fab, "field 'addUserFab' and method 'onViewClicked'");
        // The same view serves as both the stored field and the click target, so the button and
        // its listener refer to one object.
        target.addUserFab = Utils.castView(view, R.id.add_user_fab, "field 'addUserFab'", FloatingActionButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ViewEditUserFrag target = this.target;
        // A second unbind throws because the target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.incomeCoaLv = null;
        target.addUserFab = null;
    }
}
