/*
 * Connects the annotated fields of GenOderDetailsActivity to their views. The constructor looks up
 * each view by id and expected type in the given root and stores it in the activity, and unbind
 * sets the same three fields back to null. An instance can be unbound once.
 */
package com.brarenix.smartpos.common.notification;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenix.smartpos.R;

public class GenOderDetailsActivity_ViewBinding implements Unbinder {
    private GenOderDetailsActivity target;
    public GenOderDetailsActivity_ViewBinding(final GenOderDetailsActivity activity, View view) {
        this.target = activity;
        activity.titleTv = Utils.findRequiredViewAsType(view, R.id.titleTv, "field 'titleTv'", TextView.class);
        activity.descTv = Utils.findRequiredViewAsType(view, R.id.mobileWalletValueTV, "field 'descTv'", TextView.class);
        activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        GenOderDetailsActivity target = this.target;
        // A second call fails here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.descTv = null;
        target.toolbar = null;
    }
}
