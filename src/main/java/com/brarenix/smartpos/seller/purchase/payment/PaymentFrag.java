/*
 * Shows one supplier's outstanding due and records a payment against it. onCreateView reads the
 * cash balance, the session user id and an optional "hashmap" argument of string fields, then
 * fills and colours the views. It also creates dbHelper, which the submit handler uses later, so
 * the view must be created before any click. On submit, the new due is the shown due minus the
 * entered payment. Mode 1 writes it and a cash-flow row to local SQLite. Any other mode reads the
 * user's Firestore "suppliers" and "reports" documents and hands this fragment to completion
 * callbacks. In both modes a toast is shown and the screen moves to CashFlowFrag.
 */
package com.brarenix.smartpos.seller.purchase.payment;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.CashFlowModel;
import com.brarenix.smartpos.seller.cashflow.CashFlowFrag;

import common.helper.SqlHelper;
import app.db.dao.BalanceHelper;
import app.db.dao.SupplierDao;
import app.db.dao.helper.DatabaseHelper;
import app.prefs.ModeChecker;
import app.prefs.SessionPrefs;
import app.nav.AppUtils;
import app.purchase.payment.CashFlowCallback;
import app.purchase.payment.PaymentSupplierCallback;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;

public class PaymentFrag extends Fragment {

    public View rootView;
    public String supplierId;
    public String supplierAddress;
    @BindView(R.id.bankValueTV)
    public TextView nameTv;
    @BindView(R.id.transactionsType)
    public TextView transactionsType;
    @BindView(R.id.transactionsQnty)
    public TextView transactionsQnty;
    @BindView(R.id.mobNbTv)
    public TextView mobTv;
    @BindView(R.id.dueTil)
    public TextInputLayout dueTil;
    @BindView(R.id.paymentTil)
    public TextInputLayout paymentTil;

    /**
     * String fields from the "hashmap" argument; the code reads keys id, opening_due,
     * supplier_address, name, mob and due. It stays empty when that argument is absent.
     */
    public HashMap<String, String> customerData = new HashMap<>();
    /**
     * Parsed from the "id" entry and left at 0 without the argument. It keys both the supplier due
     * update and the p_due_reports row update.
     */
    public int customerId = 0;
    public double dueAmount;
    public double paidAmount = 0.00;
    public double openingDue;
    /**
     * Read once in onCreateView; the local cash_flow balance written on submit is derived from
     * this value, not re-read at click time.
     */
    public double currentBalance = 0.00;
    public double newDue =0.00 ;
    /**
     * Assigned only at the end of onCreateView; the mode 1 submit path dereferences it.
     */
    public SupplierDao dbHelper;


    public PaymentFrag() {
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
        rootView = inflater.inflate(R.layout.fragment_seller_due, container, false);


        ButterKnife.bind(this, rootView);
        // Balance and user id are read before the arguments, so they are set even when no
        // "hashmap" argument is passed.
        currentBalance = BalanceHelper.getCashBalance(getContext());
        supplierId = SessionPrefs.getUserId(getContext());



        Bundle bundle = getArguments();
        // Without the map the views keep their layout text and customerId stays 0. The "id",
        // "opening_due" and "due" entries must be numeric strings, or parseInt/parseDouble throw.
        if(bundle.getSerializable("hashmap")!=null){
            customerData = (HashMap<String, String>) bundle.getSerializable("hashmap");
            customerId = Integer.parseInt(customerData.get("id"));
            openingDue = Double.parseDouble(customerData.get("opening_due"));
            supplierAddress = customerData.get("supplier_address");
            nameTv.setText(customerData.get("name"));
            mobTv.setText(customerData.get("mob"));
            // The same due string is both displayed and placed in dueTil; the submit handler
            // parses the dueTil text, not customerData.
            SqlHelper.appendAndSetText(new StringBuilder().append(customerData.get("due")), "", transactionsQnty);
            dueTil.getEditText().setText(""+customerData.get("due"));

            // Zero counts as "give": due "0" or "120" gets the red give label, and due "-30" gets
            // the green pabo label.
            if (Double.parseDouble(customerData.get("due")) >=0 ) {
                transactionsType.setText(R.string.give);
                transactionsType.setTextColor(getResources().getColor(R.color.red));
                transactionsQnty.setTextColor(getResources().getColor(R.color.red));
            } else {
                transactionsType.setText(R.string.pabo);
                transactionsType.setTextColor(getResources().getColor(R.color.green));
                transactionsQnty.setTextColor(getResources().getColor(R.color.green));
            }
        }
        dbHelper = new SupplierDao(getContext());


        return rootView;
    }

    /**
     * Both ids route here, but only submitDueBtn has a case, so a click on mobileWalletValueTV
     * matches nothing and does nothing.
     */
    @OnClick({R.id.mobileWalletValueTV, R.id.submitDueBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submitDueBtn:
                // The due field is reduced to its number before parsing. With due "150.5" the text
                // parsed is "150.5".
                String due = AppUtils.cleanNumber(dueTil.getEditText().getText().toString());
                String input = SqlHelper.getInputText(paymentTil);
                // An empty payment skips parsing, all writes, the toast and the navigation. A
                // non-empty but non-numeric payment or due makes parseDouble throw.
                if (!input.isEmpty()) {
                    dueAmount = Double.parseDouble(due);
                    paidAmount = Double.parseDouble(input);
                    // Example: due 150.5 and payment 50 give newDue 100.5. A payment of 200
                    // against the same due gives -49.5.
                    newDue = dueAmount - paidAmount;
                    Log.d("customer_id", String.valueOf(customerId));

                    int mode = ModeChecker.getMode(getContext());
                    // Mode 1 uses the local SQLite tables; every other mode value takes the
                    // Firestore branch.
                    if (mode == 1) {
                        dbHelper.updateSupplierPrevDue(customerId, newDue);

                        // record the payment in the cash flow table
                        DatabaseHelper cashFlowDb = new DatabaseHelper(getContext());
                        String date = AppUtils.getCurrentDate();
                        // Example: currentBalance 1000 and payment 50 store a cash_flow_balance of
                        // 950.
                        double balance = currentBalance - paidAmount;
                        SQLiteDatabase writableDatabase = cashFlowDb.getWritableDatabase();
                        // The row records the payment as an outflow: cash_flow_in is 0.0 and
                        // cash_flow_out is the amount paid. The Firestore branch builds its
                        // CashFlowModel from the same 1, 7, 0.0 and paid values.
                        ContentValues values = SqlHelper.valuesOf("cash_flow_date", date, "cash_flow_desc", "Payment");
                        SqlHelper.putTwoIntsAndDouble(1, values, "cash_flow_ac_type", 7, "cash_flow_type", 0.0, "cash_flow_in");
                        SqlHelper.putTwoDoubles(paidAmount, values, "cash_flow_out", balance, "cash_flow_balance");
                        Long result = SqlHelper.insertReturningId(writableDatabase, "cash_flow", null, values, cashFlowDb);
                        if (result != null) {
                            result.longValue();
                        }

                        // store the remaining due
                        SQLiteOpenHelper reportDb = new DatabaseHelper(getContext());
                        // The readable handle is used for an UPDATE. It sets _amount to newDue on
                        // every p_due_reports row whose invoice_id equals customerId. If no row
                        // matches, update changes nothing and reports 0 rows.
                        SQLiteDatabase readableDatabase = reportDb.getReadableDatabase();
                        ContentValues dueValues = new ContentValues();
                        dueValues.put("_amount", Double.valueOf(newDue));
                        readableDatabase.update("p_due_reports", dueValues, "invoice_id = " + customerId, null);
                    }else {
                        FirebaseFirestore db = FirebaseFirestore.getInstance();
                        // The document is keyed by the session user id held in supplierId, not by
                        // the supplier. The listener runs on the main thread and receives this
                        // fragment together with the Firestore instance.
                        Task<DocumentSnapshot> supplierTask = db.collection("suppliers").document(supplierId).get();
                        PaymentSupplierCallback supplierCallback = new PaymentSupplierCallback(this, db);
                        ((Task<DocumentSnapshot>) supplierTask).addOnCompleteListener(TaskExecutors.MAIN_THREAD, supplierCallback);

                        FirebaseFirestore reportDb = FirebaseFirestore.getInstance();
                        HashMap<String, Object> reportDoc = new HashMap<>();
                        reportDoc.put("created_date", AppUtils.getCurrentDate());

                        CashFlowModel cashFlowModel = new CashFlowModel(
                                AppUtils.getCurrentDate(),
                                "Payment",
                                1,
                                7,
                                0.00,
                                paidAmount,
                                Double.parseDouble(SessionPrefs.getStoredBalance(getContext()))- paidAmount,
                                AppUtils.generateRandomDigits(),
                                customerId
                        );
                        // The reports document is also keyed by the user id. The callback receives
                        // the cash-flow model and reportDoc, which holds only created_date.
                        Task<DocumentSnapshot> reportTask = reportDb.collection("reports").document(supplierId).get();
                        CashFlowCallback reportCallback = new CashFlowCallback(this, reportDb, cashFlowModel, reportDoc);
                        ((Task<DocumentSnapshot>) reportTask).addOnCompleteListener(TaskExecutors.MAIN_THREAD, reportCallback);
                    }

                    // This runs right after the Firestore listeners are registered, before their
                    // tasks complete. In mode 1 the SQLite writes have already run by this point.
                    Toast.makeText(getContext(), "Submitted....!!!", Toast.LENGTH_SHORT).show();
                    AppUtils.replaceFragmentWithBackStack(getContext(), new CashFlowFrag());
                }
                break;
        }
    }


}
