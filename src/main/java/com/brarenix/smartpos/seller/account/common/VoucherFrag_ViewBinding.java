/*
 * Wires VoucherFrag to its layout: it looks up each required view and assigns it to the fragment's
 * public fields, and attaches debounced click handlers. The dropdown handler only hides the soft
 * keyboard. The submit handler validates the form and saves the party, to SQLite in mode 1 or
 * through PartySaveListener otherwise. It then hands the chart-of-accounts document to
 * ChartAccountSubmitListener. unbind does nothing, so the fragment keeps its view references.
 */
package com.brarenix.smartpos.seller.account.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.seller.account.income.IncomeSourceListFrag;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentReference;
import app.db.dao.helper.DatabaseHelper;
import app.prefs.ModeChecker;
import app.prefs.SessionPrefs;
import app.nav.AppUtils;
import app.seller.account.voucher.ChartAccountSubmitListener;
import app.seller.account.voucher.PartySaveListener;

public class VoucherFrag_ViewBinding implements Unbinder {

    public VoucherFrag_ViewBinding(final VoucherFrag target, View source) {

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

        target.customerNameTil = Utils.findRequiredViewAsType(source, R.id.customer_name_til, "field 'customerNameTil'", TextInputLayout.class);


        target.mobNbTil = Utils.findRequiredViewAsType(source, R.id.mob_nb_til, "field 'mobNbTil'", TextInputLayout.class);

        target.amountTil = Utils.findRequiredViewAsType(source, R.id.amountTil, "field 'amountTil'", TextInputLayout.class);

        // findRequiredView fails at bind time if the id is absent from the inflated layout.
        View filledExposedDropdownView = Utils.findRequiredView(source, R.id.filled_exposed_dropdown, "field 'filledExposedDropdown' and method 'onAcTypeClicked'");
        target.filledExposedDropdown = Utils.castView(filledExposedDropdownView, R.id.filled_exposed_dropdown, "field 'filledExposedDropdown'", MaterialAutoCompleteTextView.class);


        // DebouncingOnClickListener ignores clicks that arrive right after one it has already
        // handled.
        filledExposedDropdownView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Hide the soft keyboard before the dropdown opens
                View currentFocus = target.getActivity().getCurrentFocus();
                // With nothing focused there is no window token and no keyboard to hide.
                if (currentFocus != null) {
                    InputMethodManager inputManager = (InputMethodManager) target.getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(),
                            0);
                }
            }
        });
        // Looked up only to require the view in the layout; the reference is not stored.
        TextInputLayout accountTypeTil = Utils.findRequiredViewAsType(source, R.id.accountTypeTil, "field 'accountTypeTil'", TextInputLayout.class);


        View submitBtnView = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
        Button submitBtn = Utils.castView(submitBtnView, R.id.submit_btn, "field 'submitBtn'", Button.class);
        submitBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.amount = target.amountTil.getEditText().getText().toString();
                // The description comes from the chart-account field, and addIncomeChartAccount
                // and addExpenseChartAccount later store it as the account name.
                target.description = target.chartAcTil.getEditText().getText().toString();
                // An empty amount stops everything, including the chart-of-accounts lookup, which
                // sits inside the else branch.
                if (target.amount.isEmpty()) {
                    target.amountTil.setError(target.getString(R.string.cant_be_empty));
                    target.amountTil.requestFocus();
                } else {
                    // Only an empty amount is rejected before this point. Text that is not a
                    // number is rejected here.
                    try {
                        // "abc" sets the error and returns, while "99.5" sets amountValue to 99.5
                        // and continues.
                        target.amountValue = Double.parseDouble(target.amount);
                    } catch (NumberFormatException e) {
                        target.amountTil.setError("Invalid amount");
                        target.amountTil.requestFocus();
                        return;
                    }
                    target.customerName = target.customerNameTil.getEditText().getText().toString();
                    target.mobileNumber = target.mobNbTil.getEditText().getText().toString();

                    // The check short-circuits, so when the name fails, the mobile number is not
                    // checked and only the name field shows an error.
                    if (AppUtils.isValidInput(target.getContext(),
                            target.customerName, target.customerNameTil) && AppUtils.isValidInput(target.getContext(),
                            target.mobileNumber, target.mobNbTil)) {

                        if (ModeChecker.getMode(target.getContext()) == 1) {
                            DatabaseHelper db = new DatabaseHelper(target.getContext());
                            SQLiteDatabase writableDatabase = db.getWritableDatabase();
                            ContentValues values = new ContentValues();
                            values.put("_name", target.customerName);
                            values.put("_mob_nb", target.mobileNumber);
                            values.put("_prev_due", Double.valueOf(target.previousDue));
                            // Adds a source row with a previous due of 0; a -1 result is reported
                            // as failure.
                            long canAdd = writableDatabase.insert("source_table", null, values);
                            db.close();
                            if (canAdd > 0) {
                                Toast.makeText(target.getContext(), "Income Source added successfully...", Toast.LENGTH_SHORT).show();
                                AppUtils.replaceFragment(target.getContext(), new IncomeSourceListFrag());
                            } else {
                                Toast.makeText(target.getContext(), "Failed to add!!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            DocumentReference docRef = FirebaseFirestore.getInstance().collection("parties")
                                    .document(target.documentId);
                            // The listener gets the reference to parties/{documentId} so it can
                            // write to the document it read.
                            docRef.get().addOnCompleteListener(TaskExecutors.MAIN_THREAD, new PartySaveListener(target, docRef));
                        }
                    }
                    // This lookup is outside the validation check, so it runs for any numeric
                    // amount, whether or not the name and mobile passed.
                    DocumentReference docRef = target.firestore.collection("chart_of_ac").document(SessionPrefs.getUserId(target.getContext()));
                    docRef.get().addOnSuccessListener(TaskExecutors.MAIN_THREAD, new ChartAccountSubmitListener(target));
                }
            }
        });
        target.chartOfAcDrop = Utils.findRequiredViewAsType(source, R.id.chartOfAcDrop, "field 'chartOfAcDrop'", MaterialAutoCompleteTextView.class);


        // Bound after the submit listener is attached; the handler reads chartAcTil only on click,
        // when the field is already set.
        target.chartAcTil = Utils.findRequiredViewAsType(source, R.id.chartAcTil, "field 'chartAcTil'", TextInputLayout.class);

    }

    /**
     * Clears nothing, so the views stay referenced by the fragment's fields.
     */
    @Override
    public void unbind() {

    }


}
