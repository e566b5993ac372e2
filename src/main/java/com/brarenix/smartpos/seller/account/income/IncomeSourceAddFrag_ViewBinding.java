/*
 * Binds IncomeSourceAddFrag's inputs and submit button, and handles submit. The handler copies the
 * three inputs into the fragment, passes each through AppUtils.validateField, and parses the
 * previous due. It reads the storage mode at click time. In mode 1 it inserts a source_table row
 * and opens IncomeSourceListFrag on success. Otherwise it fetches the company's parties document
 * and passes it, with its reference, to IncomeSourceAddListener.
 */
package com.brarenix.smartpos.seller.account.income;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;

import com.google.android.gms.tasks.Task;

import app.db.dao.helper.DatabaseHelper;
import app.prefs.ModeChecker;
import app.nav.AppUtils;
import app.income.ui.IncomeSourceAddListener;

public class IncomeSourceAddFrag_ViewBinding implements Unbinder {

    public IncomeSourceAddFrag_ViewBinding(final IncomeSourceAddFrag target, View view) {
        View view2 = Utils.findRequiredView(view, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
        target.submitBtn = (Button) Utils.castView(view2, R.id.submit_btn, "field 'submitBtn'", Button.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                IncomeSourceAddFrag frag = target;
                frag.customerName = frag.customerNameTil.getEditText().getText().toString();
                frag.mobNumber = frag.mobNbTil.getEditText().getText().toString();
                frag.prevDue = frag.prevDueTil.getEditText().getText().toString();
                // Because && short-circuits, checking stops at the first field that fails, and
                // later fields are not validated.
                if (AppUtils.validateField(frag.getContext(), frag.customerName, frag.customerNameTil)
                        && AppUtils.validateField(frag.getContext(), frag.mobNumber, frag.mobNbTil)
                        && AppUtils.validateField(frag.getContext(), frag.prevDue, frag.prevDueTil)) {
                    // Validation only rejects empty input, so a non-numeric previous due is
                    // flagged here.
                    try {
                        // For example, "300" parses to 300.0 and is stored as _prev_due in local
                        // mode.
                        frag.prevDueAmount = Double.parseDouble(frag.prevDue);
                    } catch (NumberFormatException e) {
                        frag.prevDueTil.setError("Invalid amount");
                        return;
                    }
                    // The mode is read on every click, so a change in the stored mode applies to
                    // the next submit.
                    int storageMode = ModeChecker.getStorageMode(frag.getContext());
                    if (storageMode == 1) {
                        Context context = frag.getContext();
                        DatabaseHelper databaseHelper = new DatabaseHelper(context);
                        String name = frag.customerName;
                        String mobNumber = frag.mobNumber;
                        double prevDueAmount = frag.prevDueAmount;
                        SQLiteDatabase db = databaseHelper.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("_name", name);
                        values.put("_mob_nb", mobNumber);
                        values.put("_prev_due", Double.valueOf(prevDueAmount));
                        // A result of -1 means the insert failed, which sends the flow to the
                        // failure toast.
                        long id = db.insert("source_table", null, values);
                        databaseHelper.close();
                        if (id > 0) {
                            Toast.makeText(frag.getContext(), "Income Source added successfully...", Toast.LENGTH_SHORT).show();
                            // On success the user moves to the income source list with a
                            // back-stack entry.
                            AppUtils.replaceFragmentWithBackStack(frag.getContext(), new IncomeSourceListFrag());
                        } else {
                            Toast.makeText(frag.getContext(), "Failed to add!!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Parties are kept in one document per company, keyed by companyId.
                        DocumentReference partyRef = FirebaseFirestore.getInstance().collection("parties").document(frag.companyId);
                        Task<DocumentSnapshot> partyTask = partyRef.get();
                        // The listener receives the document reference so it can write to the same
                        // document it read.
                        IncomeSourceAddListener incomeSourceAddListener = new IncomeSourceAddListener(frag, partyRef);
                        ((Task<DocumentSnapshot>) partyTask).addOnCompleteListener(TaskExecutors.MAIN_THREAD, incomeSourceAddListener);
                    }
                }
            }
        });
        // These inputs are assigned after the click listener is set; the handler reads them only
        // when a click arrives.
        target.customerNameTil = (TextInputLayout) Utils.findRequiredViewAsType(view, R.id.customer_name_til, "field 'customerNameTil'", TextInputLayout.class);
        target.mobNbTil = (TextInputLayout) Utils.findRequiredViewAsType(view, R.id.mob_nb_til, "field 'mobNbTil'", TextInputLayout.class);
        target.prevDueTil = (TextInputLayout) Utils.findRequiredViewAsType(view, R.id.prev_due_til, "field 'prevDueTil'", TextInputLayout.class);
    }

    @Override
    public void unbind() {
        // Views are assigned straight to the target, nothing is kept here to release
    }

}
