/*
 * Searches collection entries (cash-flow records of type 6) by customer and date range, and prints
 * the results. onCreateView sets up a customer picker dialog and two date pickers. The pickers
 * hand this fragment to separate listener classes, which work through the shared public fields
 * selectedUserId, startDate and endDate. fetchReports and onUserCashFlowLoaded scan a cash-flow
 * list and pass each match to addReportEntry, which looks up the customer name with a second
 * Firestore request and appends a row to reportList. printReport renders reportList and the seller
 * profile loaded at start into a PDF, saves it and sends it to the system print service.
 */
package com.brarenix.smartpos.seller.search;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.Environment;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.common.model.CashFlowModel;
import com.brarenix.smartpos.common.model.CloudGetModel;
import com.brarenix.smartpos.common.model.CustomerModel;
import com.brarenix.smartpos.common.model.SalesReportModel;
import com.brarenix.smartpos.common.model.SellerProfileModel;
import com.brarenix.smartpos.seller.reports.CollectionReportFrag;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentSnapshot;
import app.adapter.CustomerFilterAdapter;
import app.adapter.DocumentPrintAdapter;
import app.adapter.SalesReportRecyclerAdapter;
import app.db.dao.CustomerBalanceUpdater;
import app.nav.AppData;
import app.nav.AppUtils;
import app.nav.RecyclerItemClickListener;
import app.prefs.ModeChecker;
import app.prefs.SessionPrefs;
import app.report.search.CustomerLoadListener;
import app.report.search.EndDateSetListener;
import app.report.search.ReportSearchWatcher;
import app.report.search.StartDateSetListener;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

/**
 * Search state lives in public fields so the listener classes and the view binding can read and
 * change it directly.
 */
public class CollectionReportSearchFragment extends Fragment {

    /**
     * The four bound views are set by CollectionReportSearchFragment_ViewBinding and nulled by its
     * unbind; recyclerviewId is also looked up again by id near the end of onCreateView.
     */
    @BindView(R.id.select_user_tv_id)
    public TextView selectUserTvId;
    @BindView(R.id.start_date_tv_id)
    public TextView startDateTvId;
    @BindView(R.id.end_date_tv_id)
    public TextView endDateTvId;
    @BindView(R.id.recyclerview_id)
    public RecyclerView recyclerviewId;


    public View rootView;
    public RelativeLayout selectUserRl, startDateRl, endDateRl;
    /**
     * Both date pickers use these as their initial year, month and day, and each picker click
     * overwrites them with today's date; month counts from zero, as in Calendar.
     */
    public int selectedYear, selectedMonth, selectedDay;
    /**
     * Zero means no customer is chosen, and fetchReports then accepts entries from every customer;
     * any other value keeps only entries whose user id equals it.
     */
    public int selectedUserId = 0;
    /**
     * Bounds of the search range, compared inclusively by isBetween; they stay null until a date
     * listener sets them.
     */
    public Date startDate, endDate;
    /**
     * Set only by onUserCashFlowLoaded, and only ever to true in this class.
     */
    public boolean dataFound = false;
    public FirebaseFirestore firestore;
    /**
     * Filled asynchronously from the profile document; it stays null until that load succeeds, and
     * printReport then leaves out the shop name.
     */
    public SellerProfileModel sellerProfile;
    /**
     * Backs the customer picker; onCustomerSelected reads it by the tapped adapter position.
     */
    public ArrayList<CustomerModel> customers;
    public CustomerFilterAdapter customerAdapter;
    /**
     * Holds the rows shown on screen and printed; addReportEntry appends to it, and the print
     * click handler checks whether it is empty.
     */
    public ArrayList<SalesReportModel> reportList;
    public SalesReportModel salesReport;
    public SalesReportRecyclerAdapter reportAdapter;

    public CollectionReportSearchFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_collection_report_search, container, false);
        // Fills the @BindView fields, so it must run before any of them is used.
        ButterKnife.bind(this, rootView);

        firestore = FirebaseFirestore.getInstance();
        // The profile request runs in the background and its listener fires later on the main
        // thread, so onCreateView returns before sellerProfile is set.
        Task<DocumentSnapshot> profileTask = firestore.collection("profile").document(SessionPrefs.getUserId(getContext())).get();
        ((Task<DocumentSnapshot>) profileTask).addOnCompleteListener(TaskExecutors.MAIN_THREAD, (OnCompleteListener<DocumentSnapshot>) task -> {
            if (task.isSuccessful()) {
                DocumentSnapshot document = task.getResult();
                if (document.exists()) {
                    Log.d("check", "DocumentSnapshot data: " + document.getData());
                    // toObject maps the document fields onto SellerProfileModel; requireNonNull
                    // throws if the mapping yields null.
                    sellerProfile = Objects.requireNonNull(document.toObject(SellerProfileModel.class));
                } else {
                    Log.d("check", "No such document");
                }
            } else {
                Log.d("check", "get failed with ", task.getException());
            }
        });

        // Created before any listener can append to it, so fetchReports and addReportEntry can
        // rely on it being non-null.
        reportList = new ArrayList<>();

        /**Setup Toolbar*/
        AppUtils.hideToolbar();
        AppUtils.resetMainLayout();
        // Back navigation from this screen is given a new CollectionReportFrag instance.
        AppUtils.setupToolbarBack(rootView, getContext(), new CollectionReportFrag());
        // Stores this screen's name in MainActivity's static field and hides the activity toolbar,
        // because this layout has its own toolbar.
        MainActivity.frag_name = "collection_search_frag";
        MainActivity.toolbar.setVisibility(View.GONE);
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);

        selectUserRl = rootView.findViewById(R.id.select_user_rl_id);
        selectUserRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(getContext());
                dialog.setContentView(R.layout.dialog_select_customer);
                RelativeLayout printAllRl = dialog.findViewById(R.id.print_all_rl_id);
                // The shared customer dialog layout has a print-all row, which this screen hides.
                printAllRl.setVisibility(View.GONE);

                EditText customerSearch = dialog.findViewById(R.id.customer_search_edt);
                // The search watcher receives the fragment itself, so it can reach the public
                // customers and customerAdapter fields.
                customerSearch.addTextChangedListener(new ReportSearchWatcher(CollectionReportSearchFragment.this));

                RecyclerView recyclerView = dialog.findViewById(R.id.recyclerview_id);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

                // Mode 1 reads customers from local storage and wires row selection here. Any
                // other mode fetches the customers document from Firestore and hands the dialog's
                // list to CustomerLoadListener.
                if (ModeChecker.getMode(getContext()) == 1) {
                    customers = CustomerBalanceUpdater.getCustomers(getContext());
                    customerAdapter = new CustomerFilterAdapter(getContext(), customers);
                    recyclerView.setAdapter(customerAdapter);

                    // A tap at a given position selects the entry at the same index in customers,
                    // so the adapter must list customers in that order.
                    RecyclerItemClickListener listener = new RecyclerItemClickListener(getContext(),
                            (itemView, position) -> onCustomerSelected(dialog, itemView, position));
                    recyclerView.addOnItemTouchListener(listener);
                } else {
                    //load customers from firebase
                    Task<DocumentSnapshot> customerTask = FirebaseFirestore.getInstance().collection("customers").document(SessionPrefs.getUserId(getContext())).get();
                    ((Task<DocumentSnapshot>) customerTask).addOnSuccessListener(TaskExecutors.MAIN_THREAD,
                            new CustomerLoadListener(CollectionReportSearchFragment.this, recyclerView, dialog));
                }

                // A transparent window background lets the dialog layout's own shape show instead
                // of the default frame.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        });

        startDateRl = rootView.findViewById(R.id.start_date_rl_id);
        startDateRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both pickers open on today's date.
                Calendar calendar = Calendar.getInstance();
                selectedYear = calendar.get(Calendar.YEAR);
                selectedMonth = calendar.get(Calendar.MONTH);
                selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(getContext(),
                        new StartDateSetListener(CollectionReportSearchFragment.this),
                        selectedYear, selectedMonth, selectedDay);
                dialog.show();
            }
        });

        endDateRl = rootView.findViewById(R.id.end_date_rl_id);
        endDateRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar calendar = Calendar.getInstance();
                selectedYear = calendar.get(Calendar.YEAR);
                selectedMonth = calendar.get(Calendar.MONTH);
                selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(getContext(),
                        new EndDateSetListener(CollectionReportSearchFragment.this),
                        selectedYear, selectedMonth, selectedDay);
                dialog.show();
            }
        });

        // Looks up the same view ButterKnife already bound, then gives it a vertical layout; fixed
        // size lets RecyclerView skip re-measuring itself when its items change.
        recyclerviewId = rootView.findViewById(R.id.recyclerview_id);
        recyclerviewId.setHasFixedSize(true);
        recyclerviewId.setLayoutManager(new LinearLayoutManager(getContext()));

        return rootView;
    }

    /**
     * Shows the chosen customer's name, stores its id for the filters, then closes the picker;
     * position must be a valid index into customers.
     */
    public void onCustomerSelected(Dialog dialog, View view, int position) {
        selectUserTvId.setText(customers.get(position).getCustomer_name());
        selectedUserId = customers.get(position).getCustomer_id();
        dialog.dismiss();
    }

    /**
     * Clears reportList at once, then loads the reports document for the signed-in user. Each
     * type-6 entry inside the date range, and matching selectedUserId when that is non-zero, goes
     * to addReportEntry. Rows therefore arrive later, one per customer lookup.
     */
    public static void fetchReports(CollectionReportSearchFragment fragment) {
        fragment.reportList.clear();
        Task<DocumentSnapshot> cashFlowTask = FirebaseFirestore.getInstance().collection("reports").document(SessionPrefs.getUserId(fragment.getContext())).get();

        ((Task<DocumentSnapshot>) cashFlowTask).addOnSuccessListener(TaskExecutors.MAIN_THREAD, (OnSuccessListener<DocumentSnapshot>) document -> {
            // If the document is missing or cash_flow is null, reportList stays empty, but the
            // list on screen is not reset here.
            if (document.exists()) {
                ArrayList<CashFlowModel> tempList = Objects.requireNonNull(document.toObject(CloudGetModel.class)).getCash_flow();
                if (tempList != null) {
                    for (CashFlowModel cashflow : tempList) {
                        // The two branches differ only in the user id test. isBetween reads both
                        // bounds and the parsed date, so startDate and endDate must be set first,
                        // and each entry date must parse as yyyy/MM/dd.
                        if (fragment.selectedUserId != 0) {
                            if (cashflow.getType() == 6 && cashflow.getUser_id() == fragment.selectedUserId &&
                                    fragment.isBetween(fragment.parseDate(cashflow.getDate()), fragment.startDate, fragment.endDate)) {
                                final String date = cashflow.getDate();
                                final String desc = cashflow.getDesc();
                                // getIn supplies the collected amount; the user id is widened to
                                // double because addReportEntry takes a double.
                                final double amount = cashflow.getIn();
                                final double customerId = cashflow.getUser_id();
                                fragment.addReportEntry(customerId, date, desc, amount);
                            }
                        } else if (fragment.selectedUserId == 0) {
                            if (cashflow.getType() == 6 && fragment.isBetween(fragment.parseDate(cashflow.getDate()), fragment.startDate, fragment.endDate)) {
                                final String date = cashflow.getDate();
                                final String desc = cashflow.getDesc();
                                final double amount = cashflow.getIn();
                                final double customerId = cashflow.getUser_id();
                                fragment.addReportEntry(customerId, date, desc, amount);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Downloads the whole customers document again for one matching entry. For every customer
     * whose id equals customerId, it appends a row and swaps in a new adapter. The int id is
     * widened to double for the comparison, so id 12 matches 12.0. The invoice id is stored as
     * String.valueOf(customerId), so customer 12 appears as "12.0" on screen and in print. No row
     * is added if no customer matches or the document is absent. Rows appear in the order these
     * requests succeed.
     */
    public final void addReportEntry(final double customerId, final String date, final String desc, final double amount) {
        Task<DocumentSnapshot> customerTask = FirebaseFirestore.getInstance().collection("customers").document(SessionPrefs.getUserId(getContext())).get();
        ((Task<DocumentSnapshot>) customerTask).addOnSuccessListener(TaskExecutors.MAIN_THREAD, (OnSuccessListener<DocumentSnapshot>) document -> {
            if (document.exists()) {
                ArrayList<CustomerModel> customerList = new ArrayList<>();
                customerList = Objects.requireNonNull(document.toObject(CloudGetModel.class)).getCustomers();
                if (customerList != null) {
                    for (CustomerModel customer : customerList) {
                        if (customer.getCustomer_id() == customerId) {
                            final String userName = customer.getCustomer_name();

                            salesReport = new SalesReportModel(date, userName, desc, amount, String.valueOf(customerId));
                            reportList.add(salesReport);
                            // Building a new adapter for each added row redraws the whole list.
                            reportAdapter = new SalesReportRecyclerAdapter(getContext(), reportList);
                            recyclerviewId.setAdapter(reportAdapter);
                        }
                    }
                }
            }
        });
    }

    /**
     * Draws the rows on 4000 x 4010 pages, saves them under external storage, then passes the
     * saved file to the system print service.
     */
    public final void printReport() throws IOException {
        PdfDocument document = new PdfDocument();

        Paint paint = new Paint();
        Paint title = new Paint();
        Paint sshopname = new Paint();

        // Rows start at y 1450 and step by 150, so row 18 sits at 4000; later rows continue on a
        // new page.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(4000, 4010, 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);

        Canvas canvas = page.getCanvas();

        sshopname.setTextSize(100);
        sshopname.setTextAlign(Paint.Align.LEFT);
        sshopname.setTypeface(Typeface.DEFAULT_BOLD);

        paint.setTextSize(100);
        title.setTextSize(200);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextAlign(Paint.Align.CENTER);

        // The shop name is drawn only after the profile load has succeeded.
        if (sellerProfile != null && sellerProfile.getShop_name_en() != null) {
            final String shopName = AppData.capitalize(sellerProfile.getShop_name_en());
            // Centre alignment places the text's middle near x 2000, the middle of the 4000-wide
            // page, shifted slightly by the font metrics.
            canvas.drawText(shopName, 2000 - ((title.descent() + title.ascent()) / 2), 500, title);
        }

        // The title paint is reused at a smaller size and regular weight for the subtitle.
        title.setTextSize(100);
        title.setTypeface(Typeface.DEFAULT);
        canvas.drawText("Collection Report", 2000 - ((title.descent() + title.ascent()) / 2), 650, title);

        // This paint first outlines the header with 2-unit strokes; the row loop switches it back
        // to fill before drawing any text.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        // The header box spans x 200 to 3800 and y 1000 to 1300, and the heading baseline of 1150
        // sits at its middle.
        canvas.drawRect(200, 1000, 3800, 1300, paint);

        Paint mHead = new Paint();
        mHead.setColor(Color.BLACK);
        mHead.setStyle(Paint.Style.FILL);
        mHead.setTextAlign(Paint.Align.LEFT);
        mHead.setTextSize(100);
        mHead.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        // Headings and row values share x positions 250, 1050, 1800, 2450 and 3300. That is 50
        // right of the box edge at 200 for the first column, and 200 right of the dividers at 850,
        // 1600, 2250 and 3100 for the rest.
        canvas.drawText("Name", 250, 1150, mHead);
        canvas.drawText("Date", 1050, 1150, mHead);
        canvas.drawText("Inv. id", 1800, 1150, mHead);
        canvas.drawText("Desc", 2450, 1150, mHead);
        canvas.drawText("Amount", 3300, 1150, mHead);

        canvas.drawLine(850, 1000, 850, 1300, paint);
        canvas.drawLine(1600, 1000, 1600, 1300, paint);
        canvas.drawLine(2250, 1000, 2250, 1300, paint);
        canvas.drawLine(3100, 1000, 3100, 1300, paint);

        int y_axis = 1450;
        for (int i = 0; i < reportList.size(); i++) {
            // The check runs before drawing. getPages lists the finished pages, so after page 1 is
            // finished the next page gets number 2.
            if (y_axis > 4000) {
                document.finishPage(page);
                page = document.startPage(new PdfDocument.PageInfo.Builder(4000, 4010, document.getPages().size() + 1).create());
                canvas = page.getCanvas();
                y_axis = 1450;
            }
            // Set on every row because the paint was left in stroke style by the header box.
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(100);
            canvas.drawText(reportList.get(i).getName(), 250, y_axis, paint);
            canvas.drawText(AppData.capitalize(reportList.get(i).getDate()), 1050, y_axis, paint);
            // The invoice column shows the customer id text stored by addReportEntry.
            canvas.drawText(reportList.get(i).getInvoice_id(), 1800, y_axis, paint);
            canvas.drawText(reportList.get(i).getDesc(), 2450, y_axis, paint);
            canvas.drawText(AppData.formatAmount(reportList.get(i).getAmount()), 3300, y_axis, paint);
            y_axis += 150;
        }

        // The last page must be finished before writeTo, however full it is.
        document.finishPage(page);

        // Files go in a "Smart Dokani" folder at the root of external storage; mkdirs also creates
        // any missing parent folders.
        final String auPath = Environment.getExternalStorageDirectory().getPath() + "/Smart Dokani";

        /**Create the folder if it does not exist*/
        File dir = new File(auPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The millisecond timestamp gives each print its own file name.
        final String auName = "collection" + System.currentTimeMillis() + ".pdf";
        // The full path joins the folder, the folder name again and auName, so the file's name
        // inside the folder starts with "Smart Dokani". This same path is shown in the toast and
        // handed to the print adapter.
        String toastPath = auPath + "/Smart Dokani" + auName;
        File saveFile = new File(toastPath);

        // If the file cannot be opened, this throws IOException to the caller; the binding's print
        // click handler catches it.
        FileOutputStream fos = new FileOutputStream(saveFile);
        OutputStreamWriter osw = new OutputStreamWriter(fos);

        // The PDF is written straight to fos, and the document is closed afterwards to release its
        // pages.
        document.writeTo(fos);

        document.close();
        osw.close();
        fos.close();

        Toast.makeText(getContext(), "File Saved on " + toastPath, Toast.LENGTH_LONG).show();

        String jobName = getString(R.string.app_name) + " Document";

        // getActivity must be non-null, so this works only while the fragment is attached.
        PrintManager printer = (PrintManager) getActivity().getSystemService(Context.PRINT_SERVICE);

        PrintAttributes.Builder printAttributes = new PrintAttributes.Builder();
        printAttributes.setMediaSize(PrintAttributes.MediaSize.ISO_A8);

        // The adapter gets the saved path, so the print job reads the PDF written above, with
        // auName as its document name.
        PrintDocumentAdapter printAdapter = new DocumentPrintAdapter(getContext(), auName, toastPath);
        printer.print(jobName, printAdapter, printAttributes.build());
    }

    /**
     * Parses yyyy/MM/dd text to midnight in the default time zone; on ParseException it prints the
     * stack trace and returns null.
     */
    public final Date parseDate(String date) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy/MM/dd");
        Date parsed = null;

        try {
            parsed = inputFormat.parse(date);
        } catch (ParseException pe) {
            pe.printStackTrace();
        }
        return parsed;
    }

    /**
     * Compares millisecond times, inclusive at both ends, so an entry dated exactly on lower or
     * upper passes; all three arguments must be non-null.
     */
    public boolean isBetween(Date x, Date lower, Date upper) {
        return (x.getTime() >= lower.getTime()) && (x.getTime() <= upper.getTime());
    }

    /**
     * Filters one customer's type-6 entries. Unless both dates are set, entries of any date match;
     * otherwise the range applies and dataFound is tracked.
     */
    public void onUserCashFlowLoaded(int user_id, DocumentSnapshot document) {
        if (document.exists()) {
            ArrayList<CashFlowModel> tempList = new ArrayList<>();
            tempList = Objects.requireNonNull(document.toObject(CloudGetModel.class)).getCash_flow();

            // Counts the entries seen so far, so the last entry can be detected inside the loop.
            int index = 0;

            if (tempList != null) {
                for (CashFlowModel cashflow : tempList) {
                    index += 1;
                    // Without both bounds, every type-6 entry of this user is added and no
                    // empty-result message is shown.
                    if (startDate == null || endDate == null) {
                        if (cashflow.getType() == 6 && cashflow.getUser_id() == user_id) {
                            final String date = cashflow.getDate();
                            final String desc = cashflow.getDesc();
                            final double amount = cashflow.getIn();
                            final double customerId = cashflow.getUser_id();
                            addReportEntry(customerId, date, desc, amount);
                        }
                    } else {
                        if (cashflow.getType() == 6 && cashflow.getUser_id() == user_id &&
                                isBetween(parseDate(cashflow.getDate()), startDate, endDate)) {
                            final String date = cashflow.getDate();
                            final String desc = cashflow.getDesc();
                            final double amount = cashflow.getIn();
                            final double customerId = cashflow.getUser_id();
                            addReportEntry(customerId, date, desc, amount);
                            this.dataFound = true;
                        }

                        // Runs only on the last entry. If dataFound is still false, the list is
                        // emptied, an empty adapter is shown and "No data found" is toasted.
                        if (index == tempList.size() && !this.dataFound) {
                            reportList.clear();
                            reportAdapter = new SalesReportRecyclerAdapter(getContext(), reportList);
                            recyclerviewId.setAdapter(reportAdapter);
                            Toasty.error(getContext(), "No data found", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }

}
