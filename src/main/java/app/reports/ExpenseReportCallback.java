package app.reports;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.CloudGetModel;
import com.brarenix.smartpos.seller.reports.ExpenseReportsFrag;

import app.income.ui.IncomeReportAdapter;
import h.j.a.b.m.f_2;
import h.j.c.w.g_2;

import java.util.Objects;

/**
 * Loads expense report entries and binds them with the income report adapter.
 */
public class ExpenseReportCallback implements f_2 {
    public final ExpenseReportsFrag fragment;

    public ExpenseReportCallback(ExpenseReportsFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void c(Object task) {
        g_2 document = (g_2) task;
        // Skips binding when the fragment's e() is null, so a result arriving late is ignored.
        if (document.a() && fragment.e() != null) {
            // A missing mapped object throws; a null expense list just skips binding.
            fragment.expenseReports = Objects.requireNonNull(document.i(CloudGetModel.class)).getExpense_report();
            if (fragment.expenseReports != null) {
                IncomeReportAdapter adapter = new IncomeReportAdapter(fragment.i(), R.layout.sample_income_cash_flow_layout, fragment.expenseReports);
                fragment.expenseCashFlowLv.setAdapter(adapter);
            }

        }
    }
}
