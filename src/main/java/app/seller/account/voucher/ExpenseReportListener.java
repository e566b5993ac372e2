/*
 * Completion callback of a read of the report document reports/{fragment.documentId}. It adds
 * reportModel to the expense_report array in both cases: directly when the document exists, and
 * after first writing data when it does not. A failed read is logged and shown as a toast instead.
 */
package app.seller.account.voucher;

import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.brarenix.smartpos.common.model.IncomeExpenseReportModel;
import com.brarenix.smartpos.seller.account.common.VoucherFrag;

import java.util.Map;

/**
 * Appends the voucher's expense entry to the "expense_report" array of the report document,
 * creating the document from data if it is missing.
 */
public class ExpenseReportListener implements OnCompleteListener<DocumentSnapshot> {
    public final VoucherFrag fragment;
    public final FirebaseFirestore firestore;
    public final IncomeExpenseReportModel reportModel;
    public final Map data;

    public ExpenseReportListener(VoucherFrag fragment, FirebaseFirestore firestore, IncomeExpenseReportModel reportModel, Map data) {
        this.fragment = fragment;
        this.firestore = firestore;
        this.reportModel = reportModel;
        this.data = data;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            if (document.exists()) {
                Log.d("check", "DocumentSnapshot data: " + document.getData());
                // arrayUnion adds reportModel only when no equal element is already in the array,
                // so an identical entry is not stored twice.
                firestore.collection("reports").document(fragment.documentId).update("expense_report", FieldValue.arrayUnion(reportModel));
            } else {
                Log.d("check", "No such document");
                // update fails on a missing document, so set with merge creates it from data
                // first; the update below then adds the report entry to the new document.
                firestore.collection("reports").document(fragment.documentId).set(data, SetOptions.merge());
                firestore.collection("reports").document(fragment.documentId).update("expense_report", FieldValue.arrayUnion(reportModel));
            }
        } else {
            Log.d("check", "get failed with ", task.getException());
            // getContext is null once the fragment is detached, and Toast needs a context, so the
            // message is skipped in that case.
            if (fragment.getContext() != null) {
                Toast.makeText(fragment.getContext(), "Failed to add!!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
