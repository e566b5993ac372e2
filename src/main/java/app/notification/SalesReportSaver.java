package app.notification;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.common.model.ReportsModel;
import com.brarenix.smartpos.common.notification.OrderNotifDetailsAct;

import h.j.a.b.m.d_2;
import h.j.a.b.m.i_2;
import h.j.c.w.g_2;
import h.j.c.w.k_2;

import java.util.Map;

/**
 * Adds a sales entry to the customer's report document, creating the document first when it does
 * not exist.
 */
public class SalesReportSaver implements d_2<g_2> {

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
    public void a(@NonNull i_2<g_2> task) {

        if (task.q()) {
            g_2 document = task.m();
            if (document.a()) {

                Log.d("check", "DocumentSnapshot data: " + document.e());

                // The document exists, so the entry is written straight into sales_report.
                firestore.a("reports").e(activity.customerId)
                        .f("sales_report", k_2.b(reportsModel));

            } else {
                Log.d("check", "No such document");

                // The report document is written first, then the sales entry is added
                firestore.a("reports").e(activity.customerId)
                        .d(reportFields);

                // Writes made after set on the same document keep that order, so the update lands
                // on the new document.
                firestore.a("reports").e(activity.customerId)
                        .f("sales_report", k_2.b(reportsModel));

            }
        } else {
            Log.d("check", "get failed with ", task.l());
        }

    }

}
