/*
 * Runs the sell screen: the user picks products into a cart, the screen totals them, applies an
 * optional discount, and records the sale against a customer who was passed in or typed in.
 * onCreateView binds the views and loads products, from the local ProductDb when the mode is 1 or
 * otherwise from the Firestore "products" document. It also reads the customer from the arguments
 * and fetches the seller profile and the last sales id. checkTotalAndShowDiscount opens the
 * discount dialog, whose buttons call submitSale and, on request, generatePdfInvoice. submitSale
 * lowers stock, writes the customer balance, calls saveSale for the report and cash records, and
 * bumps daily counters. These steps pass state through shared public fields, so they depend on
 * running in that order.
 */
package com.brarenix.smartpos.seller.transactions;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfDocument;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.common.model.CashFlowModel;
import com.brarenix.smartpos.common.model.CloudGetModel;
import com.brarenix.smartpos.common.model.CustomerModel;
import com.brarenix.smartpos.common.model.IdQntyModel;
import com.brarenix.smartpos.common.model.OnlineProductModel;
import com.brarenix.smartpos.common.model.SalesReportModel;
import com.brarenix.smartpos.common.model.SellerProfileModel;
import com.brarenix.smartpos.common.product.ProductModel;
import app.adapter.DocumentPrintAdapter;
import app.adapter.ProductSaleAdapter;
import app.db.dao.BalanceHelper;
import app.db.dao.CustomerBalanceUpdater;
import app.db.dao.ProductDb;
import app.db.dao.helper.DatabaseHelper;
import app.nav.AppData;
import app.nav.AppUtils;
import app.prefs.ModeChecker;
import app.prefs.SessionPrefs;
import app.payment.CashFlowRepository;
import app.transaction.listeners.SellRefreshListener;
import com.brarenix.smartpos.common.model.CloudGetProductModel;
import com.brarenix.smartpos.seller.home.SellerHomeFrag;

import de.hdodenhof.circleimageview.CircleImageView;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class SellTransactionFrag extends Fragment implements View.OnClickListener {
    /**
     * Static row counter shared by every instance of this screen. It starts at 1 for the blank row
     * that newProductList puts in the adapter, and onClick raises it as rows are added. onPause,
     * onStop and checkTotalAndShowDiscount reset it to 1.
     */
    public static int addedProductCount = 1;
    public String customerName;
    public String customerAddress;
    public String customerMobile;
    public String dueText;
    /**
     * Stays empty until submitSale points it at the adapter's own product list. From then on,
     * saveSale builds soldItems from it and generatePdfInvoice draws the invoice rows from it.
     */
    public ArrayList<ProductModel> cartItems = new ArrayList<>();
    public LinearLayout addItemLayout;
    public ProductSaleAdapter productAdapter;

    /**
     * Both hold the cart row currently being processed by the stock loop in submitSale.
     */
    public String productName;

    public View rootView;
    public ProductDb productStore;
    public RecyclerView itemsRecyclerView;

    public double givenQuantity;
    /**
     * Parsed from the total field by checkTotalAndShowDiscount, with the raw text kept in
     * totalSellAmountText. The percentage discount and the cloud customer balance are computed
     * from this value, and saveSale checks both the value and the text before writing a cloud
     * report.
     */
    public double totalSellAmount;
    public String totalSellAmountText;
    public SellerProfileModel sellerProfile;
    @BindView(R.id.animation_view)
    public LottieAnimationView animationView;
    @BindView(R.id.currentDateTv)
    public TextView currentDateTv;
    @BindView(R.id.customerNameTil)
    public TextInputLayout customerNameTil;
    public int customerId;
    @BindView(R.id.llVoucher)
    public LinearLayout llVoucher;
    @BindView(R.id.main_lay)
    public NestedScrollView mainLay;
    @BindView(R.id.mobNbTil)
    public TextInputLayout mobNbTil;
    @BindView(R.id.mobNbTv)
    public TextView mobNbTv;
    @BindView(R.id.nameTv)
    public TextView nameTv;
    @BindView(R.id.prevDueTil)
    public TextInputLayout prevDueTil;
    @BindView(R.id.recTil)
    public TextInputLayout recTil;
    @BindView(R.id.reportBtn)
    public MaterialButton reportBtn;
    @BindView(R.id.sampleCustomerImg)
    public CircleImageView sampleCustomerImg;
    @BindView(R.id.totalSellAmountTil)
    public TextInputLayout totalSellAmountTil;
    @BindView(R.id.transactionsQnty)
    public TextView transactionsQnty;
    @BindView(R.id.transactionsType)
    public TextView transactionsType;
    /**
     * Refreshed from BalanceHelper in saveSale's local branch just before saveCashFlow adds the
     * received amount to it.
     */
    public double cashBalance;
    public DatePickerDialog.OnDateSetListener dateSetListener;
    public HashMap<String, String> customerData = new HashMap<>();
    /**
     * Both are read from ModeChecker.getMode. userType == 1 selects local stock and due updates,
     * while transactionType selects the branch taken by saveSale and submitSale.
     */
    public int userType;
    public double receivedAmount = 0.0;
    public double totalPrice = 0.0;
    /**
     * The customer's due before this sale. It comes from the "due" argument, or from the
     * previous-due input in edit mode, and every new balance adds it in.
     */
    public double previousDue = 0.0;
    public CustomerModel customerModel;
    public double discountAmount = 0.0;
    public double openingDue = 0.0;
    public CustomerBalanceUpdater balanceUpdater;
    public FirebaseFirestore firestore;
    public String shopId;
    /**
     * Stays null until products load. onClick treats null as "no products yet" and shows a
     * snackbar instead of adding a row.
     */
    public ArrayList<ProductModel> productList = null;
    public ArrayList<IdQntyModel> soldItems = new ArrayList<>();
    public SalesReportModel salesReport;
    /**
     * Last invoice number read from the Firestore reports document. A new sale takes lastSalesId +
     * 1, so a stored 41 gives sales report id 42 and invoice number 42.
     */
    public int lastSalesId = 0;
    public int transactionType;
    /**
     * Built once per view as "SDTX_" plus random digits and shared by the sales report and the
     * cash-flow entry. submitSale sets it to null when nothing was received.
     */
    public String referenceId;
    public boolean isPercentage = false;

    /**
     * Inserts one "cash_flow" row for the payment, dated from the date on screen, with a running
     * balance of cashBalance plus receivedAmount. With cashBalance 500 and 200 received, the row
     * stores in = 200, out = 0 and balance = 700. cashBalance must be loaded first, which saveSale
     * does right before calling this.
     */
    public final void saveCashFlow() {
        Context ctx = getContext();
        DatabaseHelper dbHelper = new DatabaseHelper(ctx);
        String currentDate = currentDateTv.getText().toString();
        double cashIn = receivedAmount;
        double totalCashBalance = cashBalance + cashIn;
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("cash_flow_date", currentDate);
        contentValues.put("cash_flow_desc", "Sale");
        contentValues.put("cash_flow_ac_type", 1);
        contentValues.put("cash_flow_type", 1);
        contentValues.put("cash_flow_in", cashIn);
        contentValues.put("cash_flow_out", 0.0);
        contentValues.put("cash_flow_balance", totalCashBalance);
        sqLiteDatabase.insert("cash_flow", null, contentValues);
        dbHelper.close();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    /**
     * Acts only in local mode (userType 1). It overwrites _amount on the r_due_reports row whose
     * invoice_id equals customerId with previousDue + totalPrice - discountAmount -
     * receivedAmount. With a previous due of 100, a total of 300, a discount of 20 and 150
     * received, the stored amount becomes 230.
     */
    public final void updateDueReport() {
        Context ctx;
        DatabaseHelper dbHelper;
        int invoiceId;
        double dueAmount;
        if (userType == 1) {
            ctx = getContext();
            dbHelper = new DatabaseHelper(ctx);
            invoiceId = customerId;
            dueAmount = previousDue + totalPrice - discountAmount - receivedAmount;

            SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("_amount", dueAmount);
            sqLiteDatabase.update("r_due_reports", cv, "invoice_id = " + invoiceId, null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sell_transaction, container, false);
        // Must run before any bound field is touched, such as setLoading and currentDateTv just
        // below.
        ButterKnife.bind(this, rootView);
        firestore = FirebaseFirestore.getInstance();
        shopId = SessionPrefs.getShopId(getContext());

        userType = ModeChecker.getMode(getContext());

        transactionType = ModeChecker.getMode(getContext());
        // Generated when the view is created rather than per submit, so one screen visit yields
        // one reference id.
        referenceId = "SDTX_" + AppUtils.generateRandomDigits();
        CashFlowRepository.loadTotalBalance(getContext());

        // The profile arrives asynchronously, and sellerProfile stays null until it does.
        // generatePdfInvoice checks for null before drawing the shop name and address.
        firestore.collection("profile").document(SessionPrefs.getShopId(getContext())).get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        DocumentSnapshot document = task.getResult();
                        if (document.exists()) {
                            Log.d("check", "DocumentSnapshot data: " + document.getData());
                            // requireNonNull throws if the document cannot be turned into a
                            // SellerProfileModel.
                            sellerProfile = Objects.requireNonNull(document.toObject(SellerProfileModel.class));
                        } else {
                            Log.d("check", "No such document");
                        }
                    } else {
                        Log.d("check", "get failed with ", task.getException());
                    }
                });

        // Shows the main layout and hides the loading animation until submitSale turns it back on.
        setLoading(false);

        itemsRecyclerView = rootView.findViewById(R.id.itemsRv);
        addItemLayout = rootView.findViewById(R.id.addItemIv);
        addItemLayout.setOnClickListener(this);
        currentDateTv.setText(AppUtils.getCurrentDate());
        // Local mode loads products synchronously and builds the adapter at once. The adapter's
        // visible list is replaced by a single blank row from newProductList, while productList
        // remains the full pick list. Other modes wait for the Firestore read, and productAdapter
        // stays null until loadProducts runs.
        if (ModeChecker.getMode(getContext()) == 1) {
            productList = ProductDb.getProducts(getContext());
            productAdapter = new ProductSaleAdapter(productList, getContext());
            // In local mode, row changes are routed through a SellRefreshListener that holds this
            // fragment, instead of the direct updateTotal reference used in cloud mode.
            productAdapter.updateListener = new SellRefreshListener(this);
            productAdapter.products.clear();
            productAdapter.products.addAll(newProductList());
            productAdapter.notifyDataSetChanged();
            itemsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            itemsRecyclerView.setAdapter(productAdapter);
            itemsRecyclerView.setItemViewCacheSize(20);
        } else {
            firestore.collection("products").document(SessionPrefs.getShopId(getContext()))
                    .get().addOnSuccessListener(this::loadProducts);
        }

        // Outside edit mode, the arguments bundle must exist and may carry a "hashmap" of customer
        // strings. "customer_id", "opening_due" and "due" must parse as numbers, or the parse
        // calls throw.
        if (!AppData.isEditMode) {
            Bundle bundle = getArguments();
            if (bundle.getSerializable("hashmap") != null) {
                customerData = (HashMap<String, String>) bundle.getSerializable("hashmap");
                customerId = Integer.parseInt(customerData.get("customer_id"));
                dueText = customerData.get("due");
                customerName = customerData.get("name");
                customerMobile = customerData.get("mob");
                customerAddress = customerData.get("customer_address");
                openingDue = Double.parseDouble(customerData.get("opening_due"));
                // The literal text "null" is treated as having no mobile number, so the mobile
                // view shows nothing.
                if (customerMobile.equals("null"))
                    customerMobile = null;
                nameTv.setText(customerName);
                mobNbTv.setText(customerMobile);

                transactionsQnty.setText(customerData.get("due") + "");
                previousDue = Double.parseDouble(customerData.get("due"));

                // The sign of the due picks the label and colour: zero or positive shows pabo in
                // red, and negative shows give in green. For example, a due of "-50" is shown in
                // green.
                if (Double.parseDouble(customerData.get("due")) >= 0) {
                    transactionsType.setText(R.string.pabo);
                    transactionsType.setTextColor(getResources().getColor(R.color.red));
                    transactionsQnty.setTextColor(getResources().getColor(R.color.red));
                } else {
                    transactionsType.setText(R.string.give);
                    transactionsType.setTextColor(getResources().getColor(R.color.green));
                    transactionsQnty.setTextColor(getResources().getColor(R.color.green));
                }

            }
        }

        productStore = new ProductDb(getContext());
        // From API 23 on, read and write access to external storage are each requested when not
        // yet granted, with request codes 3 and 2. generatePdfInvoice writes its file under
        // external storage.
        if (Build.VERSION.SDK_INT >= 23 && getContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Log.v("ContentValues", "Permission is revoked1");
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
        } else {
            Log.v("ContentValues", "Permission is granted1");
        }

        if (Build.VERSION.SDK_INT >= 23 && getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Log.v("ContentValues", "Permission is revoked2");
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        } else {
            Log.v("ContentValues", "Permission is granted2");
        }
        // The month from the picker is 0-based, so 1 is added. Day and month are zero-padded into
        // yyyy/MM/dd, as the screen starts with and the ledgers read. For example, 5 March 2024 becomes 2024/03/05.
        dateSetListener = (view, year, month, dayOfMonth) -> {
            String day = String.valueOf(dayOfMonth);
            if (day.length() == 1) {
                day = "0" + day;
            }
            String month2 = String.valueOf(month + 1);
            if (month2.length() == 1) {
                month2 = "0" + month2;
            }
            Log.d("Tag", "onDateSet: mm/dd/yyy: " + (month + 1) + "/" + dayOfMonth + "/" + year);
            String date = year + "/" + month2 + "/" + day;
            Log.d("leaveDate", date);
            currentDateTv.setText(date);
        };

        // Edit mode hides the passed-in customer's summary and the report button and shows
        // llVoucher. The normal path does the reverse.
        if (AppData.isEditMode) {
            sampleCustomerImg.setVisibility(View.GONE);
            nameTv.setVisibility(View.GONE);
            transactionsType.setVisibility(View.GONE);
            transactionsQnty.setVisibility(View.GONE);
            mobNbTv.setVisibility(View.GONE);
            reportBtn.setVisibility(View.GONE);
            llVoucher.setVisibility(View.VISIBLE);
        } else {
            sampleCustomerImg.setVisibility(View.VISIBLE);
            nameTv.setVisibility(View.VISIBLE);
            transactionsType.setVisibility(View.VISIBLE);
            transactionsQnty.setVisibility(View.VISIBLE);
            mobNbTv.setVisibility(View.VISIBLE);
            reportBtn.setVisibility(View.VISIBLE);
            llVoucher.setVisibility(View.GONE);
        }

        // Reads last_sales_id early so that lastSalesId + 1 is ready as the invoice number.
        // saveSale reads the value again when it writes the report.
        firestore.collection("reports").document(shopId).get().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                DocumentSnapshot document = task.getResult();
                if (document.exists()) {
                    Log.d("check", "DocumentSnapshot data: " + document.getData());
                    if (document.get("last_sales_id") != null) {
                        lastSalesId = Integer.parseInt(String.valueOf(document.get("last_sales_id")));
                    }
                }
            } else {
                Log.d("check", "get failed with ", task.getException());
            }
        });
        return rootView;
    }

    /**
     * Success handler for the cloud products document. It turns the document into
     * CloudGetProductModel and, if the list is non-null, builds the adapter with one blank row and
     * wires updateTotal as the row-change callback. A missing document only shows a warning toast,
     * leaving productList and productAdapter null.
     */
    public void loadProducts(DocumentSnapshot document) {
        if (document.exists()) {
            CloudGetProductModel cloudGetProducts = Objects.requireNonNull(document.toObject(CloudGetProductModel.class));
            productList = cloudGetProducts.getProducts();
            if (productList != null) {
                productAdapter = new ProductSaleAdapter(productList, getContext());
                productAdapter.updateListener = this::updateTotal;
                productAdapter.products.clear();
                productAdapter.products.addAll(newProductList());
                productAdapter.notifyDataSetChanged();
                itemsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                itemsRecyclerView.setAdapter(productAdapter);
                itemsRecyclerView.setItemViewCacheSize(20);
            }
        } else {
            Toasty.warning(getContext(), R.string.add_product_warning, 1).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        addedProductCount = 1;
    }

    /**
     * Records the sale. transactionType 2 or 3 writes to the Firestore reports document: a sales
     * report always, plus a cash-flow entry when money was received. Every other type writes
     * locally: the running total due in SharedPreferences, a sales_reports row, the due report
     * and, when cash came in, a cash_flow row.
     */
    public final void saveSale() {
        switch (transactionType) {
            case 2:
            case 3:
                // Pairs each cart product id with its sold quantity. This list is stored inside
                // the sales report.
                for (int i = 0; i < cartItems.size(); i++) {
                    soldItems.add(new IdQntyModel(cartItems.get(i).getProduct_id(), cartItems.get(i).getGivenQnty()));
                }
                // Paid sale: the total text must be non-empty and both the total and the received
                // amount nonzero. The branch below handles a zero payment, and a zero total writes
                // nothing at all.
                if (!totalSellAmountText.isEmpty() && totalSellAmount != 0 && receivedAmount != 0) {
                    Log.d("report", "sell reports");
                    Log.d("error_testing", "Sell Reports");
                    FirebaseFirestore firestore = FirebaseFirestore.getInstance();
                    Map<String, Object> reportExisting = new HashMap<>();
                    reportExisting.put("first_sale_date", AppUtils.getCurrentDate());
                    // Built before the asynchronous read. Its balance is the stored total cash
                    // plus receivedAmount, so a stored "1000" with 250 received gives 1250.
                    // getTotalCash must return numeric text.
                    CashFlowModel cashFlowModel = new CashFlowModel(currentDateTv.getText().toString(), "Sale", 1, 1, receivedAmount, 0.0, Double.parseDouble(SessionPrefs.getTotalCash(getContext())) + receivedAmount, referenceId, customerId);
                    DocumentReference docRef = firestore.collection("reports").document(shopId);
                    docRef.get().addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            DocumentSnapshot document = task.getResult();
                            if (document.exists()) {
                                // Reread inside the callback so the new id follows the latest
                                // stored value rather than the one read when the view was created.
                                if (document.get("last_sales_id") != null) {
                                    lastSalesId = Integer.parseInt(String.valueOf(document.get("last_sales_id")));
                                }
                                // updateLastSalesId stores lastSalesId + 1, and the report built
                                // next uses the same lastSalesId + 1. With a stored 41, the
                                // document gets 42 and so does the report.
                                updateLastSalesId();
                                salesReport = new SalesReportModel(lastSalesId + 1, customerId, currentDateTv.getText().toString(), nameTv.getText().toString(), "Sales", totalSellAmount - discountAmount, soldItems, referenceId, discountAmount);
                                // arrayUnion appends the object to the array field; an element
                                // equal to one already present is not added again.
                                docRef.update("sales_report", FieldValue.arrayUnion(salesReport));
                                docRef.update("cash_flow", FieldValue.arrayUnion(cashFlowModel));
                            } else {
                                Log.d("check", "No such document");
                                // The document does not exist yet, so set creates it with
                                // first_sale_date before the array updates that follow. update
                                // fails on a missing document.
                                firestore.collection("reports").document(shopId).set(reportExisting);
                                salesReport = new SalesReportModel(lastSalesId + 1, customerId, currentDateTv.getText().toString(), nameTv.getText().toString(), "Sales", totalSellAmount - discountAmount, soldItems, referenceId, discountAmount);
                                updateLastSalesId();
                                docRef.update("sales_report", FieldValue.arrayUnion(salesReport));
                                docRef.update("cash_flow", FieldValue.arrayUnion(cashFlowModel));
                            }
                        } else {
                            Log.d("check", "get failed with ", task.getException());
                        }
                    });
                } else if (!totalSellAmountText.isEmpty() && totalSellAmount != 0 && receivedAmount == 0) {
                    FirebaseFirestore firestore = FirebaseFirestore.getInstance();
                    Map<String, Object> reportExisting = new HashMap<>();
                    reportExisting.put("first_sale_date", AppUtils.getCurrentDate());
                    DocumentReference docRef = firestore.collection("reports").document(shopId);
                    docRef.get().addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            DocumentSnapshot document = task.getResult();
                            if (document.exists()) {
                                Log.d("check", "DocumentSnapshot data: " + document.getData());
                                if (document.get("last_sales_id") != null) {
                                    lastSalesId = Integer.parseInt(String.valueOf(document.get("last_sales_id")));
                                }
                                updateLastSalesId();
                                salesReport = new SalesReportModel(lastSalesId + 1, customerId, currentDateTv.getText().toString(), customerName, "Sales", totalSellAmount - discountAmount, soldItems, referenceId, discountAmount);
                                firestore.collection("reports").document(shopId).update("sales_report", FieldValue.arrayUnion(salesReport));
                            } else {
                                Log.d("check", "No such document");
                                salesReport = new SalesReportModel(lastSalesId + 1, customerId, currentDateTv.getText().toString(), nameTv.getText().toString(), "Sales", totalSellAmount - discountAmount, soldItems, referenceId, discountAmount);
                                updateLastSalesId();
                                firestore.collection("reports").document(shopId).set(reportExisting);
                                firestore.collection("reports").document(shopId).update("sales_report", FieldValue.arrayUnion(salesReport));
                            }
                        } else {
                            Log.d("check", "get failed with ", task.getException());
                        }
                    });
                }
                break;
            default:
                // Adds this sale's net due to the stored "total_due" string (default "0"). With
                // 1200 stored, a total of 300, a discount of 20 and 100 received, the new value is
                // 1380.
                double totalDue = Double.parseDouble(getContext().getSharedPreferences("TotalDueStat", Context.MODE_PRIVATE).getString("total_due", "0")) + totalPrice - discountAmount - receivedAmount;

                Context ctx = getContext();
                try {
                    SharedPreferences sharedPref = ctx.getSharedPreferences("TotalDueStat", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putString("total_due", String.valueOf(totalDue));
                    editor.apply();
                } catch (Exception e) {
                    Toast.makeText(ctx, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }

                // Loaded here so that saveCashFlow starts its running balance from the current
                // stored cash.
                cashBalance = BalanceHelper.getCashBalance(getContext());

                DatabaseHelper dbHelper = new DatabaseHelper(getContext());
                String date = currentDateTv.getText().toString();
                String customerName = nameTv.getText().toString();
                // The sales_reports row stores the amount net of discount, so a total of 500 with
                // a discount of 50 is saved as 450.
                double total = totalPrice - discountAmount;
                SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
                ContentValues cv = new ContentValues();
                cv.put("sales_date", date);
                cv.put("sales_customer_name", customerName);
                cv.put("sales_desc", "Sales");
                cv.put("sales_amount", total);
                sqLiteDatabase.insert("sales_reports", null, cv);
                dbHelper.close();
                // Every sale updates the due report; a nonzero payment also records a cash inflow.
                if (receivedAmount < totalPrice) {
                    updateDueReport();
                    if (receivedAmount != 0) {
                        saveCashFlow();
                    }
                } else if (receivedAmount == totalPrice) {
                    updateDueReport();
                    if (receivedAmount != 0) {
                        saveCashFlow();
                    }
                } else {
                    updateDueReport();
                    saveCashFlow();
                }
        }
    }

    /**
     * Called from both discount-dialog buttons. In edit mode an empty customer name stops it
     * before anything changes. Otherwise it takes the received amount, lowers stock for each cart
     * row, creates or updates the customer, records the sale through saveSale, adds to today's
     * cash and due counters, and opens the seller home screen.
     */
    public final void submitSale() {
        if (AppData.isEditMode && !AppUtils.validateNotEmpty(getContext(), customerNameTil.getEditText().getText().toString(), customerNameTil)) {
            return;
        }
        setLoading(true);
        String given = recTil.getEditText().getText().toString();
        // An empty field keeps the current receivedAmount, which starts at 0.0. Non-numeric text
        // throws.
        receivedAmount = !given.isEmpty() ? Double.parseDouble(given) : receivedAmount;
        if (given.isEmpty() || receivedAmount == 0)
            referenceId = null;

        // cartItems now refers to the adapter's own list object, so the later invoice sees exactly
        // the rows the user filled.
        cartItems = productAdapter.products;
        if (cartItems != null) {
            Log.d("error_testing", "Product Quantity is updating");
            for (int i = 0; i < cartItems.size(); i++) {
                productName = cartItems.get(i).getProductName();
                givenQuantity = cartItems.get(i).getGivenQnty();
                // Copied into an effectively final local so the asynchronous callback can index
                // the right row.
                int position = i;
                if (userType == 1) {
                    // Local stock is looked up and written by product name: the new opening
                    // quantity is the old one minus the sold quantity, so 10 in stock with 3 sold
                    // leaves 7.
                    double prevQuantity = productStore.getOpeningQuantity(productName);
                    productStore.updateOpeningQuantity(productName, prevQuantity - givenQuantity);
                } else {
                    Log.d("upd_prod", cartItems.get(i).getProductName() + ": " + cartItems.get(i).getGivenQnty());
                    // Issues one read per cart row. On success the stored product entry is
                    // replaced by removing the old object from the array and adding a copy with
                    // reduced stock. arrayRemove only drops an element whose fields all equal the
                    // stored one, so this model must match it field for field, including the
                    // literal 1.
                    firestore.collection("products").document(shopId).get().addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            DocumentSnapshot document = task.getResult();
                            // Rows with product id 0 or quantity 0, such as a blank row, are
                            // skipped.
                            if (document.exists() && cartItems.get(position).getProduct_id() != 0 && cartItems.get(position).getGivenQnty() != 0) {
                                OnlineProductModel product = new OnlineProductModel(cartItems.get(position).getProduct_id(), cartItems.get(position).getImg(), cartItems.get(position).getProduct_code(),
                                        cartItems.get(position).getProductName(), cartItems.get(position).getUnitType(),
                                        cartItems.get(position).getProductBuyPrice(), cartItems.get(position).getProductSellPrice(),
                                        1, cartItems.get(position).getOpeningQnty(), cartItems.get(position).getAlert_qty(), cartItems.get(position).getCat_id(), cartItems.get(position).getStock()
                                );
                                firestore.collection("products").document(shopId)
                                        .update("products", FieldValue.arrayRemove(product));
                                OnlineProductModel product2 = new OnlineProductModel(cartItems.get(position).getProduct_id(), cartItems.get(position).getImg(), cartItems.get(position).getProduct_code(),
                                        cartItems.get(position).getProductName(), cartItems.get(position).getUnitType(),
                                        cartItems.get(position).getProductBuyPrice(), cartItems.get(position).getProductSellPrice(),
                                        1,
                                        cartItems.get(position).getOpeningQnty(), cartItems.get(position).getAlert_qty(), cartItems.get(position).getCat_id(), (cartItems.get(position).getStock() - cartItems.get(position).getGivenQnty())
                                );
                                // The added copy has stock minus the sold quantity, so a stock of
                                // 10 with 3 sold is stored as 7.
                                firestore.collection("products").document(shopId)
                                        .update("products", FieldValue.arrayUnion(product2));
                                Log.d("idQnty_prod_id", String.valueOf(cartItems.get(position).getProduct_id()));
                            }
                        } else {
                            Log.d("check", "get failed with ", task.getException());
                        }
                    });
                }
            }
        }

        // Edit mode: the customer is new and comes from the input fields, so the customer record
        // is created before the sale is saved.
        if (AppData.isEditMode) {
            Log.d("error_testing", "New Customer Adding");
            customerName = customerNameTil.getEditText().getText().toString();
            nameTv.setText(customerName);
            customerMobile = mobNbTil.getEditText().getText().toString();
            dueText = prevDueTil.getEditText().getText().toString();
            if (AppUtils.validateNotEmpty(getContext(), customerName, customerNameTil)) {
                if (dueText.isEmpty())
                    dueText = "0";
                else if (customerMobile.isEmpty()) {
                    customerMobile = "";
                }
                // An empty due field has already been replaced with "0". Any other non-numeric
                // text throws here.
                previousDue = Double.parseDouble(dueText);
                // Local path: insert the customer, then an "Opening" r_due_reports row holding the
                // previous due. SQLite insert returns the new row id, or -1 on failure, so a value
                // above 0 counts as success.
                if (ModeChecker.getMode(getContext()) == 1) {
                    Context ctx = getContext();
                    DatabaseHelper dbHelper = new DatabaseHelper(ctx);
                    String name = customerName;
                    String mobNb = customerMobile;
                    double prevDue = previousDue;
                    SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
                    ContentValues cv = new ContentValues();
                    cv.put("customer_name", name);
                    cv.put("customer_mob_nb", mobNb);
                    cv.put("customer_prev_due", prevDue);
                    long insertedCustomer = sqLiteDatabase.insert("customer_table", null, cv);
                    dbHelper.close();
                    boolean inserted = insertedCustomer > 0;
                    Context context1 = getContext();
                    if (inserted) {
                        DatabaseHelper dbHelper1 = new DatabaseHelper(context1);
                        String date = AppUtils.getCurrentDate();
                        String name1 = customerName;
                        double prevDue1 = previousDue;
                        SQLiteDatabase sqLiteDatabase1 = dbHelper1.getWritableDatabase();
                        ContentValues cv1 = new ContentValues();
                        cv1.put("_date", date);
                        cv1.put("_customer_name", name1);
                        cv1.put("_desc", "Opening");
                        cv1.put("_amount", prevDue1);
                        sqLiteDatabase1.insert("r_due_reports", null, cv1);
                        dbHelper1.close();
                        // The new row id becomes customerId before updateCustomerDue and saveSale
                        // use it.
                        customerId = (int) insertedCustomer;
                        // The stored balance is the total minus discount plus previous due minus
                        // received. A total of 500, a discount of 50, a previous due of 100 and
                        // 300 received give 250.
                        new CustomerBalanceUpdater(getContext()).updateCustomerDue(customerId, totalPrice - discountAmount + previousDue - receivedAmount);
                        saveSale();
                        Toast.makeText(getContext(), "Customer added successfully...", Toast.LENGTH_SHORT).show();
                        AppUtils.replaceFragmentWithBackStack(getContext(), new SellerHomeFrag());
                    } else {
                        Toast.makeText(context1, "Failed to add!!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Cloud path: the new id is customer_count + 1, with the count taken as 0 when
                    // the field is absent. A count of 7 gives id 8. The whole document is then
                    // rewritten with the updated count and list.
                    FirebaseFirestore firestore = FirebaseFirestore.getInstance();
                    firestore.collection("customers").document(shopId).get().addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            DocumentSnapshot document = task.getResult();
                            if (document.exists()) {
                                Log.d("check", "DocumentSnapshot data: " + document.getData());
                                int countCourse = 0;
                                if (document.get("customer_count") != null) {
                                    countCourse = Integer.parseInt(String.valueOf(document.get("customer_count")));
                                }
                                customerId = countCourse + 1;
                                // The balance stored for a new customer is sale total plus
                                // previous due minus discount and the cash received.
                                CustomerModel customerModel = new CustomerModel(countCourse + 1, customerName, customerMobile, totalSellAmount + previousDue - discountAmount - receivedAmount, previousDue, customerAddress);
                                // The stored document must carry a customers list, or adding the
                                // new customer throws.
                                ArrayList<CustomerModel> customerModelsList = Objects.requireNonNull(document.toObject(CloudGetModel.class)).getCustomers();
                                customerModelsList.add(customerModel);
                                Map<String, Object> customerMap = new HashMap<>();
                                customerMap.put("customer_count", countCourse + 1);
                                customerMap.put("customers", customerModelsList);
                                // set replaces the document with only these two fields.
                                firestore.collection("customers").document(shopId).set(customerMap);
                            } else {
                                // No customers document yet: set creates it with a count of 1,
                                // then arrayUnion adds the first customer.
                                Log.d("check", "No such document");
                                Map<String, Object> customerMap = new HashMap<>();
                                customerMap.put("customer_count", 1);
                                customerId = 1;
                                CustomerModel customerModel = new CustomerModel(1, customerName, customerMobile, totalSellAmount + previousDue - discountAmount - receivedAmount, previousDue, customerAddress);
                                firestore.collection("customers").document(shopId).set(customerMap);
                                firestore.collection("customers").document(shopId).update("customers", FieldValue.arrayUnion(customerModel));
                            }
                        } else {
                            Log.d("check", "get failed with ", task.getException());
                        }
                        // In cloud mode the sale is recorded once the customer request completes,
                        // so customerId holds the new customer's id.
                        saveSale();
                    });
                }
            }
        } else {
            Log.d("error_testing", "Customer Balance is updating");
            // Local mode updates the existing customer's due at once with the same formula used
            // for new customers, then starts MainActivity.
            if (transactionType == 1) {
                balanceUpdater = new CustomerBalanceUpdater(getContext());
                balanceUpdater.updateCustomerDue(customerId, totalPrice - discountAmount + previousDue - receivedAmount);

                Toast.makeText(getContext(), "Submitted!!", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(getContext(), MainActivity.class));
            } else {
                // Cloud mode replaces the customer entry. The old model is rebuilt with
                // previousDue as its balance, and arrayRemove removes it only if every field
                // equals the stored entry. A model carrying the new balance is then added.
                firestore.collection("customers").document(shopId).get().addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        DocumentSnapshot document = task.getResult();
                        if (document.exists()) {
                            // Parsed again from the total field, which checkTotalAndShowDiscount
                            // already required to be non-empty.
                            totalSellAmount = Double.parseDouble(totalSellAmountTil.getEditText().getText().toString());
                            CustomerModel oldCustomerModel = new CustomerModel(customerId, customerName, customerMobile, previousDue,
                                    openingDue, customerAddress
                            );
                            firestore.collection("customers").document(shopId)
                                    .update("customers", FieldValue.arrayRemove(oldCustomerModel));
                            customerModel = new CustomerModel(customerId, customerName, mobNbTv.getText().toString(),
                                    totalSellAmount - discountAmount + previousDue - receivedAmount, openingDue, customerAddress
                            );
                            // A completion listener waits for the server, so the toast only shows
                            // after a successful online write. Without a network the write is
                            // queued, and the screen shows its toast and moves on at once.
                            if (isNetworkAvailable()) {
                                firestore.collection("customers").document(shopId)
                                        .update("customers", FieldValue.arrayUnion(customerModel))
                                        .addOnCompleteListener(task1 -> {
                                            if (task1.isSuccessful()) {
                                                Toast.makeText(getContext(), "Submitted!!", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                            } else {
                                firestore.collection("customers").document(shopId)
                                        .update("customers", FieldValue.arrayUnion(customerModel));
                                Toast.makeText(getContext(), "Submitted!!", Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(getContext(), MainActivity.class));
                            }
                        } else {
                            // No customers document: set stores this single customer's fields as
                            // the document itself.
                            customerModel = new CustomerModel(customerId, customerName, mobNbTv.getText().toString(),
                                    totalSellAmount - discountAmount + previousDue - receivedAmount, openingDue, customerAddress
                            );
                            firestore.collection("customers").document(shopId).set(customerModel);
                        }
                    } else {
                        Log.d("check", "get failed with ", task.getException());
                    }
                });
            }

            // For an existing customer the sale is saved immediately, without waiting for the
            // customer write above.
            saveSale();
        }

        // The daily cash total is read and written under today's date, the key the home screen shows.
        String date = getContext().getSharedPreferences("CashStat", Context.MODE_PRIVATE).getString(AppUtils.getCurrentDate(), "0");
        double totCash = Double.parseDouble(date);
        Context context2 = getContext();
        String cashDate = AppUtils.getCurrentDate();
        try {
            SharedPreferences sharedPref = context2.getSharedPreferences("CashStat", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            // Today's cash counter grows by the received amount, so a stored 300 with 200 received
            // becomes "500.0".
            editor.putString(cashDate, String.valueOf(receivedAmount + totCash));
            editor.apply();
        } catch (Exception e) {
            Toast.makeText(context2, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        // Today's due counter grows by this sale's net due. With 0 stored, a total of 400, no
        // discount and 150 received, it becomes "250.0".
        String dateStr = getContext().getSharedPreferences("DueStat", Context.MODE_PRIVATE).getString(AppUtils.getCurrentDate(), "0");
        double totDue = Double.parseDouble(dateStr);
        Context context3 = getContext();
        String dueDate = AppUtils.getCurrentDate();
        try {
            SharedPreferences sharedPref = context3.getSharedPreferences("DueStat", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(dueDate, String.valueOf(totalPrice - discountAmount - receivedAmount + totDue));
            editor.apply();
        } catch (Exception e) {
            Toast.makeText(context3, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        AppUtils.replaceFragmentWithBackStack(getContext(), new SellerHomeFrag());
    }

    /**
     * Sums getTotalPrice over every adapter row into totalPrice and writes the plain double into
     * the total field. Rows of 120.0 and 80.5 show as "200.5". checkTotalAndShowDiscount later
     * reads this field back.
     */
    public final void updateTotal() {
        Double total = 0.0;
        ArrayList<ProductModel> postList;
        postList = productAdapter.products;
        for (int i = 0; i < postList.size(); i++) {
            total = postList.get(i).getTotalPrice() + total;
        }
        totalPrice = total;
        totalSellAmountTil.getEditText().setText(String.valueOf(totalPrice));
    }

    @Override
    public void onStop() {
        super.onStop();
        addedProductCount = 1;
    }

    @Override
    public void onClick(View v) {
        // A row can only be added while the counter is below the number of products, so the cart
        // never has more rows than product choices. With three products, at most three rows exist.
        if (v.getId() == R.id.addItemIv) {
            if (productList != null) {
                if (productList.size() != addedProductCount) {
                    addedProductCount += 1;
                    ProductModel product = new ProductModel();
                    // a new row is only added once the last row has a product selected
                    if (!productAdapter.currentHolder.productNameTv.getText().toString().equals("Select Product")) {
                        productAdapter.products.add(product);
                        int indexOf = productAdapter.products.indexOf(product);
                        productAdapter.notifyItemInserted(indexOf);
                    } else {
                        // The increment is undone when the last row has no product, and the toast
                        // shows that row's label.
                        addedProductCount -= 1;
                        Toast.makeText(productAdapter.context, productAdapter.currentHolder.productNameTv.getText().toString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toasty.error(getContext(), R.string.no_more_product, 0, true).show();
                    Log.d("debug_start", (productList.size() - 1) + "   " + addedProductCount);
                }
            } else {
                View contextView = getActivity().findViewById(android.R.id.content);
                Snackbar.make(contextView, R.string.add_prod_first_snack, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Draws a one-page invoice on a 4000 by 4010 page. It has a centred header with shop name,
     * address and shop id, a date, time, customer and invoice-number line, a boxed column header,
     * one line per cart row, and a summary block. The PDF is written under external storage and
     * then sent to the print service. It should run after submitSale so that cartItems holds the
     * rows.
     */
    public final void generatePdfInvoice() throws IOException {
        PdfDocument pdfDocument = new PdfDocument();
        Paint paint = new Paint();
        Paint txtShopName = new Paint();
        Paint title = new Paint();
        Paint content = new Paint();
        Paint deductionP = new Paint();

        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(4000, 4010, 1).create();
        PdfDocument.Page page = pdfDocument.startPage(pageInfo);
        Canvas canvas = page.getCanvas();

        content.setTextSize(100f);
        content.setTextAlign(Paint.Align.LEFT);
        content.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(100f);

        txtShopName.setTextSize(200f);
        txtShopName.setTypeface(Typeface.DEFAULT_BOLD);
        txtShopName.setTextAlign(Paint.Align.CENTER);
        if (sellerProfile != null) {
            canvas.drawText(AppData.capitalize(sellerProfile.getShop_name_en()), 4000 / 2 - ((txtShopName.descent() + txtShopName.ascent()) / 2), 180, txtShopName);
        }
        txtShopName.setTextSize(100f);
        txtShopName.setTypeface(Typeface.DEFAULT);
        if (sellerProfile != null && sellerProfile.getShop_address() != null) {
            canvas.drawText(sellerProfile.getShop_address(), 4000 / 2 - ((txtShopName.descent() + txtShopName.ascent()) / 2), 280, txtShopName);
        }
        canvas.drawText(SessionPrefs.getShopId(getContext()), 4000 / 2 - ((txtShopName.descent() + txtShopName.ascent()) / 2), 380, txtShopName);

        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText("Date: " + AppUtils.getCurrentDate(), 20, 480, paint);
        canvas.drawText("Customer: " + customerName, 20, 580, paint);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText("Time: " + AppUtils.getCurrentTimeGmt6(), 3900, 480, paint);
        // The invoice number uses the same lastSalesId + 1 expression as the sales report id.
        canvas.drawText("Invoice No: " + (lastSalesId + 1), 3900, 580, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);

        canvas.drawRect(40, 800, 3960, 1000, paint);

        title.setColor(Color.BLACK);
        title.setStyle(Paint.Style.FILL);
        title.setTextAlign(Paint.Align.LEFT);
        title.setTextSize(100);
        title.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        canvas.drawText("SL.", 40, 950, title);
        canvas.drawText("Item", 320, 950, title);
        canvas.drawText("Qty", 1300, 950, title);
        canvas.drawText("Unit Price", 1670, 950, title);
        canvas.drawText("Total Amount", 2750, 950, title);
        canvas.drawLine(280, 800, 280, 1000, paint);
        canvas.drawLine(1260, 800, 1260, 1000, paint);
        canvas.drawLine(1630, 800, 1630, 1000, paint);
        canvas.drawLine(2710, 800, 2710, 1000, paint);

        // Item lines start at y = 1150 and step down by 150. With three items the loop ends at
        // 1600, so the rule is drawn at 1700 and "Sub Total" at 1850.
        int posY = 1150;
        // Recomputed from the cart rows instead of taken from totalPrice. The sub total and total
        // lines show this value.
        double netTotal = 0;
        for (int i = 0; i < cartItems.size(); i++) {
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(100);

            canvas.drawText(String.valueOf(i + 1), 40, posY, paint);
            canvas.drawText(AppData.capitalize(cartItems.get(i).getProductName()), 320, posY, paint);
            canvas.drawText(AppData.formatAmount(cartItems.get(i).getGivenQnty()), 1300, posY, paint);
            canvas.drawText(AppData.formatAmount(cartItems.get(i).getProductSellPrice()), 1670, posY, paint);
            canvas.drawText(AppData.formatAmount(cartItems.get(i).getTotalPrice()), 2750, posY, paint);
            posY = posY + 150;
            netTotal = netTotal + cartItems.get(i).getTotalPrice();
        }

        canvas.drawLine(2450, posY + 100, 3860, posY + 100, paint);

        deductionP.setTextAlign(Paint.Align.LEFT);
        deductionP.setColor(Color.rgb(255, 255, 255));
        deductionP.setColor(Color.BLACK);
        deductionP.setTextSize(120);
        canvas.drawText("Sub Total:", 2450, posY + 250, deductionP);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(AppData.formatAmount(netTotal), 3870, posY + 250, paint);

        deductionP.setTextAlign(Paint.Align.LEFT);
        deductionP.setColor(Color.rgb(255, 255, 255));
        deductionP.setColor(Color.BLACK);
        deductionP.setTextSize(120);
        canvas.drawText("Discount:", 2450, posY + 400, deductionP);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(AppUtils.formatAmount(discountAmount), 3870, posY + 400, paint);

        deductionP.setTextAlign(Paint.Align.LEFT);
        deductionP.setColor(Color.rgb(255, 255, 255));
        deductionP.setColor(Color.BLACK);
        deductionP.setTextSize(120);
        canvas.drawText("Total Price:", 2450, posY + 550, deductionP);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(AppData.formatAmount(netTotal - discountAmount), 3870, posY + 550, paint);

        deductionP.setTextAlign(Paint.Align.LEFT);
        deductionP.setColor(Color.rgb(255, 255, 255));
        deductionP.setColor(Color.BLACK);
        deductionP.setTextSize(120);
        canvas.drawText("Received: ", 2450, posY + 700, deductionP);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(AppUtils.formatAmount(receivedAmount), 3870, posY + 700, paint);

        deductionP.setTextAlign(Paint.Align.LEFT);
        deductionP.setColor(Color.rgb(255, 255, 255));
        deductionP.setColor(Color.BLACK);
        deductionP.setTextSize(120);
        canvas.drawText("Due: ", 2450, posY + 850, deductionP);
        paint.setTextAlign(Paint.Align.RIGHT);
        // Shows only this sale's due: totalPrice minus received minus discount, without the
        // previous due. A total of 500, 300 received and a discount of 50 show 150.
        canvas.drawText(AppUtils.formatAmount(totalPrice - receivedAmount - discountAmount), 3870, posY + 850, paint);

        pdfDocument.finishPage(page);
        String directory_path = Environment.getExternalStorageDirectory().getPath() + "/Smart Dokani";
        File file = new File(directory_path);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The name is the last sales id followed by the current millisecond count, so an id of 41
        // at millisecond count 123456 gives "41123456.pdf".
        String targetPdf = String.valueOf(lastSalesId) + System.currentTimeMillis() + ".pdf";
        String filePath = directory_path + "/Smart Dokani" + targetPdf;
        File myFile = new File(filePath);
        FileOutputStream outputStream = new FileOutputStream(myFile);
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream);
        // The PDF bytes go straight to the file stream. The document is closed first, then both
        // stream objects.
        pdfDocument.writeTo(outputStream);

        pdfDocument.close();
        outputStreamWriter.close();
        outputStream.close();

        Toast.makeText(getContext(), "File Saved on " + filePath, Toast.LENGTH_LONG).show();
        String jobName = getString(R.string.app_name) + " Document";
        PrintManager printManager = (PrintManager) getActivity().getSystemService(Context.PRINT_SERVICE);
        PrintAttributes.Builder builder = new PrintAttributes.Builder();
        // The print job requests ISO A8 media and passes the file name and path to
        // DocumentPrintAdapter.
        builder.setMediaSize(PrintAttributes.MediaSize.ISO_A8);
        printManager.print(jobName, new DocumentPrintAdapter(getContext(), targetPdf, filePath), builder.build());
    }

    /**
     * Returns a list holding one empty ProductModel, which is the blank starting row of the cart.
     */
    public final ArrayList<ProductModel> newProductList() {
        ArrayList<ProductModel> products = new ArrayList<>();
        products.add(new ProductModel());
        return products;
    }

    /**
     * True when there is an active network that is connected or connecting. submitSale uses this
     * to decide whether to wait for the customer write to complete.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    /**
     * Submit requires a value and stores it as discountAmount; with the checkbox ticked, the value
     * is read as a percent. Closing the dialog skips the discount and still submits. Either button
     * also builds the PDF when request is "with_invoice".
     */
    public final void showDiscountDialog(String request) {
        Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.dialog_discount);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextInputLayout discountTil = dialog.findViewById(R.id.discountTil);
        Button submitDlgBtn = dialog.findViewById(R.id.submitDlgBtn);
        TextView closeTv = dialog.findViewById(R.id.closeTv);
        CheckBox checkbox = dialog.findViewById(R.id.checkbox);
        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isPercentage = isChecked;
        });
        submitDlgBtn.setOnClickListener(v -> {
            String discount = discountTil.getEditText().getText().toString();
            if (!discount.isEmpty()) {
                discountAmount = Double.parseDouble(discount);
                Log.d("isPercentage", String.valueOf(isPercentage));
                if (isPercentage) {
                    // The percentage is taken from totalSellAmount, so a total of 400 at 10 gives
                    // a discount of 40.
                    discountAmount = (totalSellAmount * discountAmount) / 100;
                    Log.d("discount", String.valueOf(discountAmount));
                }
                dialog.dismiss();
                // submitSale runs first so that cartItems is filled before the invoice draws it.
                submitSale();
                if (request.equals("with_invoice")) {
                    try {
                        generatePdfInvoice();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                Toasty.warning(getContext(), "Enter discount value", 0).show();
            }
        });
        // Closing leaves discountAmount as it was, which is 0.0 unless an earlier submit set it.
        closeTv.setOnClickListener((v) -> {
            dialog.dismiss();
            submitSale();
            if (request.equals("with_invoice")) {
                try {
                    generatePdfInvoice();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    /**
     * Swaps the main layout and the loading animation, so only one of the two is visible at a
     * time.
     */
    public final void setLoading(boolean isLoading) {
        if (isLoading) {
            mainLay.setVisibility(View.GONE);
            animationView.setVisibility(View.VISIBLE);
        } else {
            animationView.setVisibility(View.GONE);
            mainLay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Entry point that leads to submitting a sale. It resets the row counter, requires the total
     * field to be non-empty and parses it. A parse failure is only logged, so the discount dialog
     * does not open.
     */
    public final void checkTotalAndShowDiscount(String request) {
        addedProductCount = 1;
        try {
            if (totalSellAmountTil.getEditText().getText().toString().isEmpty()) {
                Toasty.error(getContext(), R.string.no_tx_toast, 0, true).show();
            } else {
                totalSellAmountText = totalSellAmountTil.getEditText().getText().toString();
                totalSellAmount = Double.parseDouble(totalSellAmountText);
                showDiscountDialog(request);
            }
        } catch (Exception e) {
            Log.d("product_error", e.toString());
        }
    }

    /**
     * Writes lastSalesId + 1 to last_sales_id with update, which needs the reports document to
     * exist. The lastSalesId field itself is left unchanged.
     */
    public final void updateLastSalesId() {
        Map<String, Object> order = new HashMap<>();
        order.put("last_sales_id", lastSalesId + 1);
        firestore.collection("reports").document(shopId).update(order);
    }
}
