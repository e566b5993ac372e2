/*
 * Handles the confirm button of a dialog that deletes one sales report. It has the fragment delete
 * the report and update product stock. It then reads the fragment's customer document and hands
 * the result, on the main thread, to one of two due handlers. Which handler runs depends on
 * whether the report carries a transaction number.
 */
package app.reports;

import android.content.DialogInterface;

import com.brarenix.smartpos.common.model.SalesReportModel;
import com.brarenix.smartpos.seller.reports.SalesReportFrag;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentSnapshot;

public class SalesReportDialogClick implements DialogInterface.OnClickListener {
    public final SalesReportFrag fragment;
    public final SalesReportModel salesReport;

    public SalesReportDialogClick(SalesReportFrag fragment, SalesReportModel salesReportModel) {
        this.fragment = fragment;
        this.salesReport = salesReportModel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null or empty transaction number takes the else branch to reduceCustomerDue. Any
        // non-empty value goes to handleSaleCustomerDue.
        if (salesReport.getTransaction_no() != null && !salesReport.getTransaction_no().equals("")) {
            fragment.deleteSalesReport(salesReport);
            fragment.updateProductStock(salesReport);
            ((Task<DocumentSnapshot>) fragment.firestore.collection("customers").document(fragment.customerDocId).get())
                    .addOnSuccessListener(TaskExecutors.MAIN_THREAD, (OnSuccessListener<DocumentSnapshot>) result -> fragment.handleSaleCustomerDue(salesReport, result));
        } else {
            fragment.deleteSalesReport(salesReport);
            fragment.updateProductStock(salesReport);
            ((Task<DocumentSnapshot>) fragment.firestore.collection("customers").document(fragment.customerDocId).get())
                    .addOnSuccessListener(TaskExecutors.MAIN_THREAD, (OnSuccessListener<DocumentSnapshot>) result -> fragment.reduceCustomerDue(salesReport, result));
        }
        // The dialog closes as soon as these calls are issued; it does not wait for the customer
        // read to return.
        dialog.dismiss();
    }
}
