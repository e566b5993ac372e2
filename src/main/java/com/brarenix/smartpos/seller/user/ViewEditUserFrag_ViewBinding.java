/*
 * Looks up ViewEditUserFrag's toolbar and list view by id and stores them on the fragment. The app
 * bar and a Lottie empty-state view are only checked for presence and cast into locals. No click
 * listeners are attached, and unbind clears the two stored fields and rejects a second call.
 */
package com.brarenix.smartpos.seller.user;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.brarenix.smartpos.R;

public class ViewEditUserFrag_ViewBinding implements Unbinder {
    private ViewEditUserFrag target;
    public ViewEditUserFrag_ViewBinding(final ViewEditUserFrag target, View source) {
        this.target = target;
        target.toolbar1 = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar1'", Toolbar.class);
        AppBarLayout toolbarwrap = Utils.findRequiredViewAsType(source, R.id.toolbarwrap, "field 'toolbarwrap'", AppBarLayout.class);
        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // mismatched layout fails during binding.
        target.incomeCoaLv = Utils.findRequiredViewAsType(source, R.id.incomeCoaLv, "field 'incomeCoaLv'", ListView.class);
        LottieAnimationView emptyNotification = Utils.findRequiredViewAsType(source, R.id.empty_notification, "field 'emptyNotification'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        ViewEditUserFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call throw instead of running again.
        this.target = null;

        target.toolbar1 = null;
        target.incomeCoaLv = null;
    }
}
