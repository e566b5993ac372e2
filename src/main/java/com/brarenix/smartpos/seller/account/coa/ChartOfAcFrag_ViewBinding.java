/*
 * Connects a ChartOfAcFrag to its layout. It looks up three required menu rows by ID, stores the
 * add row in the fragment's llAddChart field, and routes clicks on all three rows to onViewClicked
 * through debouncing listeners.
 */
package com.brarenix.smartpos.seller.account.coa;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenix.smartpos.R;

public class ChartOfAcFrag_ViewBinding implements Unbinder {
    public ChartOfAcFrag_ViewBinding(final ChartOfAcFrag target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.ll_add_chart, "field 'llAddChart' and method 'onViewClicked'");
        target.llAddChart = Utils.castView(view, R.id.ll_add_chart, "field 'llAddChart'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The edit row is kept only in a local. Its clicks go to onViewClicked like the other two
        // rows, which tells them apart by view ID.
        view = Utils.findRequiredView(source, R.id.ll_edit_chart, "field 'llEditChart' and method 'onViewClicked'");
        LinearLayout llEditChart = Utils.castView(view, R.id.ll_edit_chart, "field 'llEditChart'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_view_chart, "field 'llViewChart' and method 'onViewClicked'");
        LinearLayout llViewChart = Utils.castView(view, R.id.ll_view_chart, "field 'llViewChart'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * The body is empty, so unbinding leaves llAddChart assigned.
     */
    @CallSuper
    @Override
    public void unbind() {
    }
}
