/*
 * Runs when the fetch of the report document at docRef finishes. On success the entry is added to
 * the document's cash_flow array, and the document is first created from data if it is missing. On
 * failure it logs the error and, if the fragment is still attached, shows a toast.
 */
package app.seller.account.voucher;

import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.SetOptions;
import com.brarenix.smartpos.common.model.CashFlowModel;
import com.brarenix.smartpos.seller.account.common.VoucherFrag;

import java.util.Map;

/**
 * Appends the voucher's cash flow entry to the report document, creating the document from data
 * if it is missing.
 */
public class CashFlowReportListener implements OnCompleteListener<DocumentSnapshot> {
    public final VoucherFrag fragment;
    public final DocumentReference docRef;
    public final CashFlowModel cashFlowModel;
    public final Map data;

    public CashFlowReportListener(VoucherFrag fragment, DocumentReference docRef, CashFlowModel cashFlowModel, Map data) {
        this.fragment = fragment;
        this.docRef = docRef;
        this.cashFlowModel = cashFlowModel;
        this.data = data;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            if (document.exists()) {
                Log.d("check", "DocumentSnapshot data: " + document.getData());
                // arrayUnion adds the entry only if no equal element is already in the array.
                docRef.update("cash_flow", FieldValue.arrayUnion(cashFlowModel));
            } else {
                Log.d("check", "No such document");
                // Merge writes data's fields without clearing any others, and the entry is then
                // added by the same update as above.
                docRef.set(data, SetOptions.merge());
                docRef.update("cash_flow", FieldValue.arrayUnion(cashFlowModel));
            }
        } else {
            Log.d("check", "get failed with ", task.getException());
            // getContext returns null once the fragment is detached, so the toast is skipped in
            // that case.
            if (fragment.getContext() != null) {
                Toast.makeText(fragment.getContext(), "Failed to add!!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
