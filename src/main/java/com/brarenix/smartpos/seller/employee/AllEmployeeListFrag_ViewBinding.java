/*
 * Binds AllEmployeeListFrag's toolbar, list and add button by id, and opens the add form when the
 * button is tapped; unbind clears these fields and throws on a second call.
 */
package com.brarenix.smartpos.seller.employee;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.github.clans.fab.FloatingActionButton;
import com.brarenix.smartpos.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.nav.AppData;
import app.nav.AppUtils;

public class AllEmployeeListFrag_ViewBinding implements Unbinder {
    private AllEmployeeListFrag target;
    public AllEmployeeListFrag_ViewBinding(AllEmployeeListFrag target, View source) {
        this.target = target;
        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerviewId = Utils.findRequiredViewAsType(source, R.id.recyclerview_id, "field 'recyclerviewId'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.add_user_fab, "field 'addUserFab' and method 'onViewClicked'");
        target.addUserFab = Utils.castView(view, R.id.add_user_fab, "field 'addUserFab'", FloatingActionButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Clearing the edit flag first makes AddEmployeeFrag open empty. Its saveEmployee
                // then appends a new employee instead of rewriting AppData.currentEmployee.
                AppData.isFirstLaunch = false;
                AppUtils.replaceFragment(target.getContext(), new AddEmployeeFrag());
            }
        });
    }

    @Override
    public void unbind() {
        AllEmployeeListFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerviewId = null;
        target.addUserFab = null;
    }
}
