/*
 * Builds a list of today's collections. It reads the company's reports document from Firestore and
 * keeps the cash-flow entries of type 6 whose date parses to the same day as the current date. For
 * each kept entry it reads the company's customers document to find the matching customer. Each
 * match appends a SalesReportModel to salesReports and rebuilds the RecyclerView adapter, so rows
 * appear one at a time as the customer reads finish. Both reads are keyed by the company id from
 * SessionPrefs and deliver their results on the main thread.
 */
package com.brarenix.smartpos.seller.reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.common.model.CashFlowModel;
import com.brarenix.smartpos.common.model.CloudGetModel;
import com.brarenix.smartpos.common.model.CustomerModel;
import com.brarenix.smartpos.common.model.SalesReportModel;
import com.brarenix.smartpos.seller.products.allreports.ReportsMainFrag;

import com.google.android.gms.tasks.TaskExecutors;
import app.adapter.SalesReportRecyclerAdapter;
import app.nav.AppUtils;
import app.prefs.SessionPrefs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

/**
 * Fields hold the bound views and the growing report list. salesReports is created fresh on each
 * onCreateView, so rows never carry over from an earlier view.
 */
public class CollectionReportFrag extends Fragment {
    public View rootView;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    public ArrayList<SalesReportModel> salesReports;
    public SalesReportRecyclerAdapter adapter;

    @BindView(R.id.recyclerview_id)
    public RecyclerView recyclerviewId;
    /**
     * Holds only the last row built in loadCustomerSale; salesReports keeps every row.
     */
    public SalesReportModel salesReport;
    /**
     * Today's date from AppUtils. It is parsed with the yyyy/MM/dd pattern before comparison, so
     * it must be in that form for any entry to match.
     */
    public String currentDate;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_collection_report, container, false);
        ButterKnife.bind(this, rootView);

        AppUtils.hideToolbar();
        AppUtils.resetMainLayout();
        AppUtils.setupToolbarBack(rootView, getContext(), new ReportsMainFrag());

        // Records which screen is showing in MainActivity's static frag_name.
        MainActivity.frag_name = "collection_report";
        MainActivity.toolbar.setVisibility(View.GONE);
        Toolbar toolbar1 = (Toolbar) rootView.findViewById(R.id.toolbar);
        recyclerviewId.setHasFixedSize(true);
        recyclerviewId.setLayoutManager(new LinearLayoutManager(getContext()));
        salesReports = new ArrayList<>();
        currentDate = AppUtils.getCurrentDate();
        FirebaseFirestore.getInstance().collection("reports").document(SessionPrefs.getCompanyId(getContext())).get().addOnSuccessListener(TaskExecutors.MAIN_THREAD, task -> {
            // The read finishes asynchronously. If the fragment has been detached by then,
            // getContext() is null and the result is dropped.
            if (getContext() == null) return;
            if (task.exists()) {

                ArrayList<CashFlowModel> cashFlowModels = new ArrayList<>();
                // The exists() check above makes toObject non-null here. A document without a
                // cash_flow field gives a null list instead, which is checked next.
                cashFlowModels = Objects.requireNonNull(task.toObject(CloudGetModel.class)).getCash_flow();
                if (cashFlowModels != null) {
                    for (CashFlowModel cashFlowModel : cashFlowModels) {
                        // Type 6 selects collection entries. Both dates parse to midnight with the
                        // same pattern, so equal milliseconds means the same calendar day.
                        // DateFormat.parse reads only the leading yyyy/MM/dd, so trailing text
                        // such as a time does not stop a match.
                        if (cashFlowModel.getType() == 6 && isSameDay(parseDate(currentDate), parseDate(cashFlowModel.getDate()))) {
                            String date = cashFlowModel.getDate();
                            String desc = cashFlowModel.getDesc();
                            double in = cashFlowModel.getIn();
                            // The entry's user id is passed as both the customer id and the seller
                            // id.
                            loadCustomerSale(cashFlowModel.getUser_id(), date, desc, in, cashFlowModel.getUser_id());
                        }
                    }
                }
            }
        });


        return rootView;
    }

    /**
     * Parses a yyyy/MM/dd string to a Date at midnight in the default time zone. Text that cannot
     * be parsed logs a stack trace and returns null.
     */
    public final Date parseDate(String date) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy/MM/dd");
        try {
            return inputFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Compares exact millisecond values, so it only means "same day" for Dates produced by
     * parseDate, whose time part is always midnight.
     */
    public boolean isSameDay(Date date1, Date date2) {
        return ((date1.getTime() == date2.getTime()));
    }


    /**
     * Fetches the company's customers document and adds one report row for each customer whose id
     * equals customer_id. Each call is a separate Firestore read, so calls started in a loop may
     * finish in any order.
     */
    public final void loadCustomerSale(double customer_id, String date, String desc, double received, double seller_id) {

        FirebaseFirestore.getInstance().collection("customers").document(SessionPrefs.getCompanyId(getContext())).get().addOnSuccessListener(TaskExecutors.MAIN_THREAD, task -> {
            if (getContext() == null) return;
            if (task.exists()) {
                ArrayList<CustomerModel> customerModels = new ArrayList<>();
                customerModels = Objects.requireNonNull(task.toObject(CloudGetModel.class)).getCustomers();

                if (customerModels != null) {
                    for (CustomerModel customerModel : customerModels) {
                        if (customerModel.getCustomer_id() == customer_id) {


                            // seller_id is a double turned into text, so an id of 12 is shown as
                            // "12.0".
                            salesReport = new SalesReportModel(date, customerModel.getCustomer_name(), desc, received, String.valueOf(seller_id));
                            salesReports.add(salesReport);

                            // A new adapter over the same list is set after each addition, so the
                            // RecyclerView shows every row added so far.
                            adapter = new SalesReportRecyclerAdapter(getContext(), salesReports);
                            recyclerviewId.setAdapter(adapter);
                        }
                    }
                }
            }
        });
    }
}
