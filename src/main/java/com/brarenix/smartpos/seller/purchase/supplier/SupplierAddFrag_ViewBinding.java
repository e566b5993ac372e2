/*
 * Binds SupplierAddFrag's four input layouts and submit button, and holds the fragment's whole
 * submit flow inside the button listener. On click, the inputs are copied into the fragment and
 * the name is required. An empty due is treated as 0, and a non-numeric due aborts before anything
 * is saved. Mode 1 inserts a supplier_table row and, only if that succeeds, an opening row in
 * p_due_reports. Any other mode reads the user's Firestore document and defers the write to
 * onSupplierFetched.
 */
package com.brarenix.smartpos.seller.purchase.supplier;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;

import common.helper.SqlHelper;
import app.db.dao.helper.DatabaseHelper;
import app.prefs.ModeChecker;
import app.nav.AppUtils;

import com.google.android.gms.tasks.Task;

public class SupplierAddFrag_ViewBinding implements Unbinder {
  public SupplierAddFrag_ViewBinding(final SupplierAddFrag target, View source) {
    // The listener reads the input layout fields, which are assigned later in this constructor.
    // Clicks can only arrive after the constructor returns, so the fields are set by then.
    View view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.supplierName = SqlHelper.getInputText(target.customerNameTil);
        target.supplierMobile = SqlHelper.getInputText(target.mobNbTil);
        target.prevDueText = SqlHelper.getInputText(target.prevDueTil);
        target.supplierAddress = SqlHelper.getInputText(target.supplierAddressTil);

        // Submission continues only when validateNotEmpty returns true for the name; mobile, due
        // and address may be empty.
        if (AppUtils.validateNotEmpty(target.getContext(), target.supplierName, target.customerNameTil)) {
          // An empty due becomes "0", so prevDue is 0.0 and the opening report amount is 0.0.
          if (target.prevDueText.isEmpty()) {
            target.prevDueText = "0";
          }
          // A non-numeric due stops the submit here; nothing has been saved by this
          // point.
          try {
            target.prevDue = Double.parseDouble(target.prevDueText);
          } catch (NumberFormatException e) {
            Toast.makeText(target.getContext(), "Invalid previous due", Toast.LENGTH_SHORT).show();
            return;
          }

          int mode = ModeChecker.getMode(target.getContext());
          // Mode 1 stores locally; every other mode value goes to Firestore.
          if (mode == 1) {
            DatabaseHelper supplierDb = new DatabaseHelper(target.getContext());
            SQLiteDatabase writableDatabase = supplierDb.getWritableDatabase();
            // Only name, mobile and due are stored locally; the address is used only by the
            // Firestore branch.
            ContentValues values = SqlHelper.valuesOf("supplier_name", target.supplierName, "supplier_mob_nb", target.supplierMobile);
            // Re-parsing is safe here because the same text already parsed into prevDue above.
            values.put("supplier_prev_due", Double.valueOf(Double.parseDouble(target.prevDueText)));
            // A row id above 0 counts as success; 0 or the -1 failure id shows the failure toast
            // and writes no report row.
            boolean isCustomerAdded = SqlHelper.insertRow(writableDatabase, "supplier_table", null, values, supplierDb) > 0L;
            if (isCustomerAdded) {
              // opening entry in the purchase due report
              DatabaseHelper reportDb = new DatabaseHelper(target.getContext());
              String date = AppUtils.getCurrentDate();
              SQLiteDatabase reportDatabase = reportDb.getWritableDatabase();
              // The opening entry is keyed by supplier name, not by an id. Example: due "250"
              // stores _desc "Opening" and _amount 250.0.
              ContentValues reportValues = SqlHelper.valuesOf("_date", date, "_customer_name", target.supplierName);
              SqlHelper.putStringAndDouble(reportValues, "_desc", "Opening", target.prevDue, "_amount");
              Long result = SqlHelper.insertReturningId(reportDatabase, "p_due_reports", null, reportValues, reportDb);
              if (result != null) {
                result.longValue();
              }
              Toast.makeText(target.getContext(), "Supplier added successfully...", Toast.LENGTH_SHORT).show();
              // The local path returns to SupplierHomeFrag; the Firestore path in
              // onSupplierFetched goes to SellerHomeFrag instead.
              AppUtils.replaceFragmentWithBackStack(target.getContext(), new SupplierHomeFrag());
            } else {
              Toast.makeText(target.getContext(), "Failed to add!!", Toast.LENGTH_SHORT).show();
            }
          } else {
            FirebaseFirestore db = FirebaseFirestore.getInstance();
            // The read is keyed by the session user id. Its listener runs on the main thread, and
            // all writes and navigation for this branch happen in onSupplierFetched.
            Task<DocumentSnapshot> task = db.collection("suppliers").document(target.supplierId).get();
            OnCompleteListener<DocumentSnapshot> listener = result -> target.onSupplierFetched(db, result);
            ((Task<DocumentSnapshot>) task).addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
          }
        }
      }
    });
    // These four layouts are assigned after the click listener is installed but before the
    // constructor returns.
    target.customerNameTil = Utils.findRequiredViewAsType(source, R.id.customer_name_til, "field 'customerNameTil'", TextInputLayout.class);
    target.mobNbTil = Utils.findRequiredViewAsType(source, R.id.mob_nb_til, "field 'mobNbTil'", TextInputLayout.class);
    target.prevDueTil = Utils.findRequiredViewAsType(source, R.id.prev_due_til, "field 'prevDueTil'", TextInputLayout.class);
    target.supplierAddressTil = Utils.findRequiredViewAsType(source, R.id.supplier_address_til, "field 'supplierAddressTil'", TextInputLayout.class);
  }

  /**
   * Nothing is released; the fragment keeps its view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
