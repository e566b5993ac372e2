/*
 * Filters the home fragment's customer list as the user types into a search box. On each text
 * change it hides the main list view, shows a separate search list view and builds the matches
 * from frag.customers, which the customer load callback fills. It binds the matches with a click
 * handler that calls the fragment's onCustomerClick. An empty query switches the views back.
 */
package app.seller.home.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.CustomerModel;
import com.brarenix.smartpos.seller.home.SellerHomeFrag;

import app.adapter.CustomerListAdapter;

import java.util.ArrayList;

public class CustomerSearchWatcher implements TextWatcher {
        public final SellerHomeFrag frag;

        public CustomerSearchWatcher(SellerHomeFrag frag) {
            this.frag = frag;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(final CharSequence s, int start, int before, int count) {
            // Until customers are loaded, typing does nothing and the main list stays visible.
            if (frag.customers != null) {
                frag.customerLv.setVisibility(View.GONE);
                frag.searchLv.setVisibility(View.VISIBLE);
                Log.d("name_home", s.toString());
                // A fresh list is built on every text change, so earlier matches never carry over.
                final ArrayList<CustomerModel> customerModelList = new ArrayList<>();
                for (CustomerModel c : frag.customers) {
                    // Customers without a name are never matched, but the loop still runs the
                    // reset and adapter steps below for them.
                    if (c.getCustomer_name() != null) {
                        // Names are compared ignoring case, so "Ab" matches "ABIR" and "abir".
                        if (c.getCustomer_name().toUpperCase().contains(s.toString().toUpperCase()) || c.getCustomer_name().toLowerCase().contains(s.toString().toLowerCase())) {
                            customerModelList.add(c);
                            Log.d("status", "inner");
                            Log.d("status", c.getCustomer_name());
                        }
                    }
                    // an empty search text resets the search and shows the full list again
                    if (s.length() == 0) {
                        Log.d("status", "inflating");
                        customerModelList.clear();
                        frag.customerLv.setVisibility(View.VISIBLE);
                        frag.searchLv.setVisibility(View.GONE);
                    }
                    // The adapter and click listener are set again for each customer, so once the
                    // loop ends the search view shows every match collected over the whole list.
                    CustomerListAdapter adapter = new CustomerListAdapter(frag.getContext(), R.layout.sample_customer_layout, customerModelList);
                    frag.searchLv.setAdapter(adapter);
                    frag.searchLv.setOnItemClickListener(frag::onCustomerClick);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {}
}
