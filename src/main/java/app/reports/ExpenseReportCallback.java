/*
 * Fills the expense report list once the report document has been read. The document is mapped to
 * the cloud model, and its expense report list is stored on the fragment and shown through an
 * income-report adapter. Nothing is shown if the document is missing, if the fragment has no
 * activity, or if the list is null.
 */
package app.reports;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.CloudGetModel;
import com.brarenix.smartpos.seller.reports.ExpenseReportsFrag;

import app.income.ui.IncomeReportAdapter;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.Objects;

public class ExpenseReportCallback implements OnSuccessListener {
    public final ExpenseReportsFrag fragment;

    public ExpenseReportCallback(ExpenseReportsFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object task) {
        DocumentSnapshot document = (DocumentSnapshot) task;
        if (document.exists() && fragment.getActivity() != null) {
            fragment.expenseReports = Objects.requireNonNull(document.toObject(CloudGetModel.class)).getExpense_report();
            if (fragment.expenseReports != null) {
                IncomeReportAdapter adapter = new IncomeReportAdapter(fragment.getContext(), R.layout.sample_income_cash_flow_layout, fragment.expenseReports);
                fragment.expenseCashFlowLv.setAdapter(adapter);
            }

        }
    }
}
