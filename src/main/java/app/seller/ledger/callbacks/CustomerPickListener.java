/*
 * Handles a tap in the customer picker. It shows the chosen customer's name, clears the fragment's
 * sales and ledger lists, records the customer id as selectedCustomerId and reloads the ledger for
 * it before closing the dialog.
 */
package app.seller.ledger.callbacks;

import android.view.View;

import com.brarenix.smartpos.seller.ledger.CustomerLedgerFragment;

import app.nav.RecyclerItemClickListener;

public class CustomerPickListener implements RecyclerItemClickListener.OnItemClickListener {
    public final CustomerListLoadCallback loadCallback;

    public CustomerPickListener(CustomerListLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes customerList, the same list the adapter was built from.
        loadCallback.fragment.selectUserTv.setText(loadCallback.fragment.customerList.get(position).getCustomer_name());
        // clear the current lists
        loadCallback.fragment.salesList.clear();
        loadCallback.fragment.ledgerEntries.clear();
        // This must be set before the reload, because the balance callback reads
        // selectedCustomerId when it requests reports.
        loadCallback.fragment.selectedCustomerId = loadCallback.fragment.customerList.get(position).getCustomer_id();
        CustomerLedgerFragment.reloadCustomerLedger(loadCallback.fragment, loadCallback.fragment.selectedCustomerId);
        // dismiss the dialog
        loadCallback.dialog.dismiss();
    }
}
