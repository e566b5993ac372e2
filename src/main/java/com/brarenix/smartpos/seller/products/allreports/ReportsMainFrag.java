/*
 * Shows the seller's list of report entries in a RecyclerView. Both the toolbar back control and
 * the hardware back key lead to DashboardFrag. The list is rebuilt in a fixed order each time the
 * view is created and handed to ReportsAdapter, and the activity's shared toolbar is hidden while
 * this screen is shown.
 */
package com.brarenix.smartpos.seller.products.allreports;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.common.model.AllReportsRvModel;
import com.brarenix.smartpos.seller.dashboard.DashboardFrag;

import common.helper.SqlHelper;
import app.adapter.ReportsAdapter;
import app.nav.AppUtils;

import java.util.ArrayList;

public class ReportsMainFrag extends Fragment {

    @BindView(R.id.allReportsRv)
    public RecyclerView allReportsRv;

    public ArrayList<AllReportsRvModel> reportsList = new ArrayList<>();

    /**
     * Set in onCreateView, so it is null before the view exists.
     */
    public View rootView;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public ReportsMainFrag() {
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
        rootView = inflater.inflate(R.layout.fragment_reports_main, container, false);
        // Binding fills allReportsRv through ReportsMainFrag_ViewBinding, so it must run before
        // the RecyclerView is configured below.
        ButterKnife.bind(this, rootView);

        AppUtils.setupNotificationIcon(rootView);
        // MainActivity.toolbar is a static view shared by screens. Here it is hidden, and the
        // layout's own back control is wired to DashboardFrag by setupToolbarBack.
        MainActivity.toolbar.setVisibility(View.GONE);
        AppUtils.resetMainLayout();

        AppUtils.setupToolbarBack(rootView, getContext(), new DashboardFrag());

        // The field list is cleared before items are appended, so recreating the view without
        // recreating the fragment does not duplicate entries. The
        // order here is the display order.
        reportsList.clear();
        SqlHelper.addReport(0, "Cash Flow", reportsList);
        SqlHelper.addReport(0, "Inventory", reportsList);
        SqlHelper.addReport(0, "Sales Report", reportsList);
        SqlHelper.addReport(0, "Purchase Report", reportsList);
        SqlHelper.addReport(0, "Receivable Due Report", reportsList);
        SqlHelper.addReport(0, "Payable Due Report", reportsList);
        SqlHelper.addReport(0, "Customer Ledger", reportsList);
        SqlHelper.addReport(0, "Supplier Ledger", reportsList);
        SqlHelper.addReport(0, "Party Ledger", reportsList);
        SqlHelper.addReport(0, "Collection Report", reportsList);

        // The adapter is given the same list instance that was just filled.
        allReportsRv.setLayoutManager(new LinearLayoutManager(getContext()));
        ReportsAdapter reportsAdapter = new ReportsAdapter(getContext(), reportsList);
        allReportsRv.setAdapter(reportsAdapter);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getView is null when onCreateView produced no view, and in that case no key handling is
        // installed.
        View view = getView();
        if (view == null) {
            return;
        }

        // The root view has to be focusable and hold focus to receive key events through its
        // OnKeyListener.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the UP event of the back key is consumed; the DOWN event and all other keys
                // return false and continue to default handling.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                    // handle back button's click listener
                    AppUtils.replaceFragmentWithBackStack(getContext(), new DashboardFrag());

                    return true;
                }
                return false;
            }
        });
    }
}
