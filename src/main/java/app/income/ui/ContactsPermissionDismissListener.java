/*
 * Asks for permission to read contacts once a dialog is dismissed, so the system prompt follows
 * the dialog; the answer reaches the fragment's permission result callback with request code 101.
 */
package app.income.ui;

import android.Manifest;
import android.content.DialogInterface;

import com.brarenix.smartpos.seller.account.income.IncomeSourceSearchFrag;

public class ContactsPermissionDismissListener implements DialogInterface.OnDismissListener {

    public final IncomeSourceSearchFrag fragment;
    public ContactsPermissionDismissListener(IncomeSourceSearchFrag fragment){
        this.fragment = fragment;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS},
                101);
    }
}
