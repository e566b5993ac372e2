package app.reports;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.CloudGetModel;
import com.brarenix.smartpos.seller.reports.RecDueReportFrag;

import app.adapter.CustomerListAdapter;
import h.j.a.b.m.f_2;
import h.j.c.w.g_2;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Loads customers into the receivable due report list.
 */
public class RecDueReportCallback implements f_2 {
    public final RecDueReportFrag fragment;

    public RecDueReportCallback(RecDueReportFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void c(Object task) {
        g_2 document = (g_2) task;
        if (document.a()) {
            // This empty list is overwritten immediately by the fetched one, which may be null.
            fragment.customerList = new ArrayList<>();
            fragment.customerList = Objects.requireNonNull(document.i(CloudGetModel.class)).getCustomers();
            // Binding needs both a list and a non-null e() on the fragment.
            if (fragment.customerList != null && fragment.e() != null) {
                CustomerListAdapter adapter = new CustomerListAdapter(fragment.i(), R.layout.sample_customer_layout, fragment.customerList);
                fragment.salesLv.setAdapter(adapter);
            }

        }
    }
}
