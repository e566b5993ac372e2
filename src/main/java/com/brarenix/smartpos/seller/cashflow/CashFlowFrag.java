/*
 * Shows the cash flow report with one row per entry: date, description, cash in, cash out and
 * running balance. In offline mode the rows come from DatabaseHelper.getCashFlow. Online, the
 * company's document in the Firestore "reports" collection is fetched and passed to
 * CashFlowLoadCallback, which is given this fragment so it can reach cashFlows and salesLv.
 * onCreateView also records the screen name in MainActivity, hides the toolbar and resets the main
 * layout before loading. onResume makes the hardware back key go to ReportsMainFrag.
 */
package com.brarenix.smartpos.seller.cashflow;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.common.model.CashFlowModel;
import com.brarenix.smartpos.seller.products.allreports.ReportsMainFrag;

import app.db.dao.helper.DatabaseHelper;
import app.nav.AppUtils;
import app.prefs.ModeChecker;
import app.prefs.SessionPrefs;
import cashflow.CashFlowAdapter;
import cashflow.CashFlowLoadCallback;

import java.util.ArrayList;

public class CashFlowFrag extends Fragment {

    /**
     * Stays null until onCreateView runs; in offline mode it ends up as the list read from the
     * cursor.
     */
    public ArrayList<CashFlowModel> cashFlows = null;

    @BindView(R.id.salesLv)
    public ListView salesLv;

    public View rootView;

    public CashFlowFrag() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_cash_flow, container, false);
        ButterKnife.bind(this, rootView);
        AppUtils.setupNotificationIcon(rootView);

        // A static field shared through MainActivity that records which screen is showing.
        MainActivity.frag_name = "cash_flow";
        AppUtils.hideToolbar();
        AppUtils.resetMainLayout();

        AppUtils.setupToolbarBack(rootView, getContext(), new ReportsMainFrag());


        // Only mode value 1 reads the local database; any other value goes to Firestore.
        if (ModeChecker.getMode(getContext()) == 1) { // 1: offline mode
            cashFlows = new ArrayList<>();

            ArrayList<CashFlowModel> flows = null;
            Cursor cursor = new DatabaseHelper(getContext()).getCashFlow();
            if (cursor != null) {
                Log.d("product_cursor: ", "product cursor is not null");

                flows = new ArrayList<>();
                while (cursor.moveToNext()) { // adds all cash flow rows one by one
                    Log.d("product_cursor: ", "product cursor is moving");

                    String flowDate = cursor.getString(cursor.getColumnIndex("cash_flow_date"));
                    String flowDesc = cursor.getString(cursor.getColumnIndex("cash_flow_desc"));
                    double cashIn = cursor.getDouble(cursor.getColumnIndex("cash_flow_in"));
                    double cashOut = cursor.getDouble(cursor.getColumnIndex("cash_flow_out"));
                    // The balance is read as stored in the row and is not computed here from cash
                    // in and cash out.
                    double balance = cursor.getDouble(cursor.getColumnIndex("cash_flow_balance"));

                    flows.add(new CashFlowModel(flowDate, flowDesc, cashIn, cashOut, balance));
                }
            }
            cashFlows = flows;

            // Each entry is drawn with the layout_cash_flow row layout.
            CashFlowAdapter cashFlowAdapter = new CashFlowAdapter(getContext(), R.layout.layout_cash_flow, cashFlows);
            salesLv.setAdapter(cashFlowAdapter);
        } else { // online mode
            FirebaseFirestore.getInstance().collection("reports")
                        .document(SessionPrefs.getCompanyId(getContext())).get()
                        .addOnSuccessListener(new CashFlowLoadCallback(this));
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        View currentFragView = getView();
        // getView is null when no view was created, and in that case no back-key handling is set
        // up.
        if (currentFragView == null) {
            return;
        }
        // The view must be focusable in touch mode and hold focus, or its key listener never
        // receives the back key.
        currentFragView.setFocusableInTouchMode(true);
        currentFragView.requestFocus();
        currentFragView.setOnKeyListener( new View.OnKeyListener() {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event ) {

                // Acting only on ACTION_UP means one press, which sends both a down and an up
                // event, navigates once. Returning true consumes the back key, and other keys
                // return false so normal handling goes on.
                if( event.getAction() ==  KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {
                    AppUtils.replaceFragmentWithBackStack(getContext(), new ReportsMainFrag());
                    return true;
                }
                return false;
            }
        } );
    }
}
