/*
 * Shows the ledger for one supplier. Once a supplier and a date range are chosen, it builds an
 * opening balance from the purchases and payments dated before the start date. It then lists the
 * purchases and payments inside the range, each with a running balance. Purchases and payments
 * come from the purchase_report and cash_flow lists of the shop's "reports" Firestore document,
 * read through CloudGetModel; the supplier list comes from the local database in mode 1 and from
 * Firestore otherwise. The steps chain through success listeners: computeOpeningPurchases hands
 * over to computeOpeningBalance, which shows the opening figure and calls loadPurchaseEntries,
 * which calls loadCashFlowEntries when its loop reaches the last purchase. openingBalance,
 * runningBalance and ledgerEntries are fields shared by all these callbacks, so each step builds
 * on the values the previous one left.
 */
package com.brarenix.smartpos.seller.ledger;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.common.model.CashFlowModel;
import com.brarenix.smartpos.common.model.CloudGetModel;
import com.brarenix.smartpos.common.model.PurchaseReportModel;
import com.brarenix.smartpos.common.model.SalesReportModel;
import com.brarenix.smartpos.common.model.SupplierModel;
import com.brarenix.smartpos.seller.ledger.model.CustomerLedgerModel;
import com.brarenix.smartpos.seller.products.allreports.ReportsMainFrag;

import app.db.dao.SupplierDao;
import app.nav.AppUtils;
import app.nav.RecyclerItemClickListener;
import app.prefs.ModeChecker;
import app.prefs.SessionPrefs;
import app.seller.ledger.callbacks.SupplierFromDateListener;
import app.seller.ledger.callbacks.SupplierToDateListener;
import app.seller.ledger.callbacks.SupplierListLoadCallback;
import app.seller.ledger.callbacks.SupplierBalanceCallback;
import ui.ledger.CustomerLedgerAdapter;
import ui.ledger.SupplierAdapter;

import es.dmoral.toasty.Toasty;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

/**
 * All fields are public, and the date listeners and Firestore callbacks are built with this
 * fragment as an argument.
 */
public class SupplierLedgerFragment extends Fragment {

    public View rootView;
    public TextView selectUserTv,startDateTv,endDateTv,purchaseAmountTv,paymentTv;
    public RelativeLayout startDateLayout,endDateLayout,selectUserLayout;
    /**
     * Starting year, month and day for the date pickers; each date layout overwrites them with
     * today's date before it opens a dialog, and the month stays zero-based as Calendar returns
     * it.
     */
    public int startYear,startMonth,startDay;
    /**
     * Ledger rows in display order; every step that adds a row appends here and then builds a new
     * adapter from the whole list.
     */
    public ArrayList<CustomerLedgerModel> ledgerEntries;
    public ArrayList<SalesReportModel> salesReports;
    public ArrayList<CashFlowModel> cashFlows;
    public RecyclerView ledgerRecyclerView;
    /**
     * Filled by SupplierLedgerFragment_ViewBinding when ButterKnife.bind runs in onCreateView, and
     * used to show the opening balance.
     */
    @BindView(R.id.opening_balance_tv_id) public TextView openingBalanceTv;
    /**
     * Range bounds, which this class only reads; isBefore and isWithinRange dereference them, so
     * they must be set before the opening and range steps run.
     */
    public Date startDate,endDate;
    /**
     * openingBalance collects earlier purchases minus earlier payments; runningBalance starts from
     * it and then gains each listed purchase and loses each listed payment; lastOutAmount holds
     * the payment of the latest cash row.
     */
    public double openingBalance,runningBalance,lastOutAmount = 0;
    /**
     * Scratch values for the cash-flow row being built, overwritten on every matching entry.
     */
    public String lastDate,lastDescription;
    public FirebaseFirestore firestore;
    public int loadCounter = 0;
    public ArrayList<SupplierModel> suppliers = new ArrayList<>();

    public SupplierLedgerFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView =  inflater.inflate(R.layout.fragment_supplier_ledger, container, false);
        // Must come after the inflate, because the binding searches rootView for the opening
        // balance view.
        ButterKnife.bind(this,rootView);

        firestore = FirebaseFirestore.getInstance();
        ledgerEntries = new ArrayList<>();
        salesReports = new ArrayList<>();

        AppUtils.hideToolbar();
        AppUtils.resetMainLayout();
        // The back button in this layout leads to a new ReportsMainFrag.
        AppUtils.setupToolbarBack(rootView,getContext(),new ReportsMainFrag());
        // Records on the activity which screen is currently showing.
        MainActivity.frag_name = "supplier_ledger";
        MainActivity.toolbar.setVisibility(View.GONE);
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);

        selectUserTv = rootView.findViewById(R.id.select_user_tv_id);
        startDateTv = rootView.findViewById(R.id.start_date_tv_id);
        endDateTv = rootView.findViewById(R.id.end_date_tv_id);
        purchaseAmountTv = rootView.findViewById(R.id.supp_purchase_amount_tv_id);
        paymentTv = rootView.findViewById(R.id.supp_payment_tv_id);

        // The column headers are set in code, so the shared layout can carry other labels
        // elsewhere.
        purchaseAmountTv.setText("Purchase amount");
        paymentTv.setText("Payment");

        selectUserLayout = rootView.findViewById(R.id.select_user_rl_id);
        selectUserLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSupplierDialog();
            }
        });

        startDateLayout = rootView.findViewById(R.id.start_date_rl_id);
        startDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on today's date.
                Calendar calendar = Calendar.getInstance();
                startYear = calendar.get(Calendar.YEAR);
                startMonth = calendar.get(Calendar.MONTH);
                startDay = calendar.get(Calendar.DAY_OF_MONTH);

                // The start-date layout hands the chosen date to SupplierToDateListener and the
                // end-date layout below hands it to SupplierFromDateListener; each gets this
                // fragment to write into.
                DatePickerDialog datePickerDialog = new DatePickerDialog(
                        SupplierLedgerFragment.this.getContext(),new SupplierToDateListener(SupplierLedgerFragment.this),
                        startYear, startMonth, startDay);

                datePickerDialog.show();
            }
        });

        endDateLayout = rootView.findViewById(R.id.end_date_rl_id);
        endDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar calendar = Calendar.getInstance();
                startYear = calendar.get(Calendar.YEAR);
                startMonth = calendar.get(Calendar.MONTH);
                startDay = calendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(
                        SupplierLedgerFragment.this.getContext(),new SupplierFromDateListener(SupplierLedgerFragment.this),
                        startYear, startMonth, startDay);

                datePickerDialog.show();
            }
        });

        ledgerRecyclerView = rootView.findViewById(R.id.recyclerview_id);
        ledgerRecyclerView.setHasFixedSize(true);
        ledgerRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        return rootView;
    }

    /**
     * Opens the supplier chooser on the customer-selection layout with its print-all row hidden.
     * In mode 1, tapping a row writes "name from address" into selectUserTv and starts
     * loadSupplierBalance with that supplier's id. In any other mode, filling the list is left to
     * SupplierListLoadCallback.
     */
    public void showSupplierDialog() {
        Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.dialog_select_customer);

        RelativeLayout print_all_rl = dialog.findViewById(R.id.print_all_rl_id);
        print_all_rl.setVisibility(View.GONE);

        EditText edt_suppName = dialog.findViewById(R.id.customer_search_edt);

        RecyclerView recyclerView  = dialog.findViewById(R.id.recyclerview_id);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // mode 1 reads the suppliers from the local database, otherwise from Firestore
        if (ModeChecker.getMode(getContext()) == 1)
        {
            // Replaces the suppliers field that the tap handler below indexes by position, so the
            // adapter and the handler read the same list.
            suppliers = SupplierDao.getSuppliers(getContext());
            SupplierAdapter adapter = new SupplierAdapter(getContext(),suppliers);
            recyclerView.setAdapter(adapter);

            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(),
                    new RecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            SupplierModel supplierModel = suppliers.get(position);

                            String userName = supplierModel.getSupplier_name()+" from "+supplierModel.getSupplier_address();
                            selectUserTv.setText(userName);
                            int supplierId = supplierModel.getSupplier_id();

                            loadSupplierBalance(supplierId);
                        }
                    }));
        }
        else
        {
            // The supplier list is the document named by the shop id; the callback gets the list
            // view and the dialog so it can fill them.
            FirebaseFirestore.getInstance().collection("suppliers")
                    .document(SessionPrefs.getShopId(getContext()))
                    .get()
                    .addOnSuccessListener(new SupplierListLoadCallback(this, recyclerView, dialog));
        }

        // A transparent window background leaves only the layout's own background visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Cleared at the start of every balance load.
     */
    public boolean supplierFound = false;
    /**
     * Zeroes the running, opening and last-payment amounts and the found flag, so a new supplier
     * starts from nothing. It then fetches the shop's suppliers document and leaves the rest to
     * SupplierBalanceCallback, which receives this fragment and the id.
     */
    public final void loadSupplierBalance(final int supplierId) {

        runningBalance = 0;
        openingBalance = 0;
        lastOutAmount = 0;

        supplierFound = false;

        FirebaseFirestore.getInstance().collection("suppliers")
                .document(SessionPrefs.getShopId(getContext()))
                .get()
                .addOnSuccessListener(new SupplierBalanceCallback(this, supplierId));


    }

    /**
     * Set when a purchase falls inside the range; together with hasCashInRange it decides whether
     * the "No data found" toast appears.
     */
    public boolean hasPurchaseInRange = false;
    public boolean hasCashInRange = false;
    /**
     * Appends the supplier's type-7 cash-flow entries as payment rows, lowering runningBalance by
     * each entry's out amount. When a date bound is set, only entries inside the range are listed.
     * It reads hasPurchaseInRange as loadPurchaseEntries left it.
     */
    public final void loadCashFlowEntries(final int supplierId) {

        hasCashInRange = false;
        hasCashEntry = false;

        FirebaseFirestore.getInstance().collection("reports")
                .document(SessionPrefs.getShopId(getContext()))
                .get()
                .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(DocumentSnapshot snapshot) {

                        // requireNonNull turns a missing reports document into a
                        // NullPointerException.
                        ArrayList<CashFlowModel> cashFlowModels = Objects.requireNonNull(snapshot.toObject(CloudGetModel.class)).getCash_flow();
                        if (cashFlowModels == null) {
                            // no payment recorded in the shop yet: the purchase rows are the whole
                            // ledger
                            return;
                        }

                        for (int i=0; i<cashFlowModels.size();i++){

                            int user_id = cashFlowModels.get(i).getUser_id();

                            // type 7 entries are payments to the supplier
                            if (cashFlowModels.get(i).getType() == 7){
                                if (supplierId == user_id){

                                    // With either bound set, the entry goes through isWithinRange,
                                    // which reads both bounds; with neither set, every payment of
                                    // this supplier is listed.
                                    if (startDate != null || endDate != null){

                                        // Set only on this branch, so the empty-result toast below
                                        // is shown only for date-filtered loads that met at least
                                        // one payment of this supplier.
                                        hasCashEntry = true;

                                        lastDate = cashFlowModels.get(i).getDate();

                                        DateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
                                        // If parsing fails, the date stays at the current time, so
                                        // the entry is judged as if it were made now.
                                        Date date = new Date();
                                        try {
                                            date = formatter.parse(lastDate);
                                        }catch (ParseException e){
                                            e.printStackTrace();
                                        }

                                        if (isWithinRange(date,startDate,endDate)){
                                            hasCashInRange = true;

                                            lastDescription = cashFlowModels.get(i).getDesc();
                                            lastOutAmount = cashFlowModels.get(i).getOut();

                                            // For example, with a running balance of 500 and a
                                            // payment of 200 out, the row reads 0 purchased, 200.0
                                            // paid and 300.0 balance.
                                            runningBalance = runningBalance - lastOutAmount;

                                            CustomerLedgerModel ledgerModel = new CustomerLedgerModel(
                                                    lastDate, lastDescription,"0",
                                                    String.valueOf(lastOutAmount),
                                                    String.valueOf(runningBalance));

                                            ledgerEntries.add(ledgerModel);

                                            // A new adapter is built after every row, so the list
                                            // shows each addition at once.
                                            CustomerLedgerAdapter adapter = new CustomerLedgerAdapter(getContext(),ledgerEntries);
                                            ledgerRecyclerView.setAdapter(adapter);

                                        }

                                    }else {

                                        lastDate = cashFlowModels.get(i).getDate();
                                        lastDescription = cashFlowModels.get(i).getDesc();
                                        lastOutAmount = cashFlowModels.get(i).getOut();

                                        runningBalance = runningBalance - lastOutAmount;

                                        CustomerLedgerModel ledgerModel = new CustomerLedgerModel(
                                                lastDate, lastDescription,"0",
                                                String.valueOf(lastOutAmount),
                                                String.valueOf(runningBalance));

                                        ledgerEntries.add(ledgerModel);

                                        CustomerLedgerAdapter adapter = new CustomerLedgerAdapter(getContext(),ledgerEntries);
                                        ledgerRecyclerView.setAdapter(adapter);
                                    }

                                }
                            }

                            Log.d("as_bb", String.valueOf(hasPurchaseInRange)+"   "+String.valueOf(hasCashInRange));
                            Log.d("as_bb", String.valueOf(cashFlowModels.size()-1)+"   "+String.valueOf(i));

                            // Runs only on the last entry; an empty list never gets here, so it
                            // shows no toast.
                            if (cashFlowModels.size()-1 == i){
                                if (hasCashEntry){
                                    // No purchase and no payment fell in the range, so the current
                                    // list is shown again with an error toast.
                                    if (!hasPurchaseInRange && !hasCashInRange){
                                        CustomerLedgerAdapter adapter = new CustomerLedgerAdapter(getContext(),ledgerEntries);
                                        ledgerRecyclerView.setAdapter(adapter);

                                        Toasty.error(getContext(),"No data found", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                    }
                });

    }

    /**
     * Lists the supplier's purchases that fall in the range, each raising runningBalance by its
     * amount, then starts loadCashFlowEntries. Purchases that carry a transaction number are
     * passed to addLinkedPayment, which makes a single row holding the purchase and its payment.
     */
    public final void loadPurchaseEntries(final int supplierId) {

        // Clears both range flags before any listener runs; loadCashFlowEntries clears
        // hasCashInRange again itself.
        hasPurchaseInRange = false;
        hasCashInRange = false;

        firestore.collection("reports")
                .document(SessionPrefs.getShopId(getContext()))
                .get()
                .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(DocumentSnapshot snapshot) {

                        if (snapshot.exists()) {

                            // The empty list is replaced at once by the list read from the
                            // snapshot.
                            purchaseList = new ArrayList<>();
                            purchaseList = Objects.requireNonNull(snapshot.toObject(CloudGetModel.class)).getPurchase_report();

                            if (purchaseList != null){

                                for (int i=0; i<purchaseList.size(); i++){

                                    if (supplierId == purchaseList.get(i).getSupplier_id()){

                                        String purchaseDate = purchaseList.get(i).getDate();

                                        Date date = new Date();
                                        DateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");

                                        try {
                                            date = formatter.parse(purchaseDate);
                                        }catch (ParseException e){
                                            e.printStackTrace();
                                        }

                                        // Both startDate and endDate must be set here, because
                                        // isWithinRange dereferences them.
                                        if (isWithinRange(date,startDate,endDate)){

                                            hasPurchaseInRange = true;
                                            String desc = purchaseList.get(i).getDesc();
                                            double balance = purchaseList.get(i).getAmount();

                                            Log.d("balance", String.valueOf(runningBalance));

                                            if (purchaseList.get(i).getTransaction_no() != null && !purchaseList.get(i).getTransaction_no().equals("")){
                                                // The combined row is appended only when
                                                // addLinkedPayment's own fetch returns, so it comes
                                                // after the rows this loop appends directly.
                                                addLinkedPayment(purchaseDate,desc,balance,purchaseList.get(i).getTransaction_no());
                                            }else {

                                                // For example, a running balance of 300 and a
                                                // purchase of 1000 give a row of 1000.0 purchased, 0
                                                // paid and 1300.0 balance.
                                                runningBalance = runningBalance + balance;

                                                CustomerLedgerModel ledgerModel = new CustomerLedgerModel(
                                                        purchaseDate, desc,String.valueOf(balance),
                                                        "0", String.valueOf(runningBalance));

                                                ledgerEntries.add(ledgerModel);

                                                CustomerLedgerAdapter adapter = new CustomerLedgerAdapter(getContext(),ledgerEntries);
                                                ledgerRecyclerView.setAdapter(adapter);
                                            }
                                        }

                                    }

                                    Log.d("sales_list", String.valueOf(i));
                                    // The payment step starts from the last purchase entry, so a
                                    // missing document or an empty purchase list never loads
                                    // payments.
                                    if (i == purchaseList.size()-1){
                                        Log.d("sales_list", "working");
                                        loadCashFlowEntries(supplierId);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Holds the purchase list from the latest reports snapshot read by loadPurchaseEntries or
     * handlePurchaseReport.
     */
    public ArrayList<PurchaseReportModel> purchaseList;

    /**
     * Works like loadPurchaseEntries, but on a snapshot that the caller supplies and with no date
     * filter, so every purchase of the supplier is listed. The paid column of a plain purchase
     * reads "0.0" instead of "0". It also ends by calling loadCashFlowEntries from the last entry.
     */
    public void handlePurchaseReport(int supplierId,DocumentSnapshot snapshot){

        if (snapshot.exists()) {

            purchaseList = new ArrayList<>();
            purchaseList = Objects.requireNonNull(snapshot.toObject(CloudGetModel.class)).getPurchase_report();

            if (purchaseList != null){

                for (int i=0; i<purchaseList.size(); i++){

                    if (supplierId == purchaseList.get(i).getSupplier_id()){

                        String purchaseDate = purchaseList.get(i).getDate();
                        String desc = purchaseList.get(i).getDesc();
                        double balance = purchaseList.get(i).getAmount();

                        Log.d("balance", String.valueOf(runningBalance));

                        if (purchaseList.get(i).getTransaction_no() != null && !purchaseList.get(i).getTransaction_no().equals("")){
                            addLinkedPayment(purchaseDate,desc,balance,purchaseList.get(i).getTransaction_no());
                        }else {

                            runningBalance = runningBalance + balance;

                            CustomerLedgerModel ledgerModel = new CustomerLedgerModel(
                                    purchaseDate, desc,String.valueOf(balance),
                                    "0.0", String.valueOf(runningBalance));

                            ledgerEntries.add(ledgerModel);

                            CustomerLedgerAdapter adapter = new CustomerLedgerAdapter(getContext(),ledgerEntries);
                            ledgerRecyclerView.setAdapter(adapter);
                        }

                    }

                    if (i == purchaseList.size()-1){
                        Log.d("sales_list", "working");
                        loadCashFlowEntries(supplierId);
                    }
                }
            }
        }
    }

    /**
     * True once a date-filtered load has met a payment of this supplier; loadCashFlowEntries
     * clears it at its start.
     */
    public boolean hasCashEntry = false;

    /**
     * Subtracts the supplier's type-7 payments dated before startDate from openingBalance. It then
     * adds openingBalance to runningBalance, shows the result as the opening figure and hands over
     * to loadPurchaseEntries.
     */
    public final void computeOpeningBalance(final int supplierId) {
        FirebaseFirestore.getInstance().collection("reports")
                .document(SessionPrefs.getShopId(getContext()))
                .get()
                .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(DocumentSnapshot snapshot) {

                        ArrayList<CashFlowModel> cashFlowModels = Objects.requireNonNull(snapshot.toObject(CloudGetModel.class)).getCash_flow();
                        // A null or empty list would never reach the last-index branch below, so
                        // the opening figure is shown and the next step started here.
                        if (cashFlowModels == null || cashFlowModels.isEmpty()) {
                            // no payment recorded in the shop yet: the earlier purchases alone make
                            // the opening balance
                            runningBalance = runningBalance+openingBalance;
                            openingBalanceTv.setText(String.valueOf(runningBalance));
                            loadPurchaseEntries(supplierId);
                            return;
                        }

                        for (int i=0; i<cashFlowModels.size();i++){

                            int user_id = cashFlowModels.get(i).getUser_id();

                            // type 7 entries are payments to the supplier
                            if (cashFlowModels.get(i).getType() == 7){
                                if (supplierId == user_id){

                                    lastDate = cashFlowModels.get(i).getDate();

                                    DateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
                                    Date date = new Date();
                                    try {
                                        date = formatter.parse(lastDate);
                                    }catch (ParseException e){
                                        e.printStackTrace();
                                    }

                                    // Strictly earlier than the start instant; a payment that
                                    // parses to exactly startDate is left for the range step.
                                    if (isBefore(date,startDate)){


                                        double previous_creity = cashFlowModels.get(i).getOut();
                                        // For example, earlier purchases of 1500 and an earlier
                                        // payment of 600 leave an openingBalance of 900.
                                        openingBalance = openingBalance-previous_creity;

                                        Log.d("payment_ob_only", String.valueOf(previous_creity));

                                    }

                                }
                            }

                            if (cashFlowModels.size()-1 == i){

                                Log.d("balance_db", String.valueOf(runningBalance));
                                // runningBalance is zero after loadSupplierBalance, so in that
                                // case the ledger starts from the opening balance itself, which is
                                // 900 in the example above.
                                runningBalance = runningBalance+openingBalance;

                                Log.d("balance_db","OB: "+ String.valueOf(openingBalance));
                                Log.d("balance_db", String.valueOf(runningBalance));

                                openingBalanceTv.setText(String.valueOf(runningBalance));

                                loadPurchaseEntries(supplierId);
                            }
                        }
                    }
                });
    }


    /**
     * Purchase list read by computeOpeningPurchases.
     */
    public ArrayList<PurchaseReportModel> purchaseReportModels;

    /**
     * First of the opening steps: it adds to openingBalance every purchase of the supplier dated
     * before startDate and then calls computeOpeningBalance from the last entry. Purchases that
     * carry a transaction number go through adjustOpeningPayment, which adds the amount minus its
     * matching payment once that fetch returns.
     */
    public void computeOpeningPurchases(int supplierId,DocumentSnapshot documentSnapshot){

        if (documentSnapshot.exists()){

            purchaseReportModels = Objects.requireNonNull(documentSnapshot.toObject(CloudGetModel.class)).getPurchase_report();

            if (purchaseReportModels != null){

                for (int i=0; i<purchaseReportModels.size(); i++){

                    if (supplierId == purchaseReportModels.get(i).getSupplier_id()){

                        String purchaseDate = purchaseReportModels.get(i).getDate();
                        Date payment_date = new Date();
                        DateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
                        try {
                            payment_date = formatter.parse(purchaseDate);
                        }catch (ParseException e){
                            e.printStackTrace();
                        }

                        // Needs startDate set; isBefore dereferences it.
                        if (isBefore(payment_date,startDate)){

                            double balance = purchaseReportModels.get(i).getAmount();

                            Log.d("balance", String.valueOf(runningBalance));

                            if (purchaseReportModels.get(i).getTransaction_no() != null && !purchaseReportModels.get(i).getTransaction_no().equals("")){
                                adjustOpeningPayment(balance,purchaseReportModels.get(i).getTransaction_no());
                            }else {
                                openingBalance = openingBalance+balance;

                                Log.d("payment_ob_p", String.valueOf(balance));
                            }

                        }

                    }
                    Log.d("sales_list", String.valueOf(i));
                    // An empty purchase list never reaches this point, so computeOpeningBalance is
                    // not called.
                    if (i == purchaseReportModels.size()-1){
                        Log.d("sales_list", "working");
                        computeOpeningBalance(supplierId);
                    }
                }
            }
        }
    }

    /**
     * Opens a picker on today's date and writes the choice as day-month-year into the start text
     * when the clicked view is the start layout, or into the end text for any other view. It
     * changes neither startDate nor endDate.
     */
    public void dateClickListener(final View view){

        final int viewId = view.getId();
        Calendar calendar = Calendar.getInstance();
        startYear = calendar.get(Calendar.YEAR);
        startMonth = calendar.get(Calendar.MONTH);
        startDay = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                if (viewId == R.id.start_date_rl_id){
                    // Calendar months are zero-based, so month 0 is shown as 1.
                    startDateTv.setText(day+"-"+(month+1)+"-"+year);
                }else {
                    endDateTv.setText(day+"-"+(month+1)+"-"+year);
                }

            }
        }, startYear, startMonth, startDay);

        datePickerDialog.show();

    }

    /**
     * Looks up the cash-flow entry whose transaction number equals tr_no and appends one row that
     * holds both the purchase amount and that entry's out amount. runningBalance rises by the
     * difference between the two.
     */
    public final void addLinkedPayment(final String date, final String description,final double amount ,final String tr_no) {

        firestore.collection("reports")
                .document(SessionPrefs.getShopId(getContext()))
                .get()
                .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(DocumentSnapshot snapshot) {

                        if (snapshot.exists()) {
                            cashFlows = new ArrayList<>();
                            cashFlows = Objects.requireNonNull(snapshot.toObject(CloudGetModel.class)).getCash_flow();

                            // Nothing happens once the fragment is no longer attached to an
                            // activity.
                            if (cashFlows != null && getActivity() != null) {

                                for (int i = 0; i < cashFlows.size(); i++) {

                                    CashFlowModel cashFlowModel = cashFlows.get(i);
                                    // Entries with a null or empty transaction number never match.
                                    if (cashFlowModel.getTransaction_no() != null && !cashFlowModel.getTransaction_no().equals("")){
                                        if (cashFlowModel.getTransaction_no().equals(tr_no)){

                                            double payment_amount = cashFlowModel.getOut();
                                            // For example, a purchase of 1000 paid 400 on a
                                            // running balance of 200 leaves 800.
                                            runningBalance += amount - payment_amount;

                                            CustomerLedgerModel ledgerModel = new CustomerLedgerModel(
                                                    date,description,String.valueOf(amount),
                                                    String.valueOf(payment_amount),String.valueOf(runningBalance));

                                            ledgerEntries.add(ledgerModel);

                                            CustomerLedgerAdapter adapter = new CustomerLedgerAdapter(getContext(), ledgerEntries);
                                            ledgerRecyclerView.setAdapter(adapter);

                                            // Only the first match makes a row; if no entry
                                            // matches, no row is added and runningBalance keeps
                                            // its value.
                                            return;

                                        }
                                    }

                                }
                            }
                        }
                    }
                });
    }

    /**
     * Adds to openingBalance a purchase amount minus the out amount of each cash-flow entry that
     * carries the same transaction number. The change lands only when this fetch returns.
     */
    public final void adjustOpeningPayment(final double amount ,final String tr_no) {

        firestore.collection("reports")
                .document(SessionPrefs.getShopId(getContext()))
                .get()
                .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(DocumentSnapshot snapshot) {

                        if (snapshot.exists()) {
                            cashFlows = new ArrayList<>();
                            cashFlows = Objects.requireNonNull(snapshot.toObject(CloudGetModel.class)).getCash_flow();

                            if (cashFlows != null && getActivity() != null) {

                                for (int i = 0; i < cashFlows.size(); i++) {

                                    CashFlowModel cashFlowModel = cashFlows.get(i);
                                    if (cashFlowModel.getTransaction_no() != null && !cashFlowModel.getTransaction_no().equals("")){
                                        if (cashFlowModel.getTransaction_no().equals(tr_no)){

                                            Log.d("payment_ob_pp","old balanceOB: "+openingBalance);
                                            double payment_amount = cashFlowModel.getOut();
                                            // For example, a purchase of 1000 with 400 paid raises
                                            // an openingBalance of 900 to 1500. The loop does not
                                            // stop at a match, so each matching entry adds the
                                            // amount again.
                                            openingBalance = amount - payment_amount + openingBalance;

                                            Log.d("payment_ob_pp",payment_amount+"       new balanceOB: "+openingBalance);
                                        }
                                    }

                                }
                            }
                        }
                    }
                });
    }

    /**
     * Compares instants in milliseconds and is strict; a null date or startDate throws.
     */
    public boolean isBefore(Date date, Date startDate) {
        return date.getTime() < startDate.getTime();
    }

    /**
     * Inclusive at both ends, so an entry exactly on startDate or endDate counts as inside the
     * range.
     */
    public boolean isWithinRange(Date dueDate, Date startDate, Date endDate) {
        return dueDate.getTime() >= startDate.getTime() && dueDate.getTime() <= endDate.getTime();
    }
}
