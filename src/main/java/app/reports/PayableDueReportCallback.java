package app.reports;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.CloudGetModel;
import com.brarenix.smartpos.seller.reports.PayableDueReportFrag;

import app.adapter.SupplierSpinnerAdapter;
import h.j.a.b.m.f_2;
import h.j.c.w.g_2;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Loads suppliers into the payable due report list.
 */
public class PayableDueReportCallback implements f_2 {
    public final PayableDueReportFrag fragment;

    public PayableDueReportCallback(PayableDueReportFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void c(Object task) {
        g_2 document = (g_2) task;
        if (document.a()) {
            // The new list is replaced at once by the fetched one, which may be null.
            fragment.supplierList = new ArrayList<>();
            fragment.supplierList = Objects.requireNonNull(document.i(CloudGetModel.class)).getSuppliers();
            // Binding needs both a list and a non-null e() on the fragment.
            if (fragment.supplierList != null && fragment.e() != null) {
                SupplierSpinnerAdapter adapter = new SupplierSpinnerAdapter(fragment.i(), R.layout.sample_customer_layout, fragment.supplierList);
                fragment.salesLv.setAdapter(adapter);
            }

        }
    }
}
