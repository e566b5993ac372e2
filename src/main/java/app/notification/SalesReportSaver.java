/*
 * Handles the result of a Firestore read of the customer's report document and appends one entry
 * to its sales_report array. If the document exists, only the array update is issued. If it is
 * missing, the given report fields are merged in to create it before the same update. The document
 * id comes from the activity's customerId, so that field must be set before the read starts.
 */
package app.notification;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.common.model.ReportsModel;
import com.brarenix.smartpos.common.notification.OrderNotifDetailsAct;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.SetOptions;

import java.util.Map;

public class SalesReportSaver implements OnCompleteListener<DocumentSnapshot> {

    public final OrderNotifDetailsAct activity;
    public final FirebaseFirestore firestore;
    public final ReportsModel reportsModel;
    public final Map reportFields;

    public SalesReportSaver(OrderNotifDetailsAct activity, FirebaseFirestore firestore,  ReportsModel reportsModel, Map reportFields) {
        this.activity = activity;
        this.firestore = firestore;
        this.reportsModel = reportsModel;
        this.reportFields = reportFields;
    }

    @Override
    public void onComplete(@NonNull Task<DocumentSnapshot> task) {

        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            if (document.exists()) {

                Log.d("check", "DocumentSnapshot data: " + document.getData());

                // arrayUnion adds the entry only when no equal element is already present, so
                // saving an identical model twice keeps a single copy.
                firestore.collection("reports").document(activity.customerId)
                        .update("sales_report", FieldValue.arrayUnion(reportsModel));

            } else {
                Log.d("check", "No such document");

                // The report document is written first, then the sales entry is added
                firestore.collection("reports").document(activity.customerId)
                        .set(reportFields, SetOptions.merge());

                firestore.collection("reports").document(activity.customerId)
                        .update("sales_report", FieldValue.arrayUnion(reportsModel));

            }
        } else {
            // A failed read is only logged, and no sales entry is written in that case.
            Log.d("check", "get failed with ", task.getException());
        }

    }

}
