/*
 * Filters the supplier home screen as the user types, swapping the full supplier list view for a
 * search list view. Each text change rebuilds the matches from the fragment's suppliers, using a
 * case-insensitive substring test on the name. It installs a fresh adapter on the search list and
 * routes its item clicks to the fragment's item handler. Blank search text brings the full list
 * back and hides the search list.
 */
package app.purchase.supplierhome;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.SupplierModel;
import com.brarenix.smartpos.seller.purchase.supplier.SupplierHomeFrag;

import app.adapter.SupplierSpinnerAdapter;

import java.util.ArrayList;

public class SupplierHomeSearchWatcher implements TextWatcher {
    public final SupplierHomeFrag fragment;

    public SupplierHomeSearchWatcher(SupplierHomeFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.supplierLv.setVisibility(View.GONE);
        fragment.searchLv.setVisibility(View.VISIBLE);
        Log.d("name_home", s.toString());
        ArrayList<SupplierModel> supplierList = new ArrayList<>();
        // The adapter and click listener are set once per supplier, each time with the matches
        // collected so far. After the loop, the search list therefore shows every match.
        for (SupplierModel supplier : fragment.suppliers) {
            // Suppliers without a name are skipped rather than tested.
            if (supplier.getSupplier_name() != null) {
                // Example: typing "ab" matches a supplier named "Cabin", because both strings are
                // upper-cased before the contains test.
                if (supplier.getSupplier_name().toUpperCase().contains(s.toString().toUpperCase()) || supplier.getSupplier_name().toLowerCase().contains(s.toString().toLowerCase())) {
                    supplierList.add(supplier);
                    Log.d("status", "inner");
                    Log.d("status", supplier.getSupplier_name());
                }
            }
            // An empty search text clears all matches and restores the full list view.
            if (s.toString().isEmpty()) {
                Log.d("status", "inflating");
                supplierList.clear();
                fragment.supplierLv.setVisibility(View.VISIBLE);
                fragment.searchLv.setVisibility(View.GONE);
            }
            SupplierSpinnerAdapter adapter = new SupplierSpinnerAdapter(fragment.getContext(), R.layout.sample_customer_layout, supplierList);
            fragment.searchLv.setAdapter(adapter);
            fragment.searchLv.setOnItemClickListener((parent, view, position, id) ->
                    fragment.onSupplierItemClick(parent, view, position, id));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
