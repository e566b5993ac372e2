/*
 * Asks the system for permission to read contacts when a dialog closes, so the request starts only
 * after the user dismisses it. The result goes back to the fragment under request code 101.
 */
package app.customer.search;

import android.Manifest;
import android.content.DialogInterface;

import com.brarenix.smartpos.seller.sale.customer.CustomerSearchFrag;

/**
 * this object is used in requesting permission
 */
public class ContactsPermissionListener implements DialogInterface.OnDismissListener {
    public final CustomerSearchFrag searchFrag;

    public ContactsPermissionListener(CustomerSearchFrag searchFrag) {
        this.searchFrag = searchFrag;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        searchFrag.requestPermissions(new String[]
                {Manifest.permission.READ_CONTACTS}, 101);
    }
}
