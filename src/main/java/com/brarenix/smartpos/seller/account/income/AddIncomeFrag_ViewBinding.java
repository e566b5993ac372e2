/*
 * Binds AddIncomeFrag's views and wires two click handlers. Tapping the payment-mode dropdown
 * hides the soft keyboard. Tapping submit copies the amount and account name into the fragment,
 * rejects empty or non-numeric amounts, and starts the asynchronous account-id lookup through
 * onLastIdLoaded. It then maps the payment mode to a code and saves the income without waiting for
 * that lookup. In storage mode 1 it writes a local cash_flow row and then calls saveIncomeToDb;
 * otherwise it hands a CashFlowModel to CashFlowReportCreator. Finally it shows a toast and starts
 * MainActivity.
 */
package com.brarenix.smartpos.seller.account.income;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.common.model.CashFlowModel;

import de.hdodenhof.circleimageview.CircleImageView;

import com.google.android.gms.tasks.Task;

import app.db.dao.helper.DatabaseHelper;
import app.prefs.SessionPrefs;
import app.nav.AppUtils;
import app.income.ui.CashFlowReportCreator;

import java.util.HashMap;

public class AddIncomeFrag_ViewBinding implements Unbinder {

    /**
     * findRequiredViewAsType throws if an id is missing from the inflated layout or has the wrong
     * view type.
     */
    public AddIncomeFrag_ViewBinding(final AddIncomeFrag target, View view) {
        target.sampleCustomerImg = (CircleImageView) Utils.findRequiredViewAsType(view, R.id.sample_supplier_img, "field 'sampleCustomerImg'", CircleImageView.class);
        target.nameTv = (TextView) Utils.findRequiredViewAsType(view, R.id.bankValueTV, "field 'nameTv'", TextView.class);
        // These views are only looked up, which requires them to exist; they are not stored on the
        // fragment.
        TextView transactionsType = (TextView) Utils.findRequiredViewAsType(view, R.id.transactionsType, "field 'transactionsType'", TextView.class);
        TextView transactionsQnty = (TextView) Utils.findRequiredViewAsType(view, R.id.transactionsQnty, "field 'transactionsQnty'", TextView.class);
        ImageView imageView2 = (ImageView) Utils.findRequiredViewAsType(view, R.id.imageView2, "field 'imageView2'", ImageView.class);
        TextView currentDate = (TextView) Utils.findRequiredViewAsType(view, R.id.current_date, "field 'currentDate'", TextView.class);
        LinearLayout linearLayout2 = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
        target.amountTil = (TextInputLayout) Utils.findRequiredViewAsType(view, R.id.amountTil, "field 'amountTil'", TextInputLayout.class);
        target.chartAcTil = (TextInputLayout) Utils.findRequiredViewAsType(view, R.id.chartAcTil, "field 'chartAcTil'", TextInputLayout.class);
        // The same view serves as both the bound field and the click target.
        View view2 = Utils.findRequiredView(view, R.id.filled_exposed_dropdown, "field 'filledExposedDropdown' and method 'onAcTypeClicked'");
        target.filledExposedDropdown = (MaterialAutoCompleteTextView) Utils.castView(view2, R.id.filled_exposed_dropdown, "field 'filledExposedDropdown'", MaterialAutoCompleteTextView.class);
        // The debouncing listener swallows rapid repeat taps.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Hides the soft keyboard when the account type dropdown is tapped
                Fragment fragment = target;
                View currentFocus = fragment.getActivity().getCurrentFocus();
                if (currentFocus != null) {
                    ((InputMethodManager) fragment.getActivity().getSystemService("input_method"))
                            .hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
            }
        });
        TextInputLayout accountTypeTil = (TextInputLayout) Utils.findRequiredViewAsType(view, R.id.accountTypeTil, "field 'accountTypeTil'", TextInputLayout.class);
        LinearLayout linearLayout5 = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.linearLayout5, "field 'linearLayout5'", LinearLayout.class);
        ConstraintLayout conId = (ConstraintLayout) Utils.findRequiredViewAsType(view, R.id.conId, "field 'conId'", ConstraintLayout.class);
        View view3 = Utils.findRequiredView(view, R.id.submitBtn, "field 'GeneratePdf' and method 'onViewClicked'");
        Button GeneratePdf = (Button) Utils.castView(view3, R.id.submitBtn, "field 'GeneratePdf'", Button.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                AddIncomeFrag frag = target;
                // amountInput and chartAcName are read here, and later code in both files depends
                // on them.
                frag.amountInput = frag.amountTil.getEditText().getText().toString();
                frag.chartAcName = frag.chartAcTil.getEditText().getText().toString();
                // Emptiness is checked here; non-numeric text is rejected when parsed below.
                if (frag.amountInput.isEmpty()) {
                    frag.amountTil.setError(frag.getString(R.string.cant_be_empty));
                    frag.amountTil.requestFocus();
                } else {
                    try {
                        // For example, "12.5" parses to 12.5, while "abc" shows an error on the
                        // amount field and returns before anything is saved.
                        frag.amountValue = Double.parseDouble(frag.amountInput);
                    } catch (NumberFormatException e) {
                        frag.amountTil.setError(frag.getString(R.string.cant_be_empty));
                        frag.amountTil.requestFocus();
                        return;
                    }
                    // The lookup completes later on the main thread, so the saves below run before
                    // selectedChartAcId is resolved.
                    Task<DocumentSnapshot> lastIdTask = frag.firestore.collection("chart_of_ac").document(SessionPrefs.getCompanyId(frag.getContext())).get();
                    lastIdTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, documentSnapshot -> frag.onLastIdLoaded(documentSnapshot));
                    int acType;
                    if (frag.filledExposedDropdown.getText().toString().equals("Cash")) {
                        acType = 1;
                    } else if (frag.filledExposedDropdown.getText().toString().equals("Bank")) {
                        acType = 2;
                    } else {
                        acType = 3;
                    }
                    if (frag.storageMode == 1) {
                        Context context = frag.getContext();
                        DatabaseHelper databaseHelper = new DatabaseHelper(context);
                        String date = AppUtils.getCurrentDate();
                        String desc = frag.chartAcName;
                        double amount = frag.amountValue;
                        // The running balance is the fragment's currentBalance plus this amount:
                        // for example, 500.0 + 120.0 = 620.0.
                        double balance = frag.currentBalance + amount;
                        SQLiteDatabase db = databaseHelper.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("cash_flow_date", date);
                        values.put("cash_flow_desc", desc);
                        values.put("cash_flow_ac_type", acType);
                        // Every row written by this handler uses cash_flow_type 3 and records no
                        // outflow.
                        values.put("cash_flow_type", 3);
                        values.put("cash_flow_in", amount);
                        values.put("cash_flow_out", 0.0);
                        values.put("cash_flow_balance", balance);
                        db.insert("cash_flow", null, values);
                        databaseHelper.close();
                        // A second row goes to income_cash_flow. saveIncomeToDb parses amountInput
                        // again and navigates on success.
                        frag.saveIncomeToDb();
                    } else {
                        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("created_date", AppUtils.getCurrentDate());
                        // The cloud balance is derived from the cash balance string in
                        // SessionPrefs, not from currentBalance. For example, "1000" + 250.0 gives
                        // 1250.0; a non-numeric preference makes parseDouble throw.
                        CashFlowModel model = new CashFlowModel(AppUtils.getCurrentDate(), frag.chartAcName, acType, 3, frag.customerId, frag.amountValue, 0.0,
                                Double.parseDouble(SessionPrefs.getCashBalance(frag.getContext())) + frag.amountValue, frag.voucherNo);
                        Task<DocumentSnapshot> reportTask = firestore.collection("reports").document(frag.companyId).get();
                        CashFlowReportCreator cashFlowReportCreator = new CashFlowReportCreator(frag, firestore, model, acType, map);
                        ((Task<DocumentSnapshot>) reportTask).addOnCompleteListener(TaskExecutors.MAIN_THREAD, cashFlowReportCreator);
                    }
                    // The toast and the activity switch happen right after the writes are issued,
                    // without waiting for the Firestore tasks to complete.
                    Toast.makeText(frag.getContext(), R.string.submitted_toast, Toast.LENGTH_SHORT).show();
                    frag.startActivity(new Intent(frag.getContext(), MainActivity.class));
                }
            }
        });
        // These fields are assigned after the listeners are set; the handlers read them only when
        // a click arrives.
        target.mobNbTv = (TextView) Utils.findRequiredViewAsType(view, R.id.mobNbTv, "field 'mobNbTv'", TextView.class);
        target.chartOfAcDrop = (MaterialAutoCompleteTextView) Utils.findRequiredViewAsType(view, R.id.chartOfAcDrop, "field 'chartOfAcDrop'", MaterialAutoCompleteTextView.class);
    }

    @Override
    public void unbind() {
        // Views are assigned straight to the target, nothing is kept here to release
    }

}
