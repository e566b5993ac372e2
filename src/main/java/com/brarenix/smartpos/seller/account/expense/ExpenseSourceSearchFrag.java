package com.brarenix.smartpos.seller.account.expense;

import androidx.fragment.app.Fragment;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.seller.dashboard.DashboardFrag;
import com.brarenix.smartpos.seller.sale.customer.CustomerSearchFrag;

/**
 * Shows phone contacts for picking a new expense source ("add_expense_source"), as the customer
 * search does for customers; the new-source card opens the add form empty. Uses the income source
 * search layout.
 */
public class ExpenseSourceSearchFrag extends CustomerSearchFrag {

    public ExpenseSourceSearchFrag() {
        // Required empty public constructor
    }

    @Override
    protected int layoutId() {
        // The income source search layout is reused. It holds contacts_list, searchEt and
        // newCustomerCv.
        return R.layout.fragment_income_source_search;
    }

    @Override
    protected Fragment backTarget() {
        // Back goes to the dashboard, unlike the customer search, which returns to seller home.
        return new DashboardFrag();
    }

    @Override
    protected Fragment addForm() {
        return new ExpenseSourceAddFrag();
    }

    @Override
    protected String rowTag() {
        // Contact rows carry this tag in place of add_buyer.
        return "add_expense_source";
    }
}
