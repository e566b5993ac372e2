package com.brarenix.smartpos.seller.employee;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.github.clans.fab.FloatingActionButton;
import com.brarenix.smartpos.R;

import f.b.b;
import f.b.c;

import app.nav.AppData;
import app.nav.AppUtils;

public class AllEmployeeListFrag_ViewBinding implements Unbinder {
    public AllEmployeeListFrag_ViewBinding(AllEmployeeListFrag target, View source) {
        View view;
        target.toolbar = c.c(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerviewId = c.c(source, R.id.recyclerview_id, "field 'recyclerviewId'", RecyclerView.class);
        view = c.b(source, R.id.add_user_fab, "field 'addUserFab' and method 'onViewClicked'");
        target.addUserFab = c.a(view, R.id.add_user_fab, "field 'addUserFab'", FloatingActionButton.class);
        view.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                AppData.isFirstLaunch = false;
                AppUtils.replaceFragment(target.i(), new AddEmployeeFrag());
            }
        });
    }
}
