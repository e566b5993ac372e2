/*
 * Shows income report entries and lets the user delete one through a dialog. The ModeChecker mode
 * picks the store: mode 1 uses the local income_cash_flow and cash_flow tables, and any other mode
 * uses the income_report and cash_flow arrays of the company's Firestore reports document.
 * incomeReports holds the list the adapter shows. A tapped position indexes that list to fill the
 * dialog, and the dialog's delete button passes the row's values to deleteIncome. After a cloud
 * deletion, refreshAccounts reloads the cash totals and the balance through CashFlowRepository,
 * making the same calls as view creation.
 */
package com.brarenix.smartpos.seller.reports;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.common.model.CashFlowModel;
import com.brarenix.smartpos.common.model.CloudGetModel;
import com.brarenix.smartpos.common.model.IncomeExpenseReportModel;
import com.brarenix.smartpos.seller.account.common.VoucherFrag;
import com.brarenix.smartpos.seller.account.income.IncomeSourceListFrag;
import com.brarenix.smartpos.seller.account.income.IncomeSourceSearchFrag;
import com.brarenix.smartpos.seller.dashboard.DashboardFrag;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.FieldValue;
import app.db.dao.helper.DatabaseHelper;
import app.nav.AppData;
import app.nav.AppUtils;
import app.prefs.ModeChecker;
import app.prefs.SessionPrefs;
import app.payment.CashFlowRepository;
import app.income.ui.IncomeReportAdapter;
import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Objects;

public class IncomeReportsFrag extends Fragment {


    /**
     * 1 selects the local SQLite tables and any other value selects Firestore; both onCreateView
     * and deleteIncome branch on it.
     */
    public int mode;
    @BindView(R.id.incomeCashFlowLv)
    public ListView incomeCashFlowLv;
    /**
     * Kept as a field so deleteIncome can ask it to redraw.
     */
    public IncomeReportAdapter adapter;
    public View rootView;
    /**
     * The same list the adapter was built from. showEditDialog reads rows by ListView position, so
     * the two must stay one list.
     */
    public ArrayList<IncomeExpenseReportModel> incomeReports = null;
    /**
     * Refilled from the reports document on each cloud deletion.
     */
    public ArrayList<CashFlowModel> cashFlowList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_income_reports, container, false);
        ButterKnife.bind(this, rootView);

        mode = ModeChecker.getMode(getContext());
        MainActivity.toolbar.setVisibility(View.GONE);
        AppUtils.setupToolbarBack(rootView, getContext(), new DashboardFrag());
        // Totals are reloaded every time the view is created, before the report list is loaded.
        CashFlowRepository.loadCashTotals(getContext());
        CashFlowRepository.loadTotalBalance(getContext());
        FloatingActionMenu menuRed = (FloatingActionMenu) rootView.findViewById(R.id.fab_menu);


        FloatingActionButton addParty = (FloatingActionButton) rootView.findViewById(R.id.addPartyFab);
        FloatingActionButton addVoucher = (FloatingActionButton) rootView.findViewById(R.id.voucherFab);
        FloatingActionButton addIncome = (FloatingActionButton) rootView.findViewById(R.id.addIncomeFab);


        FloatingActionButton addPartyButton = addParty;
        addPartyButton.setOnClickListener(view -> AppUtils.replaceFragmentWithBackStack(getContext(), new IncomeSourceSearchFrag()));


        FloatingActionButton addVoucherButton = addVoucher;
        addVoucherButton.setOnClickListener(view -> {
            // Sets the shared flag to true before VoucherFrag is created; the expense screen sets
            // the same flag to false.
            AppData.isIncome = true;
            AppUtils.replaceFragmentWithBackStack(getContext(), new VoucherFrag());
        });

        FloatingActionButton addIncomeButton = addIncome;
        addIncomeButton.setOnClickListener(view -> {
            AppUtils.replaceFragmentWithBackStack(getContext(), new IncomeSourceListFrag());
        });

        // mode 1 reads the report from the local database
        if (mode == 1) {
            ArrayList<IncomeExpenseReportModel> incomeCashFlowModelList = null;

            Context context = getContext();
            DatabaseHelper db = new DatabaseHelper(context);
            SQLiteDatabase database = db.getReadableDatabase();
            Cursor purchase_cursor = database.rawQuery("SELECT * FROM income_cash_flow", null);
            if (purchase_cursor != null) {
                Log.d("product_cursor: ", "product cursor is not null");
                incomeCashFlowModelList = new ArrayList<>();
                while (purchase_cursor.moveToNext()) {
                    Log.d("product_cursor: ", "product cursor is moving");
                    String desc = purchase_cursor.getString(purchase_cursor.getColumnIndex("income_cash_flow_desc"));
                    String date = purchase_cursor.getString(purchase_cursor.getColumnIndex("income_cash_flow_date"));
                    String name = purchase_cursor.getString(purchase_cursor.getColumnIndex("income_cash_flow_name"));
                    double in = purchase_cursor.getDouble(purchase_cursor.getColumnIndex("income_cash_flow_in"));
                    // Local rows are built from date, name, desc and amount only.
                    incomeCashFlowModelList.add(new IncomeExpenseReportModel(date, name, desc, in));

                }
                purchase_cursor.close();
            }
            db.close();
            adapter = new IncomeReportAdapter(getContext(), R.layout.sample_income_cash_flow_layout, incomeCashFlowModelList);
            // Assigned so that dialog positions index the same rows the adapter shows.
            incomeReports = incomeCashFlowModelList;
            incomeCashFlowLv.setAdapter(adapter);
        } else {
            FirebaseFirestore.getInstance().collection("reports").document(SessionPrefs.getCompanyId(getContext())).get().addOnSuccessListener(TaskExecutors.MAIN_THREAD, task -> {
                if (task.exists()) {
                    // Returns without touching views if the fragment has left its activity before
                    // the read finished.
                    if (getActivity() == null) {
                        return;
                    }
                    // A missing income_report field gives null, which leaves the list without an
                    // adapter.
                    incomeReports = Objects.requireNonNull(task.toObject(CloudGetModel.class)).getIncome_report();
                    if (incomeReports != null) {
                        adapter = new IncomeReportAdapter(getContext(), R.layout.sample_income_cash_flow_layout, incomeReports);
                        incomeCashFlowLv.setAdapter(adapter);
                    }
                }
            });
        }
        // Each tap opens the edit dialog for the tapped position.
        incomeCashFlowLv.setOnItemClickListener(this::showEditDialog);
        return rootView;
    }

    /**
     * Fills the dialog from incomeReports at the tapped position. Date, name, description and
     * amount go into its four value views, and the transaction number and chart-of-account id are
     * captured for the delete button.
     */
    public void showEditDialog(AdapterView<?> l, final View v, int position, long id) {
        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.dialog_income_edit_dlt);
        // ColorDrawable(0) is fully transparent, so only the dialog layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        TextView cashValueTv = (TextView) dialog.findViewById(R.id.cashValueTV);
        TextView bankValueTv = (TextView) dialog.findViewById(R.id.bankValueTV);
        TextView mobileWalletValueTv = (TextView) dialog.findViewById(R.id.mobileWalletValueTV);
        TextView amountTv = (TextView) dialog.findViewById(R.id.amountTv);
        TextView btnDelete = (TextView) dialog.findViewById(R.id.btnDelete);

        final String date = (incomeReports.get(position).getDate());
        final String name = incomeReports.get(position).getName();
        final String desc = incomeReports.get(position).getDesc();
        // String.valueOf on a double gives text such as "150.0". deleteIncome parses this back to
        // the same double for its exact comparison, and in local mode binds it as text.
        final String amount = String.valueOf(incomeReports.get(position).getAmount());
        final String transactionNo = String.valueOf(incomeReports.get(position).getTransaction_no());
        final int chart_of_account_id = incomeReports.get(position).getChart_of_account_id();
        cashValueTv.setText(date);
        bankValueTv.setText(name);
        mobileWalletValueTv.setText(desc);
        amountTv.setText(amount);
        // The dialog is dismissed right after deleteIncome returns, without waiting for the cloud
        // update.
        btnDelete.setOnClickListener(view -> {
            deleteIncome(date, name, desc, amount, transactionNo, chart_of_account_id);
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Removes one income entry. A cash-flow entry matches only when type is 3 and the date, amount
     * and transaction number all equal the report's values. The amount is compared as a parsed
     * double, for example "150.0" matches 150.0. In local mode, where rows carry no transaction
     * number, one income row and one type 3 cash-flow row with the same values are removed.
     */
    public final void deleteIncome(@NonNull  String date, String name, String desc, String amount, String transactionNo, int chartOfAccountId) {
        Context context = getContext();
        // Local mode works on the SQLite tables synchronously and returns before any Firestore
        // code runs.
        if (mode == 1) {
            DatabaseHelper db = new DatabaseHelper(context);
            SQLiteDatabase database = db.getWritableDatabase();
            // The subquery with LIMIT 1 picks a single income_id, so duplicate rows with the same
            // date, name, desc and amount lose only one copy.
            database.delete("income_cash_flow", "income_id = (SELECT income_id FROM income_cash_flow WHERE income_cash_flow_date = ? AND income_cash_flow_name = ? AND income_cash_flow_desc = ? AND income_cash_flow_in = ? LIMIT 1)", new String[]{date, name, desc, amount});
            // The cash-flow row is matched on type 3, date, desc and amount, without the name, and
            // again only one row is removed.
            database.delete("cash_flow", "id = (SELECT id FROM cash_flow WHERE cash_flow_type = 3 AND cash_flow_date = ? AND cash_flow_desc = ? AND cash_flow_in = ? LIMIT 1)", new String[]{date, desc, amount});
            db.close();
            Toasty.success(getContext(), "Deleted Successfully", Toast.LENGTH_SHORT).show();
            return;
        }
        FirebaseFirestore instance = FirebaseFirestore.getInstance();
        Log.d("tx_no", transactionNo);
        // Cloud mode reads the whole reports document, walks its cash_flow array for matches, and
        // issues arrayRemove updates for each match.
        instance.collection("reports").document(SessionPrefs.getCompanyId(context)).get().addOnSuccessListener(TaskExecutors.MAIN_THREAD, task -> {
            if (task.exists()) {
                cashFlowList = new ArrayList<>();
                cashFlowList = Objects.requireNonNull(task.toObject(CloudGetModel.class)).getCash_flow();
                if (cashFlowList != null) {
                    for (int i = 0; i < cashFlowList.size(); i++) {
                        // The null check on the transaction number runs before equals, so entries
                        // without one are skipped instead of throwing.
                        if (cashFlowList.get(i).getType() == 3 && cashFlowList.get(i).getDate().equals(date) && cashFlowList.get(i).getIn() == Double.parseDouble(amount) && cashFlowList.get(i).getTransaction_no() != null && cashFlowList.get(i).getTransaction_no().equals(transactionNo)) {
                            // arrayRemove drops the array elements equal to this object field by
                            // field, so the rebuilt entry must carry the same name, desc,
                            // chart-of-account id and transaction number as the stored one.
                            IncomeExpenseReportModel incomeReport = new IncomeExpenseReportModel(date, name, desc, Double.parseDouble(amount), chartOfAccountId, transactionNo);
                            // The income_report and cash_flow removals are two separate writes,
                            // and neither waits for the other.
                            instance.collection("reports").document(SessionPrefs.getCompanyId(context)).update("income_report", FieldValue.arrayRemove(incomeReport));
                            // Runs as soon as the update is issued; this method does not change
                            // incomeReports itself.
                            adapter.notifyDataSetChanged();


                            // The entry is rebuilt from the stored values so that the array
                            // removal finds it, the stored party id included.
                            CashFlowModel cashFlowModel = new CashFlowModel(date, desc, cashFlowList.get(i).getAc_type(),
                                    3, cashFlowList.get(i).getUser_id(), cashFlowList.get(i).getIn(), cashFlowList.get(i).getOut()
                                    , cashFlowList.get(i).getBalance(), transactionNo);
                            instance.collection("reports").document(SessionPrefs.getCompanyId(context)).update("cash_flow", FieldValue.arrayRemove(cashFlowModel));


                            Toasty.success(getContext(), "Deleted Successfully", Toast.LENGTH_SHORT).show();
                            // Totals are reloaded after each removed match.
                            refreshAccounts();
                        }
                    }
                }
            } else {
                // When there is no reports document, the summary values are reset through AppUtils
                // instead.
                AppUtils.resetSummaryValues(getContext());
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        if (getView() == null) {
            return;
        }
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();

        getView().setOnKeyListener(new View.OnKeyListener() {

            @Override

            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_BACK)) {

                    AppUtils.replaceFragmentWithBackStack(getContext(), new DashboardFrag());
                    return true;
                }

                return false;
            }
        });
    }

    /**
     * Reloads the cash totals and then the total balance, the same pair of calls made in
     * onCreateView.
     */
    public final void refreshAccounts() {
        CashFlowRepository.loadCashTotals(getContext());
        CashFlowRepository.loadTotalBalance(getContext());
    }
}
