/*
 * Connects the attendance fragment to its layout by looking up each bound view by id and storing
 * it in the fragment's fields. A click on the start-date row calls onViewClicked through a
 * debouncing listener that ignores rapid repeat taps. unbind clears those fields and may be called
 * only once.
 */
package com.brarenix.smartpos.seller.employee;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenix.smartpos.R;

public class EmployeeAttendanceFrag_ViewBinding implements Unbinder {
    private EmployeeAttendanceFrag target;

    public EmployeeAttendanceFrag_ViewBinding(final EmployeeAttendanceFrag target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.startDateTvId = Utils.findRequiredViewAsType(source, R.id.start_date_tv_id, "field 'startDateTvId'", TextView.class);
        // The start-date row is only required and given a click listener; it is never stored on
        // the fragment, and a missing view throws.
        View view = Utils.findRequiredView(source, R.id.start_date_rl_id, "field 'startDateRlId' and method 'onViewClicked'");
        RelativeLayout startDateRlId = Utils.castView(view, R.id.start_date_rl_id, "field 'startDateRlId'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recyclerviewId = Utils.findRequiredViewAsType(source, R.id.recyclerview_id, "field 'recyclerviewId'", RecyclerView.class);
        target.submitBtnId = Utils.findRequiredViewAsType(source, R.id.submitBtn_id, "field 'submitBtnId'", Button.class);
    }

    @Override
    public void unbind() {
        EmployeeAttendanceFrag target = this.target;
        // A second unbind throws instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.startDateTvId = null;
        target.recyclerviewId = null;
        target.submitBtnId = null;
    }
}
