/*
 * Handles the result of reading the company's report document and appends one income entry to its
 * income_report array in the reports collection. An existing document gets the entry by array
 * union. A missing document first has the supplied data map written, then the entry appended. A
 * failed read still records the entry through a merge write.
 */
package app.income.ui;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.brarenix.smartpos.common.model.IncomeExpenseReportModel;
import com.brarenix.smartpos.seller.account.income.AddIncomeFrag;

import java.util.Collections;
import java.util.Map;

public class IncomeExpenseReportWriter implements OnCompleteListener<DocumentSnapshot> {
    public final AddIncomeFrag fragment;
    public final FirebaseFirestore firestore;
    /**
     * The one entry this listener writes; every branch adds this same object.
     */
    public final IncomeExpenseReportModel incomeReportModel;
    public final Map data;

    public IncomeExpenseReportWriter(AddIncomeFrag fragment, FirebaseFirestore firestore, IncomeExpenseReportModel incomeReportModel, Map data) {
        this.fragment = fragment;
        this.firestore = firestore;
        this.incomeReportModel = incomeReportModel;
        this.data = data;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            if (document.exists()) {
                Log.d("check", "DocumentSnapshot data: " + document.getData());
                // arrayUnion leaves the array unchanged when an equal entry is already present, so
                // a repeated submission adds nothing.
                firestore.collection("reports").document(fragment.companyId).update("income_report", FieldValue.arrayUnion(incomeReportModel));

            } else {

                // Create the report document first, then append the income entry
                Log.d("check", "No such document");
                // The following update is sent without waiting for this set, and update fails when
                // the document is absent, so it relies on this set being applied before it.
                firestore.collection("reports").document(fragment.companyId).set(data);
                firestore.collection("reports").document(fragment.companyId).update("income_report", FieldValue.arrayUnion(incomeReportModel));


            }

        } else {
            // On a failed read the entry is still appended with a merge write, which creates the
            // report document when it does not exist.
            Log.d("check", "get failed with ", task.getException());
            firestore.collection("reports").document(fragment.companyId)
                    .set(Collections.singletonMap("income_report", FieldValue.arrayUnion(incomeReportModel)), SetOptions.merge());
        }
    }
}
