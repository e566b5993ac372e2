/*
 * Lets a user move money between three accounts (Cash, Bank, Mobile Wallet) and records each
 * transfer as a pair of cash-flow entries. onCreateView loads a total and three per-account
 * balances, from BalanceHelper when ModeChecker reports mode 1 and otherwise from "Session" shared
 * preferences, and fills both dropdowns with the account names. The submit handler in the view
 * binding sets transferAmount and then calls recordCashFlowOut for the source account and
 * recordCashFlowIn for the destination. In mode 1 each call inserts a row into the local SQLite
 * "cash_flow" table; in any other mode it appends a CashFlowModel to the "cash_flow" array of the
 * Firestore document reports/reportDocId.
 */
package com.brarenix.smartpos.seller.account.fund;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.CashFlowModel;
import com.brarenix.smartpos.seller.dashboard.DashboardFrag;

import app.db.dao.BalanceHelper;
import app.db.dao.helper.DatabaseHelper;
import app.prefs.ModeChecker;
import app.prefs.SessionPrefs;
import app.nav.AppUtils;
import common.helper.SqlHelper;

import java.util.Collections;
import java.util.HashMap;

public class FundTransferFrag extends Fragment {

    /**
     * Set once in onCreateView; the submit handler compares the source account's value with
     * transferAmount to decide between recording and an "Insufficient Balance" error.
     */
    public double cashBalance = 0, bankBalance = 0, walletBalance = 0;
    /**
     * transferAmount is written by the submit handler before either record method runs, and both
     * methods read it at call time. totalBalance goes into cash_flow_balance on local rows, so the
     * out and in rows of one transfer carry the same balance.
     */
    public double transferAmount = 0, totalBalance = 0;
    /**
     * Filled in onCreateView and used as the document id under "reports", so the Firestore path of
     * the record methods needs onCreateView to have run first.
     */
    public String reportDocId;

    @BindView(R.id.amountTil)
    public TextInputLayout amountTil;
    @BindView(R.id.from_exposed_dropdown)
    public MaterialAutoCompleteTextView fromExposedDropdown;
    @BindView(R.id.to_exposed_dropdown)
    public MaterialAutoCompleteTextView toExposedDropdown;

    /**
     * Kept so onResume can attach the back-key listener; onResume returns early while it is still
     * null.
     */
    public View rootView;

    public FundTransferFrag() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_fund_transfer, container, false);
        // Binding creates FundTransferFrag_ViewBinding, which assigns the dropdowns and amountTil
        // and wires the submit button; it must come before setAdapter, or the dropdown fields
        // would still be null.
        ButterKnife.bind(this, rootView);

        reportDocId = SessionPrefs.getDocumentId(getContext());

        AppUtils.resetMainLayoutMargins();
        AppUtils.resetMainLayout();
        AppUtils.setupToolbarBack(rootView, getContext(), new DashboardFrag());

        // Outside mode 1, each stored string is parsed with Double.parseDouble. A missing
        // preference key falls back to "0.0", while stored text that is not numeric throws
        // NumberFormatException here.
        if (ModeChecker.getMode(getContext()) == 1) {
            totalBalance = BalanceHelper.getCashBalance(getContext());
            cashBalance = BalanceHelper.getTypeOneBalance(getContext());
            bankBalance = BalanceHelper.getTypeTwoBalance(getContext());
            walletBalance = BalanceHelper.getTypeThreeBalance(getContext());
        } else {
            totalBalance = Double.parseDouble(SessionPrefs.getCashTotal(getContext()));
            cashBalance = Double.parseDouble(getContext().getSharedPreferences("Session", 0).getString("netCashBalance", "0.0"));
            bankBalance = Double.parseDouble(getContext().getSharedPreferences("Session", 0).getString("netBankBalance", "0.0"));
            walletBalance = Double.parseDouble(getContext().getSharedPreferences("Session", 0).getString("netWalletBalance", "0.0"));
        }

        // The submit handler matches these exact strings, so a renamed entry stops matching its
        // branches. The handler codes Cash as 1, Bank as 2 and Mobile Wallet as 3.
        String[] accounts = {"Cash", "Bank", "Mobile Wallet"};

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.dropdown_menu_popup_item, accounts);
        fromExposedDropdown.setAdapter(adapter);
        ArrayAdapter<String> adapter1 = new ArrayAdapter<>(getContext(), R.layout.dropdown_menu_popup_item, accounts);
        toExposedDropdown.setAdapter(adapter1);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (rootView == null) {
            return;
        }
        // The root view must be focusable and hold focus, or its OnKeyListener receives no key
        // events.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of back is handled, so one press navigates once instead of
                // twice. Returning true consumes it; any other key returns false and is passed on.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // handle back button's click listener
                    AppUtils.replaceFragmentWithBackStack(getContext(), new DashboardFrag());
                    return true;
                }
                return false;
            }
        });
    }


    @OnClick({R.id.from_exposed_dropdown, R.id.to_exposed_dropdown,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.from_exposed_dropdown:
            case R.id.to_exposed_dropdown:
                AppUtils.hideKeyboard(getActivity());
                break;
        }
    }

    // recordCashFlowOut() records cash flow for outbound transfer
    public final void recordCashFlowOut(int accountType) {

        // Local path: one row with in 0, out transferAmount, balance totalBalance, cash_flow_type
        // 5 and cash_flow_ac_type set to the given account code.
        if (ModeChecker.getMode(getContext()) == 1) {
            Context context = getContext();
            DatabaseHelper dbHelper = new DatabaseHelper(context);

            String date = AppUtils.getCurrentDate();
            String desc = "Fund Transfer";
            int type = 5;
            double in = 0;
            double out = transferAmount;
            double balance = totalBalance;

            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues cv = SqlHelper.newValues("cash_flow_date", date, "cash_flow_desc", desc);
            SqlHelper.putTypeAndIn(accountType, cv, "cash_flow_ac_type", type, "cash_flow_type", in, "cash_flow_in");
            SqlHelper.putOutAndBalance(out, cv, "cash_flow_out", balance, "cash_flow_balance");

            Long check = SqlHelper.insertRow(db, "cash_flow", null, cv, dbHelper);
            if (check != null) {
                check.longValue();
            }
        } else {
            // The Firestore write is asynchronous. This method returns before it completes, and a
            // failed read still appends the record with a merge write, which creates the document.
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            // Holds only created_date. It is written only when the read shows that the report
            // document does not exist yet.
            HashMap<String, String> newReport = new HashMap<>();
            newReport.put("created_date", AppUtils.getCurrentDate());
            // Here the balance comes from the session cash total parsed at call time, not from
            // totalBalance, and the amount goes in the out position with in set to 0.
            CashFlowModel cashFlowModel = new CashFlowModel(
                    AppUtils.getCurrentDate(), "Fund Transfer", accountType, 5,
                    0, transferAmount, Double.parseDouble(SessionPrefs.getCashTotal(getContext()))
            );

            // On a successful read the callback creates the document if needed and then appends
            // the record, because an update on a document that does not exist fails.
            firestore.collection("reports").document(reportDocId).get().addOnCompleteListener(task -> {
                if (!task.isSuccessful()) {
                    firestore.collection("reports").document(reportDocId)
                            .set(Collections.singletonMap("cash_flow", FieldValue.arrayUnion(cashFlowModel)), SetOptions.merge());
                    return;
                }
                DocumentSnapshot document = task.getResult();
                // arrayUnion adds only elements not already in the array. The out and in records
                // of one transfer differ in account type and in their in/out amounts, so both are
                // kept.
                if (document != null && !document.exists()) {
                    firestore.collection("reports").document(reportDocId).set(newReport);
                }

                // append the record to the report's transfer list
                firestore.collection("reports").document(reportDocId)
                        .update("cash_flow", FieldValue.arrayUnion(cashFlowModel));
            });
        }
    }

    // recordCashFlowIn() records cash flow for inbound transfer
    public final void recordCashFlowIn(int accountType) {

        // Mirrors recordCashFlowOut, except that transferAmount is stored as in and out is 0. For
        // example, a Cash to Bank transfer of 50 gives an out row of 50 on account 1 and an in row
        // of 50 on account 2.
        if (ModeChecker.getMode(getContext()) == 1) {
            Context context = getContext();
            DatabaseHelper dbHelper = new DatabaseHelper(context);

            String date = AppUtils.getCurrentDate();
            String desc = "Fund Transfer";
            int type = 5;
            double in = transferAmount;
            double out = 0;
            double balance = totalBalance;

            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues cv = SqlHelper.newValues("cash_flow_date", date, "cash_flow_desc", desc);
            SqlHelper.putTypeAndIn(accountType, cv, "cash_flow_ac_type", type, "cash_flow_type", in, "cash_flow_in");
            SqlHelper.putOutAndBalance(out, cv, "cash_flow_out", balance, "cash_flow_balance");

            Long check = SqlHelper.insertRow(db, "cash_flow", null, cv, dbHelper);
            if (check != null) {
                check.longValue();
            }
        } else {
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            HashMap<String, String> newReport = new HashMap<>();
            newReport.put("created_date", AppUtils.getCurrentDate());
            // The amount goes in the in position with out set to 0, and the balance again comes
            // from the session cash total.
            CashFlowModel cashFlowModel = new CashFlowModel(
                    AppUtils.getCurrentDate(), "Fund Transfer", accountType, 5,
                    transferAmount, 0, Double.parseDouble(SessionPrefs.getCashTotal(getContext()))
            );

            // Follows the same read, create-if-missing and append sequence as recordCashFlowOut.
            firestore.collection("reports").document(reportDocId).get().addOnCompleteListener(task -> {
                if (!task.isSuccessful()) {
                    firestore.collection("reports").document(reportDocId)
                            .set(Collections.singletonMap("cash_flow", FieldValue.arrayUnion(cashFlowModel)), SetOptions.merge());
                    return;
                }
                DocumentSnapshot document = task.getResult();
                if (document != null && !document.exists()) {
                    firestore.collection("reports").document(reportDocId).set(newReport);
                }

                // append the record to the report's transfer list
                firestore.collection("reports").document(reportDocId)
                        .update("cash_flow", FieldValue.arrayUnion(cashFlowModel));
            });
        }
    }
}
