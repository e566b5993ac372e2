/*
 * Shows the staff menu and sends each tile tap through a permission check before opening a screen.
 * Adding an employee checks the "Employee" permission, while the other tiles check "User". A
 * denied tap shows an error toast and stays on this screen.
 */
package com.brarenix.smartpos.seller.employee;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarenix.smartpos.R;

import app.db.dao.PermissionDao;
import app.nav.AppUtils;

import es.dmoral.toasty.Toasty;

public class EmployeeMainFrag extends Fragment {

    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_staff, container, false);
        ButterKnife.bind(this, rootView);
        AppUtils.resetMainLayoutMargins();
        return rootView;
    }

    @OnClick({R.id.ll_add_chart, R.id.ll_edit_chart, R.id.ll_view_chart})
    public void onViewClicked(View view) {
        boolean add = view.getId() == R.id.ll_add_chart;
        // The add tile asks for "Employee" with the flag true; every other tile asks for "User"
        // with the flag false.
        if (!PermissionDao.isAllowed(getContext(), add ? "Employee" : "User", add)) {
            Toasty.error(getContext(), R.string.you_dont_have_permission, Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the add and view tiles open a screen, each pushed on the back stack so Back returns
        // here.
        switch (view.getId()) {
            case R.id.ll_add_chart:
                AppUtils.replaceFragmentWithBackStack(getContext(), new AddEmployeeFrag());
                break;
            case R.id.ll_view_chart:
                AppUtils.replaceFragmentWithBackStack(getContext(), new ViewEditUserFrag());
                break;
        }
    }
}
