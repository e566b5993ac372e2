/*
 * Live search for the supplier list screen. Each text change hides the full list, shows the search
 * list and fills it with suppliers whose names contain the typed text, ignoring case. It filters
 * the suppliers stored on the fragment by the load callback. Clicks on search results go to the
 * fragment's supplier click handler.
 */
package app.supplier.purchase;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.SupplierModel;
import com.brarenix.smartpos.seller.purchase.SupplierListFrag;

import app.adapter.SupplierSpinnerAdapter;

import java.util.ArrayList;

public class SupplierSearchWatcher implements TextWatcher {
    public final SupplierListFrag fragment;

    public SupplierSearchWatcher(SupplierListFrag fragment) {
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
        // The adapter and click listener are reset once per supplier, each time with the matches
        // found so far. After the loop, the search list shows every match.
        for (SupplierModel supplier : fragment.suppliers) {
            // Suppliers with a null name are never matched.
            if (supplier.getSupplier_name() != null) {
                // Because the text is compared in both upper and lower case, typing "ross" matches
                // a supplier named "Rossi".
                if (supplier.getSupplier_name().toUpperCase().contains(s.toString().toUpperCase()) || supplier.getSupplier_name().toLowerCase().contains(s.toString().toLowerCase())) {
                    supplierList.add(supplier);
                }
            }
            // An empty search text drops every match collected so far and switches
            // back to the full list.
            if (s.toString().isEmpty()) {
                Log.d("status", "inflating");
                supplierList.clear();
                fragment.supplierLv.setVisibility(View.VISIBLE);
                fragment.searchLv.setVisibility(View.GONE);
            }
            SupplierSpinnerAdapter adapter = new SupplierSpinnerAdapter(fragment.getContext(), R.layout.sample_customer_layout, supplierList);
            fragment.searchLv.setAdapter(adapter);
            fragment.searchLv.setOnItemClickListener((parent, view, position, id) ->
                    fragment.onSupplierClick(parent, view, position, id));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
