/*
 * Shows the seller dashboard and sends taps on its tiles to employee, user, account and report
 * screens. onCreateView inflates the layout, binds views and click handlers, registers itself as
 * the current screen named "dash", sets up the header and asks CashFlowRepository to load the
 * balance and cash totals. onStart hides the support action bar and onStop shows it again, so the
 * bar stays hidden only while the dashboard is started. Each tile tap reads the stored permission
 * list through PermissionDao, then either opens the target fragment with AppUtils.openFragment or
 * shows an error toast.
 */
package com.brarenix.smartpos.seller.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.common.model.PermissionModelDB;
import com.brarenix.smartpos.seller.account.coa.ChartOfAcFrag;
import com.brarenix.smartpos.seller.account.fund.FundTransferFrag;
import com.brarenix.smartpos.seller.employee.AddEmployeeFrag;
import com.brarenix.smartpos.seller.employee.AllEmployeeListFrag;
import com.brarenix.smartpos.seller.employee.EmployeeAttendanceFrag;
import com.brarenix.smartpos.seller.employee.ViewEditUserFrag;
import com.brarenix.smartpos.seller.reports.ExpenseReportsFrag;
import com.brarenix.smartpos.seller.reports.IncomeReportsFrag;

import app.payment.CashFlowRepository;
import app.db.dao.PermissionDao;
import app.nav.AppData;
import app.nav.AppUtils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Objects;

public class DashboardFrag extends Fragment {

    /**
     * Holds the inflated layout, assigned in onCreateView; it is null until the view is first
     * created.
     */
    public View rootView;

    /**
     * Filled by ButterKnife.bind in onCreateView, so it stays null before that call.
     */
    @BindView(R.id.buyerLin)
    public LinearLayout buyerLin;

    /**
     * The framework recreates fragments through a public no-argument constructor, so this must
     * stay even though it is empty.
     */
    public DashboardFrag() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);



        // Arguments are optional; when none were set, nothing is read.
        if (getArguments() != null) {
            String param1 = getArguments().getString("param1");
            String param2 = getArguments().getString("param2");

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_dashboard, container, false);

        // Binding has to follow inflation: it wires the @BindView field and both @OnClick handlers
        // to views inside rootView, and without it taps on the tiles reach no handler.
        ButterKnife.bind(this, rootView);
        AppUtils.setCurrentView(rootView);
        // frag_name is a static field on MainActivity, so this marks the dashboard as the active
        // screen for any code that reads it.
        MainActivity.frag_name = "dash";
        AppUtils.prepareScreen();
        AppUtils.resetScreenState();

        AppUtils.setupHeader(rootView, getContext());

        // Both totals are requested every time the view is created, so returning to the dashboard
        // reloads them.
        CashFlowRepository.loadTotalBalance(getContext());

        CashFlowRepository.loadCashTotals(getContext());

        return rootView;
    }

    @Override
    public void onStart() {
        // The cast and getSupportActionBar assume the host is an AppCompatActivity with an action
        // bar; onStop reverses this hide.
        super.onStart();

        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();


    }

    @Override
    public void onStop() {
        // Restores the bar hidden in onStart, so screens opened from here show it again.
        super.onStop();
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
    }

    // With no stored permissions every section is open; otherwise the matching permission must allow viewing.
    @OnClick({R.id.add_emp_lay, R.id.attendance_emp_lay, R.id.view_employee_lay, R.id.view_user_lay})
    public void onEmployeeClick(View view) {

        // Each case checks permission in the same way; they differ only in the permission name
        // looked up and the fragment opened.
        switch (view.getId()) {
            case R.id.add_emp_lay:
                // A null or empty permission list means no restrictions, so the screen opens with
                // no lookup.
                if (PermissionDao.getPermissions(requireContext()) == null || PermissionDao.getPermissions(requireContext()).size() == 0) {
                    AppUtils.openFragment(getContext(), new AddEmployeeFrag());
                } else {
                    ArrayList<PermissionModelDB> permissionModelDB = PermissionDao.getPermissions(requireContext());
                    boolean access = false;
                    // Scans every entry for the matching name; if, say, three entries are stored
                    // and "Employee" at index 1 has isView "true", the screen opens at i = 1 and
                    // access is true by i = 2.
                    for (int i = 0; i < permissionModelDB.size(); i++) {
                        if (permissionModelDB.get(i).getPermission_name().equals("Employee")) {
                            // isView returns text, so viewing is allowed only when it is exactly
                            // the string "true".
                            if (permissionModelDB.get(i).isView().equals("true")) {
                                AppUtils.openFragment(getContext(), new AddEmployeeFrag());
                                access = true;
                            }
                        }
                        // The denial toast is decided on the last entry, after the whole list has
                        // been seen; with "Employee" present but isView "false", access is still
                        // false at the last index and the toast shows.
                        if (i == permissionModelDB.size() - 1) {
                            if (!access) {
                                Toasty.error(Objects.requireNonNull(getContext()), R.string.you_dont_have_permission, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
                break;
            case R.id.attendance_emp_lay:
                if (PermissionDao.getPermissions(requireContext()) == null || PermissionDao.getPermissions(requireContext()).size() == 0) {
                    AppUtils.openFragment(getContext(), new EmployeeAttendanceFrag());
                } else {
                    ArrayList<PermissionModelDB> permissionModelDB = PermissionDao.getPermissions(requireContext());
                    boolean access = false;
                    for (int i = 0; i < permissionModelDB.size(); i++) {
                        if (permissionModelDB.get(i).getPermission_name().equals("Attendance")) {
                            if (permissionModelDB.get(i).isView().equals("true")) {
                                AppUtils.openFragment(getContext(), new EmployeeAttendanceFrag());
                                access = true;
                            }
                        }
                        if (i == permissionModelDB.size() - 1) {
                            if (!access) {
                                Toasty.error(Objects.requireNonNull(getContext()), R.string.you_dont_have_permission, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
                break;
            case R.id.view_employee_lay:
                if (PermissionDao.getPermissions(requireContext()) == null || PermissionDao.getPermissions(requireContext()).size() == 0) {
                    // AppData.isUserView is shared state set before opening: false for the
                    // employee list here, true for the user screen below.
                    AppData.isUserView = false;
                    AppUtils.openFragment(getContext(), new AllEmployeeListFrag());
                } else {
                    ArrayList<PermissionModelDB> permissionModelDB = PermissionDao.getPermissions(requireContext());
                    boolean access = false;
                    for (int i = 0; i < permissionModelDB.size(); i++) {
                        // Viewing the employee list is governed by the same "Employee" permission
                        // as adding an employee.
                        if (permissionModelDB.get(i).getPermission_name().equals("Employee")) {
                            if (permissionModelDB.get(i).isView().equals("true")) {
                                AppData.isUserView = false;
                                AppUtils.openFragment(getContext(), new AllEmployeeListFrag());
                                access = true;
                            }
                        }
                        if (i == permissionModelDB.size() - 1) {
                            if (!access) {
                                Toasty.error(Objects.requireNonNull(getContext()), R.string.you_dont_have_permission, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
                break;
            case R.id.view_user_lay:
                if (PermissionDao.getPermissions(requireContext()) == null || PermissionDao.getPermissions(requireContext()).size() == 0) {
                    AppData.isUserView = true;
                    AppUtils.openFragment(getContext(), new ViewEditUserFrag());
                } else {
                    ArrayList<PermissionModelDB> permissionModelDB = PermissionDao.getPermissions(requireContext());
                    boolean access = false;
                    for (int i = 0; i < permissionModelDB.size(); i++) {
                        // The user screen has its own "User" permission, separate from "Employee".
                        if (permissionModelDB.get(i).getPermission_name().equals("User")) {
                            if (permissionModelDB.get(i).isView().equals("true")) {
                                AppData.isUserView = true;
                                AppUtils.openFragment(getContext(), new ViewEditUserFrag());
                                access = true;
                            }
                        }
                        if (i == permissionModelDB.size() - 1) {
                            if (!access) {
                                Toasty.error(Objects.requireNonNull(getContext()), R.string.you_dont_have_permission, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    break;

                }
        }
    }

    /**
     * Handles the account and report tiles using the same rule as the employee tiles: no stored
     * permissions opens everything, otherwise the named permission's isView must be "true".
     */
    @OnClick({R.id.coaLin, R.id.incomeLin, R.id.expenseLin, R.id.fundLin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.coaLin:
                if (PermissionDao.getPermissions(requireContext()) == null || PermissionDao.getPermissions(requireContext()).size() == 0) {
                    AppUtils.openFragment(getContext(), new ChartOfAcFrag());
                } else {
                    ArrayList<PermissionModelDB> permissionModelDB = PermissionDao.getPermissions(requireContext());
                    boolean access = false;
                    for (int i = 0; i < permissionModelDB.size(); i++) {
                        // The chart of accounts is looked up under the permission name "COF".
                        if (permissionModelDB.get(i).getPermission_name().equals("COF")) {
                            if (permissionModelDB.get(i).isView().equals("true")) {
                                AppUtils.openFragment(getContext(), new ChartOfAcFrag());
                                access = true;
                            }
                        }
                        if (i == permissionModelDB.size() - 1) {
                            if (!access) {
                                Toasty.error(Objects.requireNonNull(getContext()), R.string.you_dont_have_permission, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
                break;
            case R.id.incomeLin:
                if (PermissionDao.getPermissions(requireContext()) == null || PermissionDao.getPermissions(requireContext()).size() == 0) {
                    AppUtils.openFragment(getContext(), new IncomeReportsFrag());
                } else {
                    ArrayList<PermissionModelDB> permissionModelDB = PermissionDao.getPermissions(requireContext());
                    boolean access = false;
                    for (int i = 0; i < permissionModelDB.size(); i++) {
                        // Income reports need an entry named "Income" whose isView is "true".
                        if (permissionModelDB.get(i).getPermission_name().equals("Income")) {
                            if (permissionModelDB.get(i).isView().equals("true")) {
                                AppUtils.openFragment(getContext(), new IncomeReportsFrag());
                                access = true;
                            }
                        }
                        if (i == permissionModelDB.size() - 1) {
                            if (!access) {
                                Toasty.error(Objects.requireNonNull(getContext()), R.string.you_dont_have_permission, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
                break;
            case R.id.expenseLin:
                if (PermissionDao.getPermissions(requireContext()) == null || PermissionDao.getPermissions(requireContext()).size() == 0) {
                    AppUtils.openFragment(getContext(), new ExpenseReportsFrag());
                } else {
                    ArrayList<PermissionModelDB> permissionModelDB = PermissionDao.getPermissions(requireContext());
                    boolean access = false;
                    for (int i = 0; i < permissionModelDB.size(); i++) {
                        // Expense reports need an entry named "Expense" whose isView is "true".
                        if (permissionModelDB.get(i).getPermission_name().equals("Expense")) {
                            if (permissionModelDB.get(i).isView().equals("true")) {
                                AppUtils.openFragment(getContext(), new ExpenseReportsFrag());
                                access = true;
                            }
                        }
                        if (i == permissionModelDB.size() - 1) {
                            if (!access) {
                                Toasty.error(Objects.requireNonNull(getContext()), R.string.you_dont_have_permission, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
                break;
            case R.id.fundLin:
                // Fund transfer has no named permission: it opens only when no permissions are
                // stored, and any non-empty list leads to the error toast.
                if (PermissionDao.getPermissions(requireContext()) == null || PermissionDao.getPermissions(requireContext()).size() == 0) {
                    AppUtils.openFragment(getContext(), new FundTransferFrag());
                } else {
                    Toasty.error(Objects.requireNonNull(getContext()), R.string.you_dont_have_permission, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

}
