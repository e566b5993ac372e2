/*
 * Loads the expense chart of accounts into the voucher screen's dropdown. When the chart document
 * exists, it replaces the fragment's chartAccounts with expense_coa_list if that field is present,
 * adds every account name to chartAccountNames, and sets a new adapter on chartOfAcDrop.
 */
package app.seller.account.voucher;

import android.widget.ArrayAdapter;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.CloudGetModel;
import com.brarenix.smartpos.seller.account.common.VoucherFrag;

import java.util.Objects;

/**
 * Fills the voucher's chart-of-account dropdown from expense_coa_list of the chart document.
 */
public class ExpenseChartLoadListener implements OnSuccessListener<DocumentSnapshot> {
    public final VoucherFrag fragment;

    public ExpenseChartLoadListener(VoucherFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(DocumentSnapshot documentSnapshot) {
        if (documentSnapshot.exists()) {
            // toObject is only reached for an existing document, and requireNonNull turns a null
            // mapping result into an immediate NullPointerException.
            CloudGetModel getModel = Objects.requireNonNull(documentSnapshot.toObject(CloudGetModel.class));
            if (getModel.getExpense_coa_list() != null) {
                fragment.chartAccounts = getModel.getExpense_coa_list();
            }
            // If expense_coa_list is null, the loop uses whatever chartAccounts the fragment
            // already held, and names are added to chartAccountNames without clearing it first.
            for (int i = 0; i < fragment.chartAccounts.size(); i++) {
                fragment.chartAccountNames.add(fragment.chartAccounts.get(i).getName());
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(fragment.getContext(), R.layout.dropdown_menu_popup_item, fragment.chartAccountNames);
            fragment.chartOfAcDrop.setAdapter(adapter);
        }
    }
}
