/*
 * Opens an add form prefilled with the tapped contact. On click it reads the name and phone at its
 * stored position from the adapter's current list. It packs them with a "from" marker into an
 * argument map, then swaps in a fragment chosen by the adapter's sourceType.
 */
package app.contacts;

import android.view.View;

import com.brarenix.smartpos.seller.account.expense.ExpenseSourceAddFrag;
import com.brarenix.smartpos.seller.account.income.IncomeSourceAddFrag;
import com.brarenix.smartpos.seller.purchase.supplier.SupplierAddFrag;
import com.brarenix.smartpos.seller.sale.customer.CustomerAddFrag;

import app.nav.AppUtils;

import java.util.HashMap;

public class ContactAddClickListener implements View.OnClickListener {


    public final ContactAdapter adapter;

    public final int position;

    public ContactAddClickListener(ContactAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        HashMap<String, String> hashMap = new HashMap<>();

        hashMap.put("contact_name", adapter.contacts.get(position).getName());
        hashMap.put("contact_phone", adapter.contacts.get(position).getPhone());
        // Marks the arguments as coming from the contact picker rather than from manual entry.
        hashMap.put("from", "contact_add");

        // The strings are compared exactly. "add_buyer" opens the customer form, "add_source" the
        // income source form, and "add_expense_source" the expense source form.
        if (adapter.sourceType.equals("add_buyer")) {
            AppUtils.replaceFragmentWithArgs(adapter.context, new CustomerAddFrag(), hashMap);
        } else if (adapter.sourceType.equals("add_source")) {
            AppUtils.replaceFragmentWithArgs(adapter.context, new IncomeSourceAddFrag(), hashMap);
        } else if (adapter.sourceType.equals("add_expense_source")) {
            AppUtils.replaceFragmentWithArgs(adapter.context, new ExpenseSourceAddFrag(), hashMap);
        } else {
            AppUtils.replaceFragmentWithArgs(adapter.context, new SupplierAddFrag(), hashMap);
        }
    }
}
