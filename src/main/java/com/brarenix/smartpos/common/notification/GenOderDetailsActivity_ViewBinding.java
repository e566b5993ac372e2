package com.brarenix.smartpos.common.notification;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenix.smartpos.R;

/**
 * Connects the activity's fields to views in the inflated layout. Its description field is taken
 * from the mobileWalletValueTV id.
 */
public class GenOderDetailsActivity_ViewBinding implements Unbinder {
    public GenOderDetailsActivity_ViewBinding(final GenOderDetailsActivity activity, View view) {
        activity.titleTv = Utils.c(view, R.id.titleTv, "field 'titleTv'", TextView.class);
        activity.descTv = Utils.c(view, R.id.mobileWalletValueTV, "field 'descTv'", TextView.class);
        activity.toolbar = Utils.c(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }
}
