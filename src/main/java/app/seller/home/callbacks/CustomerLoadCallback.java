package app.seller.home.callbacks;

import android.util.Log;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.CloudGetModel;
import com.brarenix.smartpos.seller.home.SellerHomeFrag;

import h.j.a.b.m.f_2;
import h.j.c.w.g_2;
import app.adapter.CustomerListAdapter;

import java.util.Objects;

/**
 * Stores the customer list from the loaded document and shows it in the home list view.
 */
public class CustomerLoadCallback implements f_2 {
    public final SellerHomeFrag frag;

    public CustomerLoadCallback(SellerHomeFrag frag) {
        this.frag = frag;
    }

    @Override
    public void c(Object data) {
        g_2 ds = (g_2) data;
        if (ds.a()) {
            Log.d("user_phone", "document exist");
            frag.customers = Objects.requireNonNull(ds.i(CloudGetModel.class)).getCustomers();

            // e() is checked before building the adapter because the fragment may no longer be
            // attached when the load finishes.
            if (frag.customers != null && frag.e() != null) {
                CustomerListAdapter customerListAdapter =
                        new CustomerListAdapter(frag.i(), R.layout.sample_customer_layout, frag.customers);
                frag.customerLv.setAdapter(customerListAdapter);
            }
        }
    }
}
