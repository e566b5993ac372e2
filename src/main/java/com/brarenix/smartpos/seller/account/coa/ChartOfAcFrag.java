/*
 * Shows the chart of accounts menu and navigates from it. "Add" opens AddCoaFrag, but only after a
 * permission check against the locally stored permission list; "View" opens ViewEditCoaFrag with
 * no check. Both the toolbar back arrow and the hardware back key go to DashboardFrag.
 */
package com.brarenix.smartpos.seller.account.coa;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.PermissionModelDB;
import com.brarenix.smartpos.seller.dashboard.DashboardFrag;

import app.db.dao.PermissionDao;
import app.nav.AppUtils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Objects;

public class ChartOfAcFrag extends Fragment {
    public View rootView;
    @BindView(R.id.ll_add_chart)
    public LinearLayout llAddChart;

    public ChartOfAcFrag() {
        // Required empty public constructor


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_chart_of_ac, container, false);
        ButterKnife.bind(this, rootView);
        AppUtils.resetMainLayoutMargins();
        AppUtils.hideToolbar();
        AppUtils.resetMainLayout();
        // The toolbar back arrow targets DashboardFrag, the same screen the back key handler in
        // onResume opens.
        AppUtils.setupToolbarBack(rootView, getContext(), new DashboardFrag());

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // getView is null before the view exists; in that case no back key listener is installed.
        final View view = getView();
        if (view == null) {

        } else {
            // A key listener only fires while its view has focus, so the root view takes focus
            // first.
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Acting on ACTION_UP alone gives one navigation per press. Returning true
                    // stops the default back behavior.
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        AppUtils.replaceFragmentWithBackStack(getContext(), new DashboardFrag());
                        return true;
                    }
                    return false;
                }
            });
        }

    }


    @OnClick({R.id.ll_add_chart, R.id.ll_view_chart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_chart:
                // A null or empty permission list means no restrictions are recorded, so the user
                // goes straight to AddCoaFrag.
                if (PermissionDao.getPermissions(requireContext()) != null && PermissionDao.getPermissions(requireContext()).size() != 0) {

                    boolean isActive = false;
                    ArrayList<PermissionModelDB> permissionList = PermissionDao.getPermissions(requireContext());
                    for (int i = 0; i < permissionList.size(); i++) {
                        // Access needs an entry named "COF" whose isCreate() returns the string
                        // "true". This is a string comparison, not a boolean one.
                        if (permissionList.get(i).getPermission_name().equals("COF") && permissionList.get(i).isCreate().equals("true")) {
                            AppUtils.replaceFragmentWithBackStack(getContext(), new AddCoaFrag());

                            isActive = true;
                        }
                        // The denial toast is decided on the last iteration. With [X, COF(create
                        // "false")], nothing matches, so the toast shows at i = 1. With
                        // [COF(create "true"), X], isActive is already true and no toast appears.
                        if (i == permissionList.size() - 1 && !isActive) {
                            Toasty.error(Objects.requireNonNull(getContext()), R.string.you_dont_have_permission, Toast.LENGTH_SHORT).show();
                        }
                    }

                } else {
                    AppUtils.replaceFragmentWithBackStack(getContext(), new AddCoaFrag());

                }

                break;
            case R.id.ll_view_chart:
                // Viewing the accounts needs no permission check.
                AppUtils.replaceFragmentWithBackStack(getContext(), new ViewEditCoaFrag());

                break;
        }
    }
}
