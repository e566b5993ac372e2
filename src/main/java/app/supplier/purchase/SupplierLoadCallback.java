package app.supplier.purchase;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.CloudGetModel;
import com.brarenix.smartpos.seller.purchase.SupplierListFrag;

import app.adapter.SupplierSpinnerAdapter;
import h.j.a.b.m.f_2;
import h.j.c.w.g_2;

import java.util.Objects;

/**
 * Fills the fragment's supplier list from a fetched document and binds it to the supplier list
 * view.
 */
public class SupplierLoadCallback implements f_2 {
    public final SupplierListFrag fragment;

    public SupplierLoadCallback(SupplierListFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void c(Object task) {
        g_2 document = (g_2) task;
        if (document.a()) {
            // A document that exists but maps to null throws here; a null supplier list is allowed
            // and skips binding.
            fragment.suppliers = Objects.requireNonNull(document.i(CloudGetModel.class)).getSuppliers();
            if (fragment.suppliers != null) {
                // The adapter wraps the same list the search watcher later filters.
                SupplierSpinnerAdapter adapter = new SupplierSpinnerAdapter(fragment.i(), R.layout.sample_customer_layout, fragment.suppliers);
                fragment.supplierLv.setAdapter(adapter);
            }

        }
    }
}
