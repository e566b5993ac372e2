/*
 * Records a voucher: a party name, a mobile number, an amount, a chart-of-account description and
 * a cash account kind. Mode 1 writes income, expense and cash-flow rows to local SQLite tables.
 * Any other mode writes per-user Firestore documents in "reports" and "chart_of_ac". onCreateView
 * binds the views, reads the mode, user id and balances, and sets the voucher number, then loads
 * the user's chart-of-accounts document into an income or expense listener chosen by
 * AppData.isIncome. The static save methods read public fields that the submit handler fills
 * (amount, description, customerName, amountValue), so those must be set before any of them runs.
 * Firestore saves first read the report document and finish in main-thread listeners.
 */
package com.brarenix.smartpos.seller.account.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.CashFlowModel;
import com.brarenix.smartpos.common.model.GetIdModel;
import com.brarenix.smartpos.common.model.IncomeExpenseReportModel;
import com.brarenix.smartpos.seller.home.SellerHomeFrag;
import com.brarenix.smartpos.seller.reports.IncomeReportsFrag;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.SetOptions;
import app.db.dao.BalanceHelper;
import app.db.dao.helper.DatabaseHelper;
import app.prefs.ModeChecker;
import app.prefs.SessionPrefs;
import app.nav.AppData;
import app.nav.AppUtils;
import app.payment.CashFlowRepository;
import app.seller.account.voucher.CashFlowReportListener;
import app.seller.account.voucher.ExpenseChartLoadListener;
import app.seller.account.voucher.ExpenseReportListener;
import app.seller.account.voucher.IncomeChartLoadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The public fields are state shared between the fragment, its binding class and the voucher
 * listeners, each of which is handed this fragment.
 */
public class VoucherFrag extends Fragment {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.customer_name_til)
    public TextInputLayout customerNameTil;
    @BindView(R.id.mob_nb_til)
    public TextInputLayout mobNbTil;
    @BindView(R.id.amountTil)
    public TextInputLayout amountTil;
    @BindView(R.id.filled_exposed_dropdown)
    public MaterialAutoCompleteTextView filledExposedDropdown;
    @BindView(R.id.chartOfAcDrop)
    public MaterialAutoCompleteTextView chartOfAcDrop;
    @BindView(R.id.chartAcTil)
    public TextInputLayout chartAcTil;
    /**
     * The submit handler fills these from the form; amount stays as raw text and is parsed again
     * by saveIncome and saveExpense.
     */
    public String customerName, description, amount, mobileNumber;
    public ArrayList<GetIdModel> chartAccounts = new ArrayList<>();
    public ArrayList<String> chartAccountNames = new ArrayList<>();
    public int chartAcIndex = -1, partyId = 0, selectedChartAcPos;
    public View rootView;
    /**
     * openingBalance is read once in onCreateView and is the base for SQLite cash-flow balances;
     * previousDue is never changed here, so source rows get 0.
     */
    public double openingBalance, previousDue = 0;
    public FirebaseFirestore firestore;
    /**
     * 1 selects the SQLite paths; any other value selects Firestore.
     */
    public int accountType;
    public double amountValue;
    /**
     * documentId holds the current user id, so "reports" and "parties" documents are keyed per
     * user.
     */
    public String documentId, voucherNumber;

    /**
     * Mode 1 inserts one income_cash_flow row and opens IncomeReportsFrag on success; otherwise it
     * reads reports/{documentId} and lets handleIncomeReportDoc append the entry.
     */
    public static void saveIncome(VoucherFrag frag) {
        // Mode 1 keeps the data in the local SQLite database
        if (frag.accountType == 1) {
            Context context = frag.getContext();
            DatabaseHelper db = new DatabaseHelper(context);
            String date = AppUtils.getCurrentDate();
            String name = frag.customerName;
            String desc = frag.description;
            // Parsed again from the text, e.g. "12.50" gives 12.5; text that is not a number
            // throws NumberFormatException here.
            double amount = Double.parseDouble(frag.amount);
            SQLiteDatabase writableDatabase = db.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("income_cash_flow_date", date);
            values.put("income_cash_flow_name", name);
            values.put("income_cash_flow_desc", desc);
            values.put("income_cash_flow_in", Double.valueOf(amount));
            // insert returns the new row id, or -1 on error, so the result > 0 test below treats
            // -1 as failure.
            long result = writableDatabase.insert("income_cash_flow", null, values);
            db.close();
            if (result > 0) {
                Toast.makeText(frag.getContext(), "Submitted Successfully", Toast.LENGTH_SHORT).show();
                AppUtils.replaceFragment(frag.getContext(), new IncomeReportsFrag());
            } else {
                Toast.makeText(frag.getContext(), "Failed to add!!", Toast.LENGTH_SHORT).show();
            }
        } else {
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            Map<String, Object> map = new HashMap<>();
            // Holds only created_date; it is written only when the report document does not exist
            // yet.
            map.put("created_date", AppUtils.getCurrentDate());
            Log.d("selectedChartAcPosF", String.valueOf(frag.selectedChartAcPos));
            // The entry carries the chosen chart-account position and this fragment's voucher
            // number.
            IncomeExpenseReportModel model = new IncomeExpenseReportModel(AppUtils.getCurrentDate(), frag.customerName,
                    frag.description, Double.parseDouble(frag.amount), frag.selectedChartAcPos, frag.voucherNumber);
            // The read comes first because update on a missing document fails, so a missing
            // document must be created before the arrayUnion append.
            Task<DocumentSnapshot> task = firestore.collection("reports").document(frag.documentId).get();
            task.addOnCompleteListener(TaskExecutors.MAIN_THREAD,
                    result -> frag.handleIncomeReportDoc(firestore, model, map, result));
        }
    }

    /**
     * Same as saveIncome, except it uses the expense_cash_flow columns, opens SellerHomeFrag on
     * success and finishes the Firestore branch in ExpenseReportListener.
     */
    public static void saveExpense(VoucherFrag frag) {
        if (frag.accountType == 1) {
            Context context = frag.getContext();
            DatabaseHelper db = new DatabaseHelper(context);
            String date = AppUtils.getCurrentDate();
            String name = frag.customerName;
            String desc = frag.description;
            double amount = Double.parseDouble(frag.amount);
            SQLiteDatabase writableDatabase = db.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("expense_cash_flow_date", date);
            values.put("expense_cash_flow_name", name);
            values.put("expense_cash_flow_desc", desc);
            values.put("expense_cash_flow_in", Double.valueOf(amount));
            long result = writableDatabase.insert("expense_cash_flow", null, values);
            db.close();
            if (result > 0) {
                Toast.makeText(frag.getContext(), "Submitted Successfully", Toast.LENGTH_SHORT).show();
                AppUtils.replaceFragment(frag.getContext(), new SellerHomeFrag());
            } else {
                Toast.makeText(frag.getContext(), "Failed to add!!", Toast.LENGTH_SHORT).show();
            }
        } else {
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            Map<String, Object> map = new HashMap<>();
            map.put("created_date", AppUtils.getCurrentDate());
            Log.d("selectedChartAcPosF", String.valueOf(frag.selectedChartAcPos));
            IncomeExpenseReportModel model = new IncomeExpenseReportModel(AppUtils.getCurrentDate(), frag.customerName,
                    frag.description, Double.parseDouble(frag.amount), frag.selectedChartAcPos, frag.voucherNumber);
            Task<DocumentSnapshot> task = firestore.collection("reports").document(frag.documentId).get();
            task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new ExpenseReportListener(frag, firestore, model, map));
        }
    }

    /**
     * Maps the dropdown text to an account kind, then records a type-3 cash-flow entry whose
     * balance is moved by the amount in the direction set by AppData.isIncome.
     */
    public static void saveCashFlow(VoucherFrag frag) {
        // 1 = Cash, 2 = Bank, 3 = Mobile Wallet
        int acType;
        // The match is exact and case-sensitive: "Bank" gives 2, while any text other than "Cash"
        // or "Bank", including empty, gives 3.
        if (frag.filledExposedDropdown.getText().toString().equals("Cash")) {
            acType = 1;
        } else if (frag.filledExposedDropdown.getText().toString().equals("Bank")) {
            acType = 2;
        } else {
            acType = 3;
        }
        if (frag.accountType == 1) {
            Context context = frag.getContext();
            DatabaseHelper db = new DatabaseHelper(context);
            String date;
            String desc;
            double cashOut;
            double cashIn;
            double balance;
            // With openingBalance 500 and amountValue 120, income stores in 120, out 0.0 and
            // balance 620; expense stores in 0.0, out 120 and balance 380.
            if (AppData.isIncome) {
                date = AppUtils.getCurrentDate();
                desc = frag.description;
                cashIn = frag.amountValue;
                balance = frag.openingBalance + cashIn;
                cashOut = 0.0;
            } else {
                date = AppUtils.getCurrentDate();
                desc = frag.description;
                cashOut = frag.amountValue;
                balance = frag.openingBalance - cashOut;
                cashIn = 0.0;
            }
            SQLiteDatabase writableDatabase = db.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("cash_flow_date", date);
            values.put("cash_flow_desc", desc);
            values.put("cash_flow_ac_type", Integer.valueOf(acType));
            // Every entry written by this method has type 3.
            values.put("cash_flow_type", Integer.valueOf(3));
            values.put("cash_flow_in", Double.valueOf(cashIn));
            values.put("cash_flow_out", Double.valueOf(cashOut));
            values.put("cash_flow_balance", Double.valueOf(balance));
            // Neither this insert result nor a toast or navigation follows in this path.
            writableDatabase.insert("cash_flow", null, values);
            db.close();
        } else {
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            Map<String, Object> map = new HashMap<>();
            map.put("created_date", AppUtils.getCurrentDate());
            CashFlowModel model;
            if (AppData.isIncome) {
                String date = AppUtils.getCurrentDate();
                String desc = frag.description;
                int partyId = frag.partyId;
                double amount = frag.amountValue;
                // The Firestore path takes its base from the balance string in SessionPrefs, not
                // from openingBalance: with "1000" and an amount of 250 the balance becomes 1250.
                double currentBalance = Double.parseDouble(SessionPrefs.getBalance(frag.getContext()));
                double balance = frag.amountValue + currentBalance;
                String voucherNumber = frag.voucherNumber;
                // The amount goes in the sixth argument with 0.0 in the seventh; the expense
                // branch below swaps them.
                model = new CashFlowModel(date, desc, acType, 3, partyId, amount, 0.0, balance, voucherNumber);
            } else {
                String date = AppUtils.getCurrentDate();
                String desc = frag.description;
                int partyId = frag.partyId;
                double amount = frag.amountValue;
                double balance = Double.parseDouble(SessionPrefs.getBalance(frag.getContext())) - frag.amountValue;
                String voucherNumber = frag.voucherNumber;
                model = new CashFlowModel(date, desc, acType, 3, partyId, 0.0, amount, balance, voucherNumber);
            }
            // The same reference is passed to the listener so it writes back to the document it
            // read.
            DocumentReference docRef = firestore.collection("reports").document(frag.documentId);
            Task<DocumentSnapshot> task = docRef.get();
            task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new CashFlowReportListener(frag, docRef, model, map));
        }
    }

    /**
     * The next id is lastId + 1 (4 gives 5). It is written as last_income_coa_id, and
     * GetIdModel(newId, description) is appended to income_coa_list. documentId and
     * SessionPrefs.getUserId name the same document after onCreateView, and neither update is
     * awaited.
     */
    public static void addIncomeChartAccount(VoucherFrag frag, int lastId) {
        HashMap<String, Object> map = new HashMap<>();
        int newId = lastId + 1;
        map.put("last_income_coa_id", newId);
        frag.firestore.collection("chart_of_ac").document(frag.documentId).update(map);
        GetIdModel model = new GetIdModel(newId, frag.description);
        frag.firestore.collection("chart_of_ac").document(SessionPrefs.getUserId(frag.getContext()))
                .update("income_coa_list", FieldValue.arrayUnion(model));
    }

    /**
     * Mirrors addIncomeChartAccount for last_expense_coa_id and expense_coa_list; arrayUnion adds
     * nothing when an equal element is already present.
     */
    public static void addExpenseChartAccount(VoucherFrag frag, int lastId) {
        HashMap<String, Object> map = new HashMap<>();
        int newId = lastId + 1;
        map.put("last_expense_coa_id", newId);
        frag.firestore.collection("chart_of_ac").document(frag.documentId).update(map);
        GetIdModel model = new GetIdModel(newId, frag.description);
        frag.firestore.collection("chart_of_ac").document(SessionPrefs.getUserId(frag.getContext()))
                .update("expense_coa_list", FieldValue.arrayUnion(model));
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_voucher, container, false);
        // The @BindView fields are null until this bind runs, so all view access below must follow
        // it.
        ButterKnife.bind(this, rootView);

        AppUtils.prepare();
        CashFlowRepository.loadTotalBalance(getContext());
        CashFlowRepository.loadCashTotals(getContext());
        firestore = FirebaseFirestore.getInstance();
        documentId = SessionPrefs.getUserId(getContext());
        // The mode is read once here for the save methods; the submit handler reads it again on
        // each click.
        accountType = ModeChecker.getMode(getContext());

        // Taken once per view creation, so entries saved later in the same view still use this
        // value.
        openingBalance = BalanceHelper.getCashBalance(getContext());
        String code = AppData.code;
        // One voucher number per view creation, so every save made from this view carries the same
        // number.
        voucherNumber = "SDTX_" + AppUtils.generateId();

        // These strings must match the literals saveCashFlow compares against, or the selection
        // falls through to kind 3.
        String[] cashType = {"Cash", "Bank", "Mobile Wallet"};
        ArrayAdapter<String> cashTypeAdapter = new ArrayAdapter<>(getContext(), R.layout.dropdown_menu_popup_item, cashType);
        filledExposedDropdown.setAdapter(cashTypeAdapter);

        // Only a success listener is attached, so a failed load of the chart-of-accounts document
        // leaves the dropdown data unchanged and shows nothing.
        if (AppData.isIncome) {
            DocumentReference docRef = firestore.collection("chart_of_ac").document(SessionPrefs.getUserId(getContext()));
            docRef.get().addOnSuccessListener(TaskExecutors.MAIN_THREAD, new IncomeChartLoadListener(this));
        } else {
            DocumentReference docRef = firestore.collection("chart_of_ac").document(SessionPrefs.getUserId(getContext()));

            docRef.get().addOnSuccessListener(TaskExecutors.MAIN_THREAD, new ExpenseChartLoadListener(this));
        }

        return rootView;
    }

    /**
     * On a successful read, an existing document gets the entry appended to income_report. A
     * missing one first gets created_date merged in, then the append. The set and the update are
     * issued one after the other without waiting on the set.
     */
    public void handleIncomeReportDoc(FirebaseFirestore firestore, IncomeExpenseReportModel model, Map<String, Object> map,
                                      Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            if (document.exists()) {
                Log.d("check", "DocumentSnapshot data: " + document.getData());
                firestore.collection("reports").document(documentId).update("income_report", FieldValue.arrayUnion(model));
            } else {
                Log.d("check", "No such document");
                firestore.collection("reports").document(documentId).set(map, SetOptions.merge());
                firestore.collection("reports").document(documentId).update("income_report", FieldValue.arrayUnion(model));
            }
        } else {
            // A failed read is logged and reported to the user; nothing is saved.
            Log.d("check", "get failed with ", task.getException());
            // getContext() returns null once the fragment is detached, which can happen before
            // this callback arrives.
            if (getContext() != null) {
                Toast.makeText(getContext(), "Failed to add!!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
