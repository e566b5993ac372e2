/*
 * Filters the fragment's customer list by the typed text and shows the matches in a separate
 * search list, hiding the full list while a search is active. On each text change it walks every
 * customer and keeps those whose name contains the text, ignoring case. It then binds a fresh
 * adapter whose clicks go to the fragment's customer-click handler. Empty text hides the search
 * list and shows the full list again.
 */
package app.customer.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.CustomerModel;
import com.brarenix.smartpos.seller.sale.customer.CustomerListFrag;

import app.adapter.CustomerListAdapter;

import java.util.ArrayList;

/**
 * Shows the customers whose name matches the search text.
 */
public class CustomerSearchWatcher implements TextWatcher {
    public final CustomerListFrag customerFrag;

    public CustomerSearchWatcher(CustomerListFrag customerFrag) {
        this.customerFrag = customerFrag;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        customerFrag.customerLv.setVisibility(View.GONE);
        customerFrag.searchLv.setVisibility(View.VISIBLE);


        Log.d("name_home", s.toString());

        ArrayList<CustomerModel> inner_list = new ArrayList<>();
        // The adapter is rebuilt and rebound on every pass of this loop, so the search list ends
        // up bound to the matches gathered by the last customer. With no customers, no adapter is
        // set at all.
        for (int i = 0; i < customerFrag.customers.size(); i++) {

            // Customers with a null name are skipped and never match.
            if (customerFrag.customers.get(i).getCustomer_name() != null) {
                // Both texts are folded to the same case before comparing, so "ann" matches
                // "ANNA".
                if (customerFrag.customers.get(i).getCustomer_name().toUpperCase().contains(s.toString().toUpperCase()) || customerFrag.customers.get(i).getCustomer_name().toLowerCase().contains(s.toString().toLowerCase())
                ) {
                    inner_list.add(customerFrag.customers.get(i));
                    Log.d("status", "inner");
                    Log.d("status", customerFrag.customers.get(i).getCustomer_name());
                }
            }

            // An empty search text clears the matches gathered so far and brings back the
            // full list.
            if (s.toString().isEmpty()) {
                Log.d("status", "inflating");
                inner_list.clear();
                customerFrag.customerLv.setVisibility(View.VISIBLE);
                customerFrag.searchLv.setVisibility(View.GONE);
            }

            CustomerListAdapter customerAdapter = new CustomerListAdapter(customerFrag.getContext(), R.layout.sample_customer_layout, inner_list);
            customerFrag.searchLv.setAdapter(customerAdapter);
            customerFrag.searchLv.setOnItemClickListener((parent, view, position, id) -> customerFrag.onCustomerClicked(parent, view, position, id));
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
