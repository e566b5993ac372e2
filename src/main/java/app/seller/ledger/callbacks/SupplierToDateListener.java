/*
 * Date-set handler that writes the picked date to the supplier ledger's start-date text and
 * startDate field. When a supplier is picked and an end date is set, it clears the report and
 * ledger lists and reloads the balance so the range is applied.
 */
package app.seller.ledger.callbacks;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.brarenix.smartpos.seller.ledger.SupplierLedgerFragment;

import java.util.GregorianCalendar;

public class SupplierToDateListener implements DatePickerDialog.OnDateSetListener {
    public final SupplierLedgerFragment fragment;

    public SupplierToDateListener(SupplierLedgerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
        // month starts from 0
        fragment.startDateTv.setText(String.format("%s-%s-%s", i2, i1 + 1, i));
        fragment.startDate = new GregorianCalendar(i, i1, i2).getTime();
        // check if there is already query for a user
        if (fragment.loadCounter != 0 && fragment.endDate != null) {
            fragment.salesReports.clear();
            fragment.ledgerEntries.clear();
            // reload the report
            fragment.loadSupplierBalance(fragment.loadCounter);
        }
    }
}
