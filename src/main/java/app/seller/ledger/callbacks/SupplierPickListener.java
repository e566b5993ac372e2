/*
 * Applies a supplier chosen in the picker: it shows the supplier's name, clears the ledger
 * entries, stores the supplier id in the fragment's loadCounter, loads the balance for that id and
 * closes the dialog.
 */
package app.seller.ledger.callbacks;

import android.view.View;

import app.nav.RecyclerItemClickListener;

public class SupplierPickListener implements RecyclerItemClickListener.OnItemClickListener {
    public final SupplierListLoadCallback listLoader;

    public SupplierPickListener(SupplierListLoadCallback listLoader) {
        this.listLoader = listLoader;
    }

    @Override
    public void onItemClick(View view, int position) {
        listLoader.fragment.selectUserTv.setText(listLoader.fragment.suppliers.get(position).getSupplier_name());
        // clear the current list
        listLoader.fragment.ledgerEntries.clear();
        // loadCounter holds the supplier id; the date listeners treat a non-zero value as a picked
        // supplier.
        listLoader.fragment.loadCounter = listLoader.fragment.suppliers.get(position).getSupplier_id();
        // Starts the balance lookup, which in turn fetches the report.
        listLoader.fragment.loadSupplierBalance(listLoader.fragment.loadCounter);
        listLoader.dialog.dismiss();
    }
}
