/*
 * Finishes reading the company's report document, records one cash flow entry in its cash_flow
 * array, and then calls AddIncomeFrag.submitIncomeReport with the fragment. An existing document
 * gets the prepared entry by array union. A missing one first has its summary values reset. It
 * then gets the data map written and a new entry built from the fragment's fields, whose balance
 * is the stored cash balance plus the income amount. A failed read merges the prepared entry into
 * the document.
 */
package app.income.ui;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.brarenix.smartpos.common.model.CashFlowModel;
import com.brarenix.smartpos.seller.account.income.AddIncomeFrag;

import app.prefs.SessionPrefs;
import app.nav.AppUtils;

import java.util.Collections;
import java.util.Map;

public class CashFlowReportCreator implements OnCompleteListener<DocumentSnapshot> {
    public final AddIncomeFrag fragment;
    public final FirebaseFirestore firestore;
    public final CashFlowModel cashFlowModel;
    public final Map data;
    /**
     * Used only for the entry built when the document is missing; the prepared cashFlowModel used
     * on the other paths is passed in already built.
     */
    public final int reportNumber;

    public CashFlowReportCreator(
            AddIncomeFrag fragment,
            FirebaseFirestore firestore,
            CashFlowModel cashFlowModel,
            int reportNumber, Map data) {
        this.fragment = fragment;
        this.firestore = firestore;
        this.cashFlowModel = cashFlowModel;
        this.reportNumber = reportNumber;
        this.data = data;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            if (document.exists()) {
                Log.d("check", "DocumentSnapshot data: " + document.getData());
                // The company id doubles as the report document id.
                firestore.collection("reports").document(fragment.companyId).update("cash_flow", FieldValue.arrayUnion(cashFlowModel));
            } else {
                AppUtils.resetSummaryValues(fragment.getContext());
                // First entry: the balance is the stored balance plus this amount
                CashFlowModel model = new CashFlowModel(
                        AppUtils.getCurrentDate(),
                        fragment.chartAcName,
                        reportNumber,
                        3,
                        fragment.customerId,
                        fragment.amountValue,
                        0.0,
                        Double.parseDouble(SessionPrefs.getCashBalance(fragment.getContext())) + fragment.amountValue, fragment.voucherNo
                );

                // By here the entry is built: with a stored cash balance of "500" and an amount of
                // 200.0, its balance is 700.0; a non-numeric stored balance makes parseDouble
                // throw before any write is issued.
                Log.d("check", "No such document");
                firestore.collection("reports").document(fragment.companyId).set(data);
                // Appends the newly built model, not the cashFlowModel passed in; the update is
                // issued right after the set without waiting and needs the document that set
                // creates.
                firestore.collection("reports").document(fragment.companyId).update("cash_flow", FieldValue.arrayUnion(model));

            }

        } else {
            // On a failed read the entry is still appended with a merge write, which creates the
            // report document when it does not exist.
            Log.d("check", "get failed with ", task.getException());
            firestore.collection("reports").document(fragment.companyId)
                    .set(Collections.singletonMap("cash_flow", FieldValue.arrayUnion(cashFlowModel)), SetOptions.merge());
        }
        // Runs for existing and new documents, and after a failed read.
        AddIncomeFrag.submitIncomeReport(fragment);
    }
}
