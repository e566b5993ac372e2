/*
 * Connects UserFrag to its layout. Each of the three menu rows (add, edit, view) is required by id
 * and given a debounced click listener. The listener passes the tapped view to onViewClicked,
 * which branches on its id. Only the add row is kept on the fragment as llAddChart, and the other
 * two are checked and cast into locals.
 */
package com.brarenix.smartpos.seller.user;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenix.smartpos.R;

public class UserFrag_ViewBinding implements Unbinder {
    private UserFrag target;
    public UserFrag_ViewBinding(final UserFrag target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.ll_add_chart, "field 'llAddChart' and method 'onViewClicked'");
        // castView throws if the found view is not a LinearLayout.
        target.llAddChart = Utils.castView(view, R.id.ll_add_chart, "field 'llAddChart'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passing v lets the single shared handler tell the rows apart by id.
                target.onViewClicked(v);
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.ll_edit_chart, "field 'llEditChart' and method 'onViewClicked'");
        LinearLayout llEditChart = Utils.castView(view1, R.id.ll_edit_chart, "field 'llEditChart'", LinearLayout.class);
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.ll_view_chart, "field 'llViewChart' and method 'onViewClicked'");
        LinearLayout llViewChart = Utils.castView(view2, R.id.ll_view_chart, "field 'llViewChart'", LinearLayout.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        UserFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only llAddChart is stored on the fragment, so it is the only field to clear.
        target.llAddChart = null;
    }
}
