/*
 * Runs when the fetch of reports/{company id} finishes. A failed fetch is only logged. Otherwise
 * the entry is added to that document's cash_flow array, the shown balances grow by cashIn, and
 * the cached total and cash balances are reloaded.
 */
package app.pos.base.feature.account.listener;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.common.model.CashFlowModel;
import com.brarenix.smartpos.seller.account.accounts.AccountsFrag;

import app.payment.CashFlowRepository;

import java.util.Map;

/**
 * Appends an opening balance to the company's cash_flow, creating the report document from data if
 * it is missing, then adds the amount to the shown balances.
 */
public class SaveCashFlowListener implements OnCompleteListener<DocumentSnapshot> {
    public final AccountsFrag fragment;
    public final FirebaseFirestore firestore;
    public final CashFlowModel cashFlowModel;
    /**
     * Amount added to the balance views on success.
     */
    public final int cashIn;
    /**
     * Initial content of the report document, written only when the document does not yet exist.
     */
    public final Map data;

    public SaveCashFlowListener(AccountsFrag fragment, FirebaseFirestore firestore, CashFlowModel cashFlowModel, int cashIn, Map data) {
        this.fragment = fragment;
        this.firestore = firestore;
        this.cashFlowModel = cashFlowModel;
        this.cashIn = cashIn;
        this.data = data;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            if (document.exists()) {
                Log.d("check", "DocumentSnapshot data: " + document.getData());
                // arrayUnion appends the entry unless an equal one is already in the array.
                firestore.collection("reports").document(fragment.companyId).update("cash_flow", FieldValue.arrayUnion(cashFlowModel));
            } else {
                Log.d("check", "No such document");
                // The document is first written whole from data, and then the entry is added with
                // the same arrayUnion update as above.
                firestore.collection("reports").document(fragment.companyId).set(data);
                firestore.collection("reports").document(fragment.companyId).update("cash_flow", FieldValue.arrayUnion(cashFlowModel));
            }
            AccountsFrag.updateBalanceViews(fragment, cashIn);
            // the cached balances follow the new entry, so a second opening balance builds on this one
            CashFlowRepository.loadTotalBalance(fragment.getContext());
            CashFlowRepository.loadCashTotals(fragment.getContext());
        } else {
            // On failure nothing is written and the shown balances stay as they were.
            Log.d("check", "get failed with ", task.getException());
        }
    }
}
