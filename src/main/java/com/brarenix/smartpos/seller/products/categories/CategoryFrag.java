/*
 * Category menu whose tiles lead to viewing categories or, after a permission check, to
 * AddCategoryFrag. Both the toolbar back control and the hardware back key return to
 * DashboardFrag. Clicks are wired by CategoryFrag_ViewBinding, which routes all three tiles to
 * onViewClicked.
 */
package com.brarenix.smartpos.seller.products.categories;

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

public class CategoryFrag extends Fragment {

    /**
     * Bound together with its click listener; the other two tiles get listeners but are not stored
     * on the fragment.
     */
    @BindView(R.id.ll_add_chart)
    public LinearLayout llAddChart;

    public View rootView;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public CategoryFrag() {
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_categories, container, false);
        ButterKnife.bind(this, rootView);

        AppUtils.resetMainLayoutMargins();
        AppUtils.hideToolbar();
        AppUtils.resetMainLayout();

        AppUtils.setupToolbarBack(rootView, getContext(), new DashboardFrag());

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        View view = getView();
        if (view == null) {
            return;
        }

        // Focus is required for the OnKeyListener to receive the back key; only its UP event is
        // consumed.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                    // handle back button's click listener
                    AppUtils.replaceFragmentWithBackStack(getContext(), new DashboardFrag());

                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Dispatches on the tapped view's id. ll_edit_chart has no case in the switch, so tapping it
     * does nothing.
     */
    @OnClick({R.id.ll_view_chart, R.id.ll_add_chart, R.id.ll_edit_chart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_view_chart:
                AppUtils.replaceFragmentWithBackStack(getContext(), new ViewEditCategoryFrag());
                break;
            case R.id.ll_add_chart:
                // When no permissions are stored at all, whether the list is null or empty, the
                // add screen opens without a check.
                if (PermissionDao.getPermissions(requireContext()) == null ||
                        PermissionDao.getPermissions(requireContext()).size() == 0) {
                    AppUtils.replaceFragmentWithBackStack(getContext(), new AddCategoryFrag());
                } else {
                    boolean isPermitted = false;
                    ArrayList<PermissionModelDB> allPermissions = PermissionDao.getPermissions(requireContext());
                    // Example: with three stored permissions and none named "Category" whose
                    // isCreate is the string "true", nothing opens, and at i = 2, the last index,
                    // the error toast shows once. Both comparisons are exact string matches.
                    for (int i = 0; i < allPermissions.size(); i++) {
                        // CREATE PERMISSION
                        if (allPermissions.get(i).getPermission_name().equals("Category")
                                && allPermissions.get(i).isCreate().equals("true")) {
                            AppUtils.replaceFragmentWithBackStack(getContext(), new AddCategoryFrag());
                            isPermitted = true;
                        }
                        if (i == allPermissions.size() - 1 && !isPermitted) {
                            Toasty.error(Objects.requireNonNull(getContext()), R.string.you_dont_have_permission, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
        }
    }

}
