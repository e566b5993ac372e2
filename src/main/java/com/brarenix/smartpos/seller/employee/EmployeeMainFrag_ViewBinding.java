/*
 * Attaches one debouncing click listener to each of the three staff menu tiles, and each listener
 * forwards the tapped view to onViewClicked. No views are stored on the fragment, so unbind only
 * drops the fragment reference and throws if it is called a second time.
 */
package com.brarenix.smartpos.seller.employee;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenix.smartpos.R;

public class EmployeeMainFrag_ViewBinding implements Unbinder {
    private EmployeeMainFrag target;

    public EmployeeMainFrag_ViewBinding(final EmployeeMainFrag target, View source) {
        this.target = target;
        // The same local variable is reused for each tile, and every lookup throws if the layout
        // lacks that id.
        View view = Utils.findRequiredView(source, R.id.ll_add_chart, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_edit_chart, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_view_chart, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        EmployeeMainFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }
}
