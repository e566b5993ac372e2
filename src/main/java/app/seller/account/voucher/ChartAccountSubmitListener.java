package app.seller.account.voucher;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.brarenix.smartpos.common.model.GetIdModel;
import com.brarenix.smartpos.seller.account.common.VoucherFrag;

import app.nav.AppData;

import java.util.HashMap;

/**
 * On voucher submit: finds the typed chart-of-account head by name, or adds it as last id + 1,
 * then saves the income or expense entry and its cash flow.
 */
public class ChartAccountSubmitListener implements OnSuccessListener<DocumentSnapshot> {
    public final VoucherFrag fragment;

    public ChartAccountSubmitListener(VoucherFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(DocumentSnapshot documentSnapshot) {
        // a voucher without its party's name and mobile was refused by the form: nothing is recorded
        if (fragment.customerName.isEmpty() || fragment.mobileNumber.isEmpty()) {
            return;
        }
        // Income and expense heads keep separate counters in the same chart document.
        String counterField = AppData.isIncome ? "last_income_coa_id" : "last_expense_coa_id";
        int lastId = 0;
        if (documentSnapshot.exists()) {
            if (documentSnapshot.get(counterField) != null) {
                // Reads the counter whether it is stored as a number or as text, e.g. 7L becomes
                // "7" and then 7.
                lastId = Integer.parseInt(String.valueOf(documentSnapshot.get(counterField)));
            }
        } else {
            // An absent chart document is created empty. lastId stays 0, so a new head gets id 1.
            fragment.firestore.collection("chart_of_ac").document(fragment.documentId).set(new HashMap<String, Object>());
        }

        boolean found = false;
        for (GetIdModel model : fragment.chartAccounts) {
            // The name match is exact and case-sensitive, and the first head with that name wins.
            if (fragment.description.equals(model.getName())) {
                fragment.selectedChartAcPos = model.getId();
                found = true;
                break;
            }
        }
        if (!found) {
            // A new head takes the next id, e.g. last id 4 gives id 5.
            fragment.selectedChartAcPos = lastId + 1;
            if (AppData.isIncome) {
                VoucherFrag.addIncomeChartAccount(fragment, lastId);
            } else {
                VoucherFrag.addExpenseChartAccount(fragment, lastId);
            }
        }

        // Saving runs only after selectedChartAcPos is settled, whether the head was found or new.
        if (AppData.isIncome) {
            VoucherFrag.saveIncome(fragment);
        } else {
            VoucherFrag.saveExpense(fragment);
        }
        VoucherFrag.saveCashFlow(fragment);
    }
}
