/*
 * Shows a menu of three tappable rows inflated from fragment_employee and routes taps after a
 * permission check. ButterKnife binding in onCreateView attaches the click listeners. Each tap
 * asks PermissionDao whether the "User" permission allows it. The add row opens AddUserFrag and
 * the view row opens ViewEditUserFrag, each replacing the current fragment with back-stack
 * navigation.
 */
package com.brarenix.smartpos.seller.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.db.dao.PermissionDao;
import app.nav.AppUtils;

import es.dmoral.toasty.Toasty;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarenix.smartpos.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class UserFrag extends Fragment {

    @BindView(R.id.ll_add_chart)
    public LinearLayout llAddChart;

    @OnClick({R.id.ll_add_chart, R.id.ll_edit_chart, R.id.ll_view_chart})
    public void onViewClicked(View view) {
        // The flag passed to isAllowed is true only for the add row, and edit and view taps both
        // pass false.
        boolean add = view.getId() == R.id.ll_add_chart;
        // On refusal an error toast appears and the method returns before any fragment is opened.
        if (!PermissionDao.isAllowed(getContext(), "User", add)) {
            Toasty.error(getContext(), R.string.you_dont_have_permission, Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            case R.id.ll_add_chart:
                AppUtils.replaceFragmentWithBackStack(getContext(), new AddUserFrag());
                break;
            case R.id.ll_view_chart:
                AppUtils.replaceFragmentWithBackStack(getContext(), new ViewEditUserFrag());
                break;
        }
    }

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public View rootView;


    /**
     * The system recreates fragments through a public no-argument constructor.
     */
    public UserFrag() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_employee, container, false);
        // Binding has to follow inflation because it finds views by id inside rootView. It also
        // installs the click listeners that drive onViewClicked.
        ButterKnife.bind(this, rootView);

        AppUtils.prepareScreen();

        // The returned view becomes this fragment's UI, and rootView keeps a reference to it.
        return rootView;
    }
}
