/*
 * Shows the expense report list and three action buttons. The ModeChecker mode picks the data
 * source. Mode 1 reads every row of the local expense_cash_flow table into
 * IncomeExpenseReportModel items; any other mode reads the company's Firestore reports document
 * and passes the result to ExpenseReportCallback together with this fragment. The floating buttons
 * open the expense source search, a voucher screen with AppData.isIncome cleared, or the expense
 * source list. Releasing the back key while the view has focus goes to DashboardFrag.
 */
package com.brarenix.smartpos.seller.reports;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.common.model.IncomeExpenseReportModel;
import com.brarenix.smartpos.seller.account.common.VoucherFrag;
import com.brarenix.smartpos.seller.account.expense.ExpenseSourceListFrag;
import com.brarenix.smartpos.seller.account.expense.ExpenseSourceSearchFrag;
import com.brarenix.smartpos.seller.dashboard.DashboardFrag;

import com.google.android.gms.tasks.TaskExecutors;
import app.db.dao.helper.DatabaseHelper;
import app.nav.AppData;
import app.nav.AppUtils;
import app.prefs.ModeChecker;
import app.prefs.SessionPrefs;
import app.income.ui.IncomeReportAdapter;
import app.reports.ExpenseReportCallback;

import java.util.ArrayList;

public class ExpenseReportsFrag extends Fragment {


    /**
     * Read once per view creation: 1 means the local database, and any other value means
     * Firestore.
     */
    public int mode;
    @BindView(R.id.incomeCashFlowLv)
    public ListView expenseCashFlowLv;
    public View rootView;
    public ArrayList<IncomeExpenseReportModel> expenseReports = null;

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
        rootView = inflater.inflate(R.layout.fragment_expense_cash_flow, container, false);
        ButterKnife.bind(this, rootView);
        mode = ModeChecker.getMode(getContext());
        // Hides the activity's static toolbar; setupToolbarBack is given DashboardFrag as its back
        // target.
        MainActivity.toolbar.setVisibility(View.GONE);
        AppUtils.setupToolbarBack(rootView, getContext(), new DashboardFrag());


        FloatingActionMenu menuRed = (FloatingActionMenu) rootView.findViewById(R.id.fab_menu);


        FloatingActionButton addParty = (FloatingActionButton) rootView.findViewById(R.id.addPartyFab);

        FloatingActionButton addVoucher = (FloatingActionButton) rootView.findViewById(R.id.voucherFab);

        FloatingActionButton addExpense = (FloatingActionButton) rootView.findViewById(R.id.addIncomeFab);

        FloatingActionButton addPartyButton = addParty;
        addPartyButton.setOnClickListener(view -> AppUtils.replaceFragmentWithBackStack(getContext(), new ExpenseSourceSearchFrag()));


        FloatingActionButton addVoucherButton = addVoucher;
        addVoucherButton.setOnClickListener(view -> {
            // AppData.isIncome is a shared static flag that IncomeReportsFrag sets to true on its
            // own voucher button. It is written before VoucherFrag is created, so the value is
            // already in place when that screen starts.
            AppData.isIncome = false;
            AppUtils.replaceFragmentWithBackStack(getContext(), new VoucherFrag());
        });

        FloatingActionButton addExpenseButton = addExpense;
        addExpenseButton.setOnClickListener(view -> {
            AppUtils.replaceFragmentWithBackStack(getContext(), new ExpenseSourceListFrag());
        });
        // mode 1 reads the report from the local database
        if (mode == 1) {
            ArrayList<IncomeExpenseReportModel> expenseCashFlowModelList = null;
            Context context = getContext();
            // In local mode the helper is opened once per view creation and closed after the
            // cursor has been drained.
            DatabaseHelper db = new DatabaseHelper(context);
            SQLiteDatabase database = db.getReadableDatabase();
            Cursor purchase_cursor = database.rawQuery("SELECT * FROM expense_cash_flow", null);
            if (purchase_cursor != null) {
                Log.d("product_cursor: ", "product cursor is not null");
                expenseCashFlowModelList = new ArrayList<>();
                // Each row maps its desc, date, name and in columns to one model, in the order the
                // query returns them. An empty table gives an empty list and an empty ListView.
                while (purchase_cursor.moveToNext()) {
                    Log.d("product_cursor: ", "product cursor is moving");
                    String desc = purchase_cursor.getString(purchase_cursor.getColumnIndex("expense_cash_flow_desc"));
                    String date = purchase_cursor.getString(purchase_cursor.getColumnIndex("expense_cash_flow_date"));
                    String name = purchase_cursor.getString(purchase_cursor.getColumnIndex("expense_cash_flow_name"));
                    double in = purchase_cursor.getDouble(purchase_cursor.getColumnIndex("expense_cash_flow_in"));
                    expenseCashFlowModelList.add(new IncomeExpenseReportModel(date, name, desc, in));

                }
                purchase_cursor.close();
            }
            db.close();
            // The income adapter and the income row layout are reused for the expense rows.
            IncomeReportAdapter expenseCashFlowAdapter = new IncomeReportAdapter(getContext(), R.layout.sample_income_cash_flow_layout, expenseCashFlowModelList);
            expenseCashFlowLv.setAdapter(expenseCashFlowAdapter);
        } else {
            // ExpenseReportCallback is built with this fragment and runs on the main thread when
            // the read succeeds; in this mode no list adapter is set here.
            FirebaseFirestore.getInstance().collection("reports").document(SessionPrefs.getCompanyId(getContext())).get().addOnSuccessListener(TaskExecutors.MAIN_THREAD, new ExpenseReportCallback(ExpenseReportsFrag.this));
        }
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // getView() is null when no view was created, and key listening needs a view to attach to.
        if (getView() == null) {
            return;
        }
        // Key events reach only the focused view, so the root view takes focus in touch mode
        // before the listener is set.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();

        getView().setOnKeyListener(new View.OnKeyListener() {

            @Override

            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the release of the back key is handled and consumed, so one press navigates
                // once; every other event returns false.
                if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_BACK)) {

                    AppUtils.replaceFragmentWithBackStack(getContext(), new DashboardFrag());
                    return true;
                }

                return false;
            }
        });
    }
}
