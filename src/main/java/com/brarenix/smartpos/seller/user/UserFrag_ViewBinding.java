package com.brarenix.smartpos.seller.user;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenix.smartpos.R;

public class UserFrag_ViewBinding implements Unbinder {
    public UserFrag_ViewBinding(final UserFrag target, View source) {
        View view = Utils.findRequiredView(source, R.id.ll_add_chart, "field 'llAddChart' and method 'onViewClicked'");
        target.llAddChart = Utils.a(view, R.id.ll_add_chart, "field 'llAddChart'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.ll_edit_chart, "field 'llEditChart' and method 'onViewClicked'");
        LinearLayout llEditChart = Utils.a(view1, R.id.ll_edit_chart, "field 'llEditChart'", LinearLayout.class);
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.ll_view_chart, "field 'llViewChart' and method 'onViewClicked'");
        LinearLayout llViewChart = Utils.a(view2, R.id.ll_view_chart, "field 'llViewChart'", LinearLayout.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }
}
