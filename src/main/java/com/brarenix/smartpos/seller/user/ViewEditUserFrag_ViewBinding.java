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
    public ViewEditUserFrag_ViewBinding(final ViewEditUserFrag target, View source) {
        target.toolbar1 = Utils.c(source, R.id.toolbar, "field 'toolbar1'", Toolbar.class);
        AppBarLayout toolbarwrap = Utils.c(source, R.id.toolbarwrap, "field 'toolbarwrap'", AppBarLayout.class);
        target.incomeCoaLv = Utils.c(source, R.id.incomeCoaLv, "field 'incomeCoaLv'", ListView.class);
        LottieAnimationView emptyNotification = Utils.c(source, R.id.empty_notification, "field 'emptyNotification'", LottieAnimationView.class);
    }
}
