/*
 * Records a purchase from a supplier. The user builds rows of products whose totals add up to the
 * buying amount, then enters a payment and an optional discount. On submit, stock, the supplier's
 * due, and the purchase and cash-flow reports are updated. User type 1 stores everything in local
 * SQLite tables through DatabaseHelper and ProductDb; other user types read and rewrite documents
 * keyed by the user id in the Firestore collections "products", "suppliers" and "reports". Calls
 * run checkAndShowDiscount, then showDiscountDialog, then submitPayment, which calls savePurchase;
 * generatePdfInvoice may follow, drawing from the same public fields, which listeners and adapters
 * also receive.
 */
package com.brarenix.smartpos.seller.transactions;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfDocument;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.common.model.CashFlowModel;
import com.brarenix.smartpos.common.model.CloudGetModel;
import com.brarenix.smartpos.common.model.IdQntyModel;
import com.brarenix.smartpos.common.model.OnlineProductModel;
import com.brarenix.smartpos.common.model.PurchaseReportModel;
import com.brarenix.smartpos.common.model.SellerProfileModel;
import com.brarenix.smartpos.common.model.SupplierModel;
import com.brarenix.smartpos.common.product.ProductModel;
import com.brarenix.smartpos.seller.home.SellerHomeFrag;
import com.brarenix.smartpos.seller.purchase.supplier.SupplierHomeFrag;

import de.hdodenhof.circleimageview.CircleImageView;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import app.adapter.DocumentPrintAdapter;
import app.adapter.SaleProductAdapter;
import app.db.dao.BalanceHelper;
import app.db.dao.ProductDb;
import app.db.dao.helper.DatabaseHelper;
import app.nav.AppData;
import app.nav.AppUtils;
import app.prefs.ModeChecker;
import app.prefs.SessionPrefs;
import app.transaction.listeners.ProductsLoadListener;
import app.transaction.listeners.PurchaseRefreshListener;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import androidx.core.app.ActivityCompat;
import com.google.firebase.firestore.FieldValue;

/**
 * Fragment that also serves as the click handler for the add-row button, so every click routed
 * here goes through onClick.
 */
public class PurchaseTransactionFrag extends Fragment implements View.OnClickListener {

    @BindView(R.id.custNameTil)
    public TextInputLayout customerNameTil;
    @BindView(R.id.mobNbTv)
    public TextView mobNbTv;
    @BindView(R.id.paymentTil)
    public TextInputLayout paymentTil;
    @BindView(R.id.nameTv)
    public TextView nameTv;
    @BindView(R.id.mainLay)
    public NestedScrollView mainLay;
    @BindView(R.id.animationView)
    public LottieAnimationView animationView;
    /**
     * Opening due typed for a new supplier in edit mode; submitPayment treats empty text as "0".
     */
    @BindView(R.id.prevDue)
    public TextInputLayout prevDueTil;
    /**
     * Shows the summed row total written by refreshTotalAmount; checkAndShowDiscount and
     * savePurchase parse its text back into totalBuy.
     */
    @BindView(R.id.totalBuyingTil)
    public TextInputLayout totalBuyAmountTil;
    @BindView(R.id.mobNbTil)
    public TextInputLayout mobNbTil;
    @BindView(R.id.currentDateTv)
    public TextView currentDateTv;
    @BindView(R.id.transactionsType)
    public TextView transactionsType;
    @BindView(R.id.transactionsQnty)
    public TextView transactionsQnty;
    @BindView(R.id.purchase_report_btn)
    public MaterialButton purchaseReportBtn;
    /**
     * Visible only in edit mode, where the supplier header views are hidden instead.
     */
    @BindView(R.id.llVoucher)
    public LinearLayout llVoucher;
    @BindView(R.id.sampleSupplierImg)
    public CircleImageView sampleSupplierImg;
    /**
     * String values from the "hashmap" argument, read with the keys id, due, name, mob,
     * supplier_address and opening_due.
     */
    public HashMap<String, String> argsMap = new HashMap<>();
    /**
     * Key of the supplier row or cloud entry being charged; comes from the arguments, or from the
     * new row id or supplier count when a supplier is created in edit mode.
     */
    public int supplierId = 0;
    /**
     * Sum of all row totals before discount, kept in step with the rows by refreshTotalAmount.
     */
    public double totalBuyAmount = 0.00;
    /**
     * Supplier's due before this purchase; the new due is built as this plus total minus discount
     * minus payment.
     */
    public double previousDue = 0;
    /**
     * Parsed from the payment field in submitPayment; when the field is empty it keeps its earlier
     * value, which starts at 0.
     */
    public double paidAmount = 0;

    /**
     * Filled asynchronously from the "profile" document; while it is still null, the invoice skips
     * the shop name and address.
     */
    public SellerProfileModel sellerProfile;
    public PurchaseReportModel purchaseReport;
    public RecyclerView itemsRv;
    public LinearLayout addItemIv;
    /**
     * For user type 1 this is loaded from ProductDb; onClick refuses to add rows while it is null
     * and compares its size with itemCount.
     */
    public ArrayList<ProductModel> productList = null;
    /**
     * Its items list is the live list of purchase rows; submitPayment takes that same list object
     * as selectedProducts.
     */
    public SaleProductAdapter productAdapter;
    /**
     * Product id and quantity pairs attached to the cloud purchase report; savePurchase appends to
     * it without clearing it first.
     */
    public ArrayList<IdQntyModel> idQntyList = new ArrayList<>();
    public String suppierPrevDue, suppierName, supplierMobile, currentDate, supplierAddress, totalBuyText;
    public ArrayList<ProductModel> selectedProducts = new ArrayList<>();
    /**
     * Number of rows counted by onClick; reset to 1 by onPause, onStop and checkAndShowDiscount.
     */
    public int itemCount = 1;
    /**
     * customerPrevDue holds a new supplier's opening due, totalBuy the parsed total used as the
     * base for a percentage discount, and cashBalance the local balance read just before
     * insertCashFlow.
     */
    public double customerPrevDue = 0, totalBuy=0, cashBalance;
    /**
     * Writes a picked date into currentDateTv, whose text becomes the date of local purchase and
     * cash-flow rows.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener;
    public String productName;
    public double givenQnty;
    public String userId;
    public FirebaseFirestore firestore;
    public View rootView;
    public SupplierModel supplierModel;
    /**
     * Attached to purchase reports and cash-flow entries; submitPayment sets it to null when
     * nothing is paid.
     */
    public String invoiceNo;
    /**
     * Chooses storage everywhere in this class: 1 takes the SQLite branches, any other value the
     * Firestore branches.
     */
    public int userType;
    public ProductDb productDb;
    /**
     * Last purchase id stored in the reports document; a new purchase and its invoice number use
     * this value plus one.
     */
    public int lastPurchaseId = 0;
    public boolean isPercentage = false;
    /**
     * Absolute amount taken off the total; showDiscountDialog turns a percentage into an amount
     * before storing it here.
     */
    public double discountAmount = 0;

    /**
     * Opening due from the arguments, passed unchanged as the opening value when the cloud
     * supplier entry is rebuilt.
     */
    public double previousBalance = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_purchase_transaction, container, false);
        // Binding must happen before any @BindView field is touched below.
        ButterKnife.bind(this, rootView);

        // Every Firestore document this screen reads or writes is keyed by this user id.
        userId = SessionPrefs.getUserId(getContext());
        userType = ModeChecker.getUserType(getContext());

        // Invoice number from a fixed prefix and the current date digits, made once per screen.
        invoiceNo = "SDTX_" + AppUtils.getCurrentDateDigits();

        firestore = FirebaseFirestore.getInstance();

        itemsRv = rootView.findViewById(R.id.itemsRv);
        addItemIv = rootView.findViewById(R.id.addItemIv);
        addItemIv.setOnClickListener(this);

        // Locale.ENGLISH keeps the digits in ASCII form whatever the device language.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        currentDate = sdf.format(new Date());
        currentDateTv.setText(currentDate);

        // Local mode builds the adapter only when ProductDb returns a list; refreshTotalAmount,
        // submitPayment and onClick all dereference productAdapter, so they depend on it being
        // set.
        if(ModeChecker.getUserType(getContext()) == 1) {
            productList = new ArrayList<>();
            productList = ProductDb.getProducts(getContext());
            if(productList != null){
                productAdapter = new SaleProductAdapter(productList, getContext());

                // The adapter keeps a listener wrapping this fragment, giving row changes a path
                // back to this screen's fields.
                productAdapter.changeListener = new PurchaseRefreshListener(this);
                // start with one empty row
                ArrayList<ProductModel> firstItems = new ArrayList<>();
                firstItems.add(new ProductModel());
                // Clearing before adding leaves exactly one blank row, whatever the adapter's
                // constructor put in items.
                productAdapter.items.clear();
                productAdapter.items.addAll(firstItems);
                productAdapter.notifyDataSetChanged();

                itemsRv.setLayoutManager(new LinearLayoutManager(getContext()));
                itemsRv.setAdapter(productAdapter);
                // Keeps up to 20 off-screen row views cached, so scrolling back does not rebind
                // them.
                itemsRv.setItemViewCacheSize(20);
            }
        } else {
            // Cloud mode hands the user's products document to ProductsLoadListener on the main
            // thread instead of building the adapter here.
            Task<DocumentSnapshot> docRef = FirebaseFirestore.getInstance().collection("products").document(userId).get();
            docRef.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new ProductsLoadListener(this));
        }

        // Only a purchase from an existing supplier reads the arguments; getArguments() must be
        // non-null here, and parseInt and parseDouble throw on non-numeric id, due or opening_due
        // values.
        if (!AppData.isEditMode) {
            if(getArguments().getSerializable("hashmap")!=null){
                argsMap = (HashMap<String, String>) getArguments().getSerializable("hashmap");
                supplierId = Integer.parseInt(argsMap.get("id"));
                suppierPrevDue = argsMap.get("due");
                suppierName = argsMap.get("name");
                supplierMobile = argsMap.get("mob");
                supplierAddress = argsMap.get("supplier_address");
                previousBalance = Double.parseDouble(argsMap.get("opening_due"));

                // Literal text "null" becomes a real null, which the TextView then shows as empty.
                if (supplierMobile.equals("null")) {
                    supplierMobile = null;
                }
                nameTv.setText(suppierName);
                mobNbTv.setText(supplierMobile);

                transactionsQnty.setText(suppierPrevDue+"");
                previousDue = Double.parseDouble(suppierPrevDue);

                // A due of zero or more gets the give label in red; a negative due, say "-150",
                // gets the other label in green.
                double quantity = Double.parseDouble(argsMap.get("due"));
                if(quantity>=0){
                    transactionsType.setText(R.string.give);
                    transactionsType.setTextColor(getResources().getColor(R.color.red));
                    transactionsQnty.setTextColor(getResources().getColor(R.color.red));
                }else {
                    transactionsType.setText(R.string.pabo);
                    transactionsType.setTextColor(getResources().getColor(R.color.green));
                    transactionsQnty.setTextColor(getResources().getColor(R.color.green));
                }
            }
        }
        productDb = new ProductDb(getContext());

        // On API 23 and above, storage access is requested at runtime with request codes 3 and 2;
        // generatePdfInvoice later writes to external storage.
        if (Build.VERSION.SDK_INT >= 23 && getContext().checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            Log.v("ContentValues", "Permission is revoked1");
            ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 3);
        } else {
            Log.v("ContentValues", "Permission is granted1");
        }

        if (Build.VERSION.SDK_INT >= 23 && getContext().checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            Log.v("ContentValues", "Permission is revoked2");
            ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
        } else {
            Log.v("ContentValues", "Permission is granted2");
        }

        // Preloads lastPurchaseId so the invoice number is ready; until this callback runs, the
        // field stays 0.
        Task<DocumentSnapshot> docRef_ = firestore.collection("reports").document(userId).get();
        docRef_.addOnCompleteListener(TaskExecutors.MAIN_THREAD, completed -> {
            if(completed.isSuccessful()){
                DocumentSnapshot document = completed.getResult();
                if (document.exists()) {
                    Log.d("check", "DocumentSnapshot data: " + document.getData());
                    if(document.get("last_purchase_id")!=null) {
                        lastPurchaseId = Integer.parseInt(String.valueOf(document.get("last_purchase_id")));
                    }
                }
            }else {
                Log.d("check", "get failed with ", completed.getException());
            }
        });

        Task<DocumentSnapshot> docRef_2 = firestore.collection("profile").document(SessionPrefs.getUserId(getContext())).get();
        docRef_2.addOnCompleteListener(TaskExecutors.MAIN_THREAD, completed -> {
            if(completed.isSuccessful()){
                DocumentSnapshot document = completed.getResult();
                if (document.exists()) {
                    Log.d("check", "DocumentSnapshot data: " + document.getData());
                    // requireNonNull throws if the snapshot cannot be mapped to a
                    // SellerProfileModel.
                    sellerProfile = Objects.requireNonNull(document.toObject(SellerProfileModel.class));
                } else {
                    Log.d("check", "No such document");
                }
            }else {
                Log.d("check", "get failed with ", completed.getException());
            }
        });

        dateSetListener = (view, year, month, day) -> {
            String date;
            // Day and month are zero-padded to two digits, as yyyy/MM/dd like the reports. The
            // picker's month is zero-based, so 5 March becomes "2024/03/05".
            String leaveDate = String.valueOf(day);
            if (leaveDate.length() == 1) {
                leaveDate = "0" + leaveDate;
            }
            date = leaveDate;

            String month_;
            String leaveMonth = String.valueOf(month + 1);
            if (leaveMonth.length() == 1) {
                leaveMonth = "0" + leaveMonth;
            }
            month_ = leaveMonth;

            Log.d("Tag", "onDateSet: mm/dd/yyy: " + (month + 1) + "/" + day + "/" + year);

            String employeeLeaveDate =  year + "/" + month_ + "/" + date;
            Log.d("leaveDate", employeeLeaveDate);
            currentDateTv.setText(employeeLeaveDate);
        };

        // Edit mode hides the existing-supplier header and shows the voucher block that holds the
        // new supplier fields.
        if (AppData.isEditMode) {
            sampleSupplierImg.setVisibility(View.GONE);
            nameTv.setVisibility(View.GONE);
            transactionsType.setVisibility(View.GONE);
            transactionsQnty.setVisibility(View.GONE);
            mobNbTv.setVisibility(View.GONE);
            purchaseReportBtn.setVisibility(View.GONE);
            llVoucher.setVisibility(View.VISIBLE);
        }else {
            sampleSupplierImg.setVisibility(View.VISIBLE);
            nameTv.setVisibility(View.VISIBLE);
            transactionsType.setVisibility(View.VISIBLE);
            transactionsQnty.setVisibility(View.VISIBLE);
            mobNbTv.setVisibility(View.VISIBLE);
            purchaseReportBtn.setVisibility(View.VISIBLE);
            llVoucher.setVisibility(View.GONE);
        }

        return rootView;

    }

    /**
     * Static helper taking the fragment explicitly. It adds getTotalPrice of every adapter row and
     * stores the sum in totalBuyAmount and the total field, with no discount. For example, rows of
     * 300 and 450 give 750.0, shown as "750.0". The blank starting row adds whatever its default
     * total is.
     */
    public static void refreshTotalAmount(PurchaseTransactionFrag frag){
        double total = 0;
        Double productsTotal = 0.00;
        for (int k = 0; k < frag.productAdapter.items.size(); k++) {
            productsTotal += frag.productAdapter.items.get(k).getTotalPrice();
        }

        total = total + productsTotal;
        frag.totalBuyAmount = total;
        frag.totalBuyAmountTil.getEditText().setText(""+frag.totalBuyAmount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // param1 and param2 are read but their values are discarded.
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resets the row counter that onClick compares with the product count; adapter rows are
        // left in place.
        itemCount = 1;
    }

    /**
     * Adds one outgoing row to the local cash_flow table for the amount just paid. The balance
     * column is cashBalance minus the payment, so cashBalance must be read first, as savePurchase
     * does; with 5000 in hand and 700 paid, the row stores 4300. The account type and flow type
     * are fixed at 1 and 2.
     */
    public final void insertCashFlow() {
        DatabaseHelper databaseHelper = new DatabaseHelper(getContext());

        String cashFlowDate = currentDateTv.getText().toString();
        String cashFlowDesc = "Purchase";
        int cashFlowAcType = 1;
        int cashFlowType = 2;
        double cashFlowIn = 0.0;
        double cashFlowOut = paidAmount;
        double cashFlowBlnc = cashBalance - cashFlowOut;

        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("cash_flow_date", cashFlowDate);
        contentValues.put("cash_flow_desc", cashFlowDesc);
        contentValues.put("cash_flow_ac_type", cashFlowAcType);
        contentValues.put("cash_flow_type", cashFlowType);
        contentValues.put("cash_flow_in", cashFlowIn);
        contentValues.put("cash_flow_out", cashFlowOut);
        contentValues.put("cash_flow_balance", cashFlowBlnc);
        // SQLiteDatabase.insert returns the new row id, or -1 on failure.
        Long newId = db.insert("cash_flow", null, contentValues);
        databaseHelper.close();
        if(newId != null){}
    }

    /**
     * Sets the _amount of the local p_due_reports rows whose invoice_id equals supplierId to the
     * supplier's balance after this purchase.
     */
    public final void updateDueReport() {
        DatabaseHelper databaseHelper = new DatabaseHelper(getContext());
        int id = supplierId;
        // The supplier's new balance is the old due plus this purchase, less its discount, minus
        // what was paid now. For example, 500 + 1200 − 0 − 700 = 1000.
        double new_amount = (previousDue + totalBuyAmount - discountAmount) - paidAmount;
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("_amount", new_amount);
        // The where clause is built from the integer id, so it matches every row with that
        // invoice_id.
        int count = db.update("p_due_reports", contentValues, "invoice_id = "+id, null);
    }

    /**
     * Stores the purchase record and the matching cash payment. Cloud users get an entry appended
     * to the purchase_report array and, when something was paid, to the cash_flow array of the
     * user's reports document. Local users get a purchase_reports row, then the due report update
     * and possibly a cash_flow row. It reads totalBuyAmount, discountAmount, paidAmount,
     * supplierId and selectedProducts, so submitPayment must set them first.
     */
    public final void savePurchase() {
        if (userType == 2 || userType == 3) {
            // Each row's product id and given quantity go into the report's item list, blank rows
            // included.
            for (int i = 0; i< selectedProducts.size(); i++) {
                idQntyList.add(new IdQntyModel(selectedProducts.get(i).getProduct_id(), selectedProducts.get(i).getGivenQnty()));
            }
            String t_buy = totalBuyAmountTil.getEditText().getText().toString();
            totalBuy = Double.parseDouble(AppUtils.cleanNumber(t_buy));

            // A zero total creates no purchase report, though a payment can still create a
            // cash-flow entry below.
            if (!t_buy.isEmpty() && totalBuy != 0) {
                FirebaseFirestore firestore = FirebaseFirestore.getInstance();
                Map<String, Object> reportData = new HashMap<>();
                reportData.put("first_purchase_date", AppUtils.getCurrentDate());
                Log.d("supplier_id", String.valueOf(supplierId));
                Task<DocumentSnapshot> sDocRef_ = firestore.collection("reports").document(userId).get();
                sDocRef_.addOnCompleteListener(TaskExecutors.MAIN_THREAD, completed -> {
                    if(completed.isSuccessful()){
                        DocumentSnapshot document = completed.getResult();
                        if (document.exists()) {
                            if(document.get("last_purchase_id")!=null) {
                                // Reads the latest stored id again right before use, rather than
                                // trusting the value loaded in onCreateView.
                                lastPurchaseId = Integer.parseInt(String.valueOf(document.get("last_purchase_id")));
                            }

                            // updateLastPurchaseId writes lastPurchaseId + 1 without changing the
                            // field, so the report built next gets that same id; for a stored id
                            // of 7, both the counter and the report become 8.
                            updateLastPurchaseId();
                            purchaseReport = new PurchaseReportModel((lastPurchaseId + 1), supplierId, AppUtils.getCurrentDate(), suppierName, "Purchase", totalBuyAmount - discountAmount, idQntyList, invoiceNo);
                            // arrayUnion adds the report only if no equal element is already in
                            // the array.
                            firestore.collection("reports").document(userId).update("purchase_report", FieldValue.arrayUnion(purchaseReport));
                        } else {
                            Log.d("check", "No such document");
                            purchaseReport = new PurchaseReportModel((lastPurchaseId + 1), supplierId, AppUtils.getCurrentDate(), suppierName, "Purchase", totalBuyAmount - discountAmount, idQntyList, invoiceNo);
                            updateLastPurchaseId();
                            // update fails on a missing document, so a merge-set first creates it
                            // with first_purchase_date before the report is appended; calling
                            // updateLastPurchaseId twice writes the same value both times.
                            firestore.collection("reports").document(userId).set(reportData, SetOptions.merge());
                            updateLastPurchaseId();
                            firestore.collection("reports").document(userId).update("purchase_report", FieldValue.arrayUnion(purchaseReport));
                        }
                    }else {
                        Log.d("check", "get failed with ", completed.getException());
                    }
                });
            }

            if (paidAmount != 0) {

                FirebaseFirestore firestore = FirebaseFirestore.getInstance();
                Map<String, Object> reportData = new HashMap<>();
                reportData.put("created_date", AppUtils.getCurrentDate());

                // The cash-flow balance is the cash balance saved in preferences minus the
                // payment; with "5000" stored and 700 paid, the entry records 4300.
                CashFlowModel cfm = new CashFlowModel(currentDateTv.getText().toString(), "Purchase", 1, 2, 0.0, paidAmount, Double.parseDouble(SessionPrefs.getCashBalance(getContext())) - paidAmount, invoiceNo, supplierId);
                DocumentReference docRef = firestore.collection("reports").document(userId);
                Task<DocumentSnapshot> docRef_ = docRef.get();
                docRef_.addOnCompleteListener(TaskExecutors.MAIN_THREAD, completed -> {
                    if(completed.isSuccessful()){
                        DocumentSnapshot document = completed.getResult();
                        if (document.exists()) {
                            Log.d("check", "DocumentSnapshot data: " + document.getData());
                            docRef.update("cash_flow", FieldValue.arrayUnion(cfm));
                        } else {
                            Log.d("check", "No such document");
                            // When the reports document is missing, a merge-set with created_date
                            // creates it, so the following update has a document to change.
                            docRef.set(reportData, SetOptions.merge());
                            docRef.update("cash_flow", FieldValue.arrayUnion(cfm));
                        }
                    }else {
                        Log.d("check", "get failed with ", completed.getException());
                    }
                });
            }
        } else {
            // Read before any insert because insertCashFlow derives the new balance from this
            // value.
            cashBalance = BalanceHelper.getCashBalance(getContext());
            DatabaseHelper dbHelper = new DatabaseHelper(getContext());

            String purchaseDate = currentDateTv.getText().toString();
            String customerName = nameTv.getText().toString();
            String purchaseDesc = "Purchase";
            // The recorded purchase amount is the discounted total; for example 1200 − 100 = 1100.
            double purchaseAmount = totalBuyAmount - discountAmount;

            SQLiteDatabase db = dbHelper.getWritableDatabase();

            ContentValues contentValues = new ContentValues();
            contentValues.put("purchase_date", purchaseDate);
            contentValues.put("purchase_customer_name", customerName);
            contentValues.put("purchase_desc", purchaseDesc);
            contentValues.put("purchase_amount", purchaseAmount);

            Long newId = db.insert("purchase_reports", null, contentValues);
            dbHelper.close();
            if(newId != null){
            }

            // Compared with the undiscounted total. A cash-flow row is written only when the
            // payment is above zero and not above the total: total 1200 and paid 700 updates the
            // due and adds cash flow; paid 0 updates the due only; paid 1500 writes neither.
            if (paidAmount <= totalBuyAmount) {
                updateDueReport();
                if (paidAmount == 0)
                    return;
            } else {
                if (paidAmount == 0)
                    updateDueReport();
                return;
            }
            insertCashFlow();
        }
    }

    /**
     * Writes lastPurchaseId + 1 to the reports document but leaves the field as it was; update
     * requires the document to exist already.
     */
    public final void updateLastPurchaseId() {
        HashMap<String, Object> args = new HashMap<>();
        args.put("last_purchase_id", lastPurchaseId + 1);

        firestore.collection("reports").document(userId).update(args);
    }

    /**
     * Handles submission. It applies stock changes for every row, then either creates a supplier
     * (edit mode) or updates the existing supplier's due, locally or in Firestore. Each path calls
     * savePurchase. The final toast and move to SupplierHomeFrag run right away, before any
     * Firestore callback has finished.
     */
    public final void submitPayment() {
        // In edit mode an invalid supplier name stops everything before any view or data changes.
        if (AppData.isEditMode && !AppUtils.validateInput(getContext(), customerNameTil.getEditText().getText().toString(), customerNameTil)) {
            return;
        }

        // The form is hidden and the animation shown for the rest of the submission.
        mainLay.setVisibility(View.GONE);
        animationView.setVisibility(View.VISIBLE);
        String p_amount = paymentTil.getEditText().getText().toString();

        if (!p_amount.isEmpty())
            paidAmount = Double.parseDouble(p_amount);
        // With no payment there is no invoice number, so later reports carry null.
        if (p_amount.isEmpty() || paidAmount == 0)
            invoiceNo = null;

        // Aliases the adapter's list, so later reads, including in callbacks and the PDF, see its
        // current rows.
        selectedProducts = productAdapter.items;
        if (selectedProducts != null) {
            for (int i = 0; i < selectedProducts.size(); i++) {
                productName = selectedProducts.get(i).getProductName();
                givenQnty = selectedProducts.get(i).getGivenQnty();

                // Local stock is keyed by product name: an opening quantity of 10 plus 5 bought
                // stores 15.
                if (userType == 1) {
                    double prevQnty = productDb.getOpeningQuantity(productName);
                    productDb.updateOpeningQuantity(productName, prevQnty + givenQnty);

                } else {
                    // One fetch per row; k copies i because the lambda needs an effectively final
                    // index.
                    Task<DocumentSnapshot> docRef_ = firestore.collection("products").document(userId).get();
                    int k = i;
                    docRef_.addOnCompleteListener(TaskExecutors.MAIN_THREAD, completed -> {
                        if (completed.isSuccessful()) {
                            DocumentSnapshot document = completed.getResult();
                            if (document.exists()) {
                                // Rows without a product or with zero quantity, such as an
                                // untouched blank row, are skipped.
                                if (selectedProducts.get(k).getProduct_id() != 0 && selectedProducts.get(k).getGivenQnty() != 0) {
                                    // arrayRemove deletes only an element equal to this one field
                                    // by field, so the model must match the stored entry exactly,
                                    // including the fixed 1.0 and the current stock.
                                    OnlineProductModel productModel = new OnlineProductModel(
                                            selectedProducts.get(k).getProduct_id(),
                                            selectedProducts.get(k).getImg(),
                                            selectedProducts.get(k).getProduct_code(),
                                            selectedProducts.get(k).getProductName(),
                                            selectedProducts.get(k).getUnitType(),
                                            selectedProducts.get(k).getProductBuyPrice(),
                                            selectedProducts.get(k).getProductSellPrice(),
                                            1.0,
                                            selectedProducts.get(k).getOpeningQnty(),
                                            selectedProducts.get(k).getAlert_qty(),
                                            selectedProducts.get(k).getCat_id(),
                                            selectedProducts.get(k).getStock());
                                    firestore.collection("products").document(userId).update("products", FieldValue.arrayRemove(productModel));
                                    // The re-added copy differs only in stock, raised by the given
                                    // quantity: stock 20 plus 5 bought is stored as 25.
                                    OnlineProductModel mProductModel = new OnlineProductModel(
                                            selectedProducts.get(k).getProduct_id(),
                                            selectedProducts.get(k).getImg(),
                                            selectedProducts.get(k).getProduct_code(),
                                            selectedProducts.get(k).getProductName(),
                                            selectedProducts.get(k).getUnitType(),
                                            selectedProducts.get(k).getProductBuyPrice(),
                                            selectedProducts.get(k).getProductSellPrice(),
                                            1.0,
                                            selectedProducts.get(k).getOpeningQnty(),
                                            selectedProducts.get(k).getAlert_qty(),
                                            selectedProducts.get(k).getCat_id(),
                                            selectedProducts.get(k).getStock() + selectedProducts.get(k).getGivenQnty());
                                    firestore.collection("products").document(userId).update("products", FieldValue.arrayUnion(mProductModel));
                                }
                            }
                        } else {
                            Log.d("check", "get failed with ", completed.getException());
                        }
                    });
                }
            }
        }

        if (AppData.isEditMode) {
            Log.d("testing", "clicked");
            // Edit mode takes the supplier details from the typed fields instead of the arguments.
            suppierName = customerNameTil.getEditText().getText().toString();
            supplierMobile = mobNbTil.getEditText().getText().toString();
            suppierPrevDue = prevDueTil.getEditText().getText().toString();

            if (AppUtils.validateInput(getContext(), suppierName, customerNameTil)) {

                // An empty previous due is treated as zero.
                if(suppierPrevDue.isEmpty()){
                    suppierPrevDue = "0";
                }else if(supplierMobile.isEmpty()){
                    supplierMobile = "";
                }

                // Parsing throws if the due text is not a number. The new supplier's previous due
                // is then the purchase's previous due, as for an existing supplier.
                customerPrevDue = Double.parseDouble(suppierPrevDue);
                previousDue = customerPrevDue;

                if(ModeChecker.getUserType(getContext()) == 1){
                    DatabaseHelper dbHelper = new DatabaseHelper(getContext());

                    String customerName = suppierName;
                    String customerMob = supplierMobile;
                    // New supplier due is opening due plus discounted total minus payment; for
                    // example 300 + 1200 − 100 − 700 = 700.
                    double prevDue = customerPrevDue + totalBuyAmount - discountAmount - paidAmount;

                    SQLiteDatabase db = dbHelper.getWritableDatabase();

                    ContentValues contentValues = new ContentValues();
                    contentValues.put("supplier_name", customerName);
                    contentValues.put("supplier_mob_nb", customerMob);
                    contentValues.put("supplier_prev_due", prevDue);

                    long newId = db.insert("supplier_table", null, contentValues);
                    dbHelper.close();
                    // insert returns -1 on failure, so any positive id means the row was created.
                    boolean success = newId > 0;

                    if(success){
                        DatabaseHelper databaseHelper = new DatabaseHelper(getContext());

                        String r_dueReportsDate = AppUtils.getCurrentDate();
                        String r_dueReportsCustomerName = suppierName;
                        String r_dueReportsDesc = "Opening";
                        // The opening row records only the typed previous due, not this purchase.
                        double r_dueReportsAmount = customerPrevDue;

                        SQLiteDatabase db_ = databaseHelper.getWritableDatabase();
                        ContentValues contentValues_ = new ContentValues();

                        contentValues_.put("_date", r_dueReportsDate);
                        contentValues_.put("_customer_name", r_dueReportsCustomerName);
                        contentValues_.put("_desc", r_dueReportsDesc);
                        contentValues_.put("_amount", r_dueReportsAmount);

                        Long newId_ = db_.insert("p_due_reports", null, contentValues_);
                        databaseHelper.close();
                        if(newId_ != null){
                        }

                        Toast.makeText(getContext(), "Supplier added successfully...", Toast.LENGTH_SHORT).show();
                        // The new row id becomes supplierId before savePurchase, so the due report
                        // update targets this supplier.
                        supplierId = (int) newId;
                        nameTv.setText(suppierName);
                        savePurchase();
                        AppUtils.loadFragment(getContext(), new SellerHomeFrag());
                    }else {
                        Toast.makeText(getContext(), "Failed to add!!", Toast.LENGTH_SHORT).show();
                    }

                }else {
                    FirebaseFirestore firestore = FirebaseFirestore.getInstance();
                    Task<DocumentSnapshot> docRef_ = firestore.collection("suppliers").document(userId).get();
                    docRef_.addOnCompleteListener(TaskExecutors.MAIN_THREAD, completed -> {
                        if(completed.isSuccessful()){
                            DocumentSnapshot document = completed.getResult();
                            if (document.exists()) {
                                Log.d("check", "DocumentSnapshot data: " + document.getData());

                                if(document.get("supplier_count")!=null) {
                                    // supplier_count holds the highest id given so far; the
                                    // pre-increment makes the next one, so a count of 4 gives the
                                    // new supplier id 5 and stores 5 back.
                                    supplierId = Integer.parseInt(String.valueOf(document.get("supplier_count")));
                                }
                                int lastSupplierId = ++supplierId;
                                SupplierModel supplierModel = new SupplierModel(lastSupplierId, suppierName, supplierMobile, customerPrevDue + totalBuyAmount - discountAmount - paidAmount, customerPrevDue, supplierAddress);

                                // requireNonNull throws if the document cannot be mapped; the new
                                // supplier is appended to the list read from it.
                                CloudGetModel cloudGetModel = Objects.requireNonNull(document.toObject(CloudGetModel.class));
                                ArrayList<SupplierModel> list = cloudGetModel.getSuppliers();
                                list.add(supplierModel);

                                Map<String, Object> reportData = new HashMap<>();
                                reportData.put("supplier_count", supplierId);
                                reportData.put("suppliers", list);

                                // set without merge replaces the whole suppliers document with the
                                // new count and the full list.
                                firestore.collection("suppliers").document(userId).set(reportData);
                                AppUtils.loadFragment(getContext(), new SellerHomeFrag());
                            } else {
                                Log.d("check", "No such document");

                                Map<String, Object> reportData = new HashMap<>();
                                // With no suppliers document yet, the first supplier gets id 1;
                                // the set creates the document, so the following arrayUnion update
                                // has something to change.
                                reportData.put("supplier_count", 1);
                                supplierId = 1;
                                SupplierModel supplierModel = new SupplierModel(1, suppierName, supplierMobile, customerPrevDue + totalBuyAmount - discountAmount - paidAmount, customerPrevDue, supplierAddress);

                                firestore.collection("suppliers").document(userId).set(reportData);
                                firestore.collection("suppliers").document(userId).update("suppliers", FieldValue.arrayUnion(supplierModel));
                                AppUtils.loadFragment(getContext(), new SellerHomeFrag());
                            }
                        }else {
                            Log.d("check", "get failed with ", completed.getException());
                        }
                    });

                    savePurchase();
                }
            }
        } else {
            if (userType == 1) {
                DatabaseHelper dbHelper = new DatabaseHelper(getContext());
                int id = supplierId;
                // Existing supplier's new due: discounted total plus previous due minus payment,
                // for example 1200 − 100 + 500 − 700 = 900.
                double new_amount = (totalBuyAmount - discountAmount + previousDue) - paidAmount;
                SQLiteDatabase db = dbHelper.getReadableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("supplier_prev_due", new_amount);
                int count = db.update("supplier_table", contentValues, "supplier_id = "+id, null);
                Toast.makeText(getContext(), "Submitted!!", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(getContext(), MainActivity.class));
            } else {
                Task<DocumentSnapshot> docRef_ = firestore.collection("suppliers").document(userId).get();
                docRef_.addOnCompleteListener(TaskExecutors.MAIN_THREAD, completed -> {
                    if(completed.isSuccessful()) {
                        DocumentSnapshot document = completed.getResult();
                        if (document.exists()) {
                            // Rebuilt from the values the screen was opened with, so arrayRemove
                            // finds and deletes the stored entry only if every field still
                            // matches.
                            SupplierModel supplierModel1 = new SupplierModel(supplierId, nameTv.getText().toString(), supplierMobile, previousDue, previousBalance, supplierAddress);
                            firestore.collection("suppliers").document(userId).update("suppliers", FieldValue.arrayRemove(supplierModel1));

                            // Replacement entry with the new due; its mobile comes from the text
                            // view rather than supplierMobile.
                            supplierModel = new SupplierModel(supplierId, nameTv.getText().toString(), mobNbTv.getText().toString(), (totalBuyAmount - discountAmount + previousDue) - paidAmount, previousBalance, supplierAddress);
                            // Online, the toast and move to MainActivity wait for the write to
                            // complete; offline, Firestore queues the write locally and the screen
                            // moves on at once.
                            if (isNetworkAvailable()) {
                                firestore.collection("suppliers").document(userId).update("suppliers", FieldValue.arrayUnion(supplierModel)).addOnCompleteListener(task -> {
                                    if (task.isSuccessful()) {
                                        Toast.makeText(getContext(), "Submitted!!", Toast.LENGTH_SHORT).show();
                                        startActivity(new Intent(getContext(), MainActivity.class));
                                    }
                                });

                            } else {
                                firestore.collection("suppliers").document(userId).update("suppliers", FieldValue.arrayUnion(supplierModel));
                                Toast.makeText(getContext(), "Submitted!!", Toast.LENGTH_SHORT).show();
                                AppUtils.loadFragment(getContext(), new SupplierHomeFrag());
                            }

                        } else {
                            firestore.collection("suppliers").document(userId).set(supplierModel);
                        }
                    }else {
                        Log.d("check", "get failed with ", completed.getException());
                    }
                });
            }
            savePurchase();
        }
        // Runs for every path that gets past the early return, right after the synchronous work.
        Toast.makeText(getContext(), "Payment done!!", Toast.LENGTH_SHORT).show();
        AppUtils.loadFragment(getContext(), new SupplierHomeFrag());
    }

    @Override
    public void onStop() {
        super.onStop();
        itemCount = 1;
    }

    @Override
    public void onClick(View v) {
        // Only the add-row button is routed here.
        switch (v.getId()) {
            case R.id.addItemIv:
                if (productList != null) {
                    // Rows stop once itemCount reaches the product count: with 3 products, the
                    // counter goes 1 to 2 to 3, and the next tap shows the no-more-product error.
                    if (productList.size() != itemCount) {
                        itemCount = itemCount + 1;
                        ProductModel model = new ProductModel();
                        // a new row is added only once the last row has a product selected
                        if (!productAdapter.currentHolder.spinnerText.getText().toString().equals("Select Product")) {
                            productAdapter.items.add(model);
                            // The new model was appended, so indexOf finds the last position for
                            // the insert notification.
                            int index = productAdapter.items.indexOf(model);
                            productAdapter.notifyItemRangeInserted(index, 1);
                        } else {
                            // The toast shows the last row's spinner text itself.
                            Toast.makeText(productAdapter.context, productAdapter.currentHolder.spinnerText.getText().toString(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toasty.error(getContext(), R.string.no_more_product, 0, true).show();
                    }
                } else Snackbar.make(getActivity().findViewById(android.R.id.content), R.string.add_prod_first_snack, Snackbar.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * Draws a single 4000 by 4010 page: the shop header, date, time, supplier and invoice number,
     * a table of the rows and a block of totals. It saves the page as a PDF in a folder on
     * external storage, then sends that file to the print service at A8 size. It reads
     * selectedProducts, discountAmount and paidAmount, so submitPayment must run first, as both
     * dialog buttons ensure.
     */
    public final void generatePdfInvoice() throws IOException {
        int pageHeight = 4010;
        int pagewidth = 4000;

        // creating an object variable
        // for our PDF document.
        PdfDocument pdfDocument = new PdfDocument();

        Paint paint = new Paint();
        Paint header = new Paint();
        Paint title = new Paint();

        Paint signature = new Paint();
        Paint amounts = new Paint();

        // we are adding page info to our PDF file
        // in which we will be passing our pageWidth,
        // pageHeight and number of pages and after that
        // we are calling it to create our PDF.
        PdfDocument.PageInfo mypageInfo = new PdfDocument.PageInfo.Builder(pagewidth, pageHeight, 1).create();

        // below line is used for setting
        // start page for our PDF file.
        PdfDocument.Page myPage = pdfDocument.startPage(mypageInfo);

        // creating a variable for canvas
        // from our page of PDF.
        Canvas canvas = myPage.getCanvas();


        title.setTextSize(100);

        title.setTextAlign(Paint.Align.LEFT);
        title.setTypeface(Typeface.DEFAULT_BOLD);

        paint.setTextSize(100);

        header.setTextSize(200);
        header.setTypeface(Typeface.DEFAULT_BOLD);
        header.setTextAlign(Paint.Align.CENTER);
        if (sellerProfile != null) {
            // Centre-aligned at half the page width; ascent is negative, so the added term is half
            // the text height and nudges the x position by that amount.
            canvas.drawText(AppData.capitalize(sellerProfile.getShop_name_en()), (pagewidth/2) - (header.descent() + header.ascent()) / 2, 180, header);
        }
        header.setTextSize(100);
        header.setTypeface(Typeface.DEFAULT);
        if(sellerProfile != null && sellerProfile.getShop_address()!=null) canvas.drawText(sellerProfile.getShop_address(), (pagewidth/2) - (header.descent() + header.ascent()) / 2, 280, header);
        canvas.drawText(SessionPrefs.getUserId(getContext()), (pagewidth/2) - (header.descent() + header.ascent()) / 2, 380, header);

        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText("Date: "+AppUtils.getCurrentDate(), 20, 480, paint);
        canvas.drawText("Supplier: "+suppierName, 20, 580, paint);

        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText("Time: "+AppUtils.getCurrentTimeGmt6(), pagewidth-100, 480, paint);
        // Shows the same stored id plus one that savePurchase gives the cloud purchase report.
        canvas.drawText("Invoice No: "+(lastPurchaseId + 1), pagewidth-100, 580, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        // The header box spans y 800 to 1000; each column's text starts 40 units right of its
        // divider at 280, 1260, 1630 and 2710.
        canvas.drawRect(40, 800, pagewidth-40, 1000, paint);

        Paint tablePaint = new Paint();
        tablePaint.setColor(Color.BLACK);
        tablePaint.setStyle(Paint.Style.FILL);
        tablePaint.setTextAlign(Paint.Align.LEFT);
        tablePaint.setTextSize(100);
        tablePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        canvas.drawText("SL.", 40, 950, tablePaint);
        canvas.drawText("Item", 320, 950, tablePaint);
        canvas.drawText("Qty", 1300, 950, tablePaint);
        canvas.drawText("Unit Price", 1670, 950, tablePaint);
        canvas.drawText("Total Amount", 2750, 950, tablePaint);

        canvas.drawLine(280, 800, 280, 1000, paint);
        canvas.drawLine(1260, 800, 1260, 1000, paint);
        canvas.drawLine(1630, 800, 1630, 1000, paint);
        canvas.drawLine(2710, 800, 2710, 1000, paint);
        double subTotal = 0.0;
        // Rows start at y 1150 and step 150, so three rows sit at 1150, 1300 and 1450, leave y at
        // 1600 and put the totals rule at 1700.
        int y=1150;

        // Blank rows are printed too, each with its default name and amounts.
        for (int i = 0; i < selectedProducts.size(); i++) {
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(100);
            canvas.drawText(""+(i+1), 40, y, paint);
            canvas.drawText(AppData.capitalize(selectedProducts.get(i).getProductName()), 320, y, paint);
            canvas.drawText(""+AppData.formatAmount(selectedProducts.get(i).getGivenQnty()), 1300, y, paint);
            canvas.drawText(""+ AppData.formatAmount(selectedProducts.get(i).getProductBuyPrice()), 1670, y, paint);
            canvas.drawText(""+ AppData.formatAmount(selectedProducts.get(i).getTotalPrice()), 2750, y, paint);

            y+=150;
            // subTotal repeats the sum refreshTotalAmount stores in totalBuyAmount, giving the
            // same value while the rows are unchanged.
            subTotal+=selectedProducts.get(i).getTotalPrice();
        }

        canvas.drawLine(2450, y+100, 3860, y+100, paint);

        amounts.setTextAlign(Paint.Align.LEFT);
        amounts.setColor(Color.rgb(255, 255, 255));
        amounts.setColor(Color.BLACK);
        amounts.setTextSize(120);

        canvas.drawText("Sub Total:", 2450, y+250, amounts);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(""+ AppData.formatAmount(subTotal), 3870, y+250, paint);

        amounts.setTextAlign(Paint.Align.LEFT);
        amounts.setColor(Color.rgb(255, 255, 255));
        amounts.setColor(Color.BLACK);
        amounts.setTextSize(120);

        canvas.drawText("Discount:", 2450, y+400, amounts);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(""+ AppUtils.formatAmount(discountAmount), 3870, y+400, paint);

        amounts.setTextAlign(Paint.Align.LEFT);
        amounts.setColor(Color.rgb(255, 255, 255));
        amounts.setColor(Color.BLACK);
        amounts.setTextSize(120);

        canvas.drawText("Total Price:", 2450, y+550, amounts);
        paint.setTextAlign(Paint.Align.RIGHT);
        // Total price is the row sum minus discount, for example 2000 − 200 = 1800.
        canvas.drawText(""+ AppData.formatAmount(subTotal - discountAmount), 3870, y+550, paint);

        amounts.setTextAlign(Paint.Align.LEFT);
        amounts.setColor(Color.rgb(255, 255, 255));
        amounts.setColor(Color.BLACK);
        amounts.setTextSize(120);

        canvas.drawText("Paid: ", 2450, y+700, amounts);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(""+ AppUtils.formatAmount(paidAmount), 3870, y+700, paint);

        amounts.setTextAlign(Paint.Align.LEFT);
        amounts.setColor(Color.rgb(255, 255, 255));
        amounts.setColor(Color.BLACK);
        amounts.setTextSize(120);

        canvas.drawText("Due: ", 2450, y+850, amounts);
        paint.setTextAlign(Paint.Align.RIGHT);
        // Due is the discounted total minus paid. For example, 2000 − 200 − 700 = 1100.
        canvas.drawText(""+ AppUtils.formatAmount(totalBuyAmount - discountAmount - paidAmount), 3870, y+850, paint);

        // after adding all attributes to our
        // PDF file we will be finishing our page.
        pdfDocument.finishPage(myPage);

        // below line is used to set the name of
        // our PDF file and its path.
        String path = Environment.getExternalStorageDirectory().getPath() + "/Smart Dokani";
        File suppliersImgDir = new File(path);
        // mkdirs creates any missing parent folders; its result is not checked.
        if (!suppliersImgDir.exists()){
            suppliersImgDir.mkdirs();
        }
        // The id and the current millisecond count are joined as text, so id 7 at count 123456
        // gives "7123456.pdf".
        String fileName = lastPurchaseId + "" + System.currentTimeMillis() + ".pdf";
        // The full path repeats the folder name as a prefix of the file name inside that folder.
        String imageFilePath = path + "/Smart Dokani" + fileName;
        File file = new File(imageFilePath);
        FileOutputStream fos = new FileOutputStream(file);
        OutputStreamWriter out = new OutputStreamWriter(fos);
        // The PDF bytes go straight to the file stream; nothing is written through the wrapping
        // writer.
        pdfDocument.writeTo(fos);

        // after storing our pdf to that
        // location we are closing our PDF file.
        pdfDocument.close();
        out.close();
        fos.close();
        Toast.makeText(getContext(), "File Saved on "+imageFilePath, Toast.LENGTH_LONG).show();

        String jobName = getString(R.string.app_name) + " Document";
        PrintManager printManager = (PrintManager) getActivity().getSystemService(Context.PRINT_SERVICE);

        PrintAttributes.Builder builder = new PrintAttributes.Builder();
        // The print job gets A8 paper size and reads the saved file through DocumentPrintAdapter.
        builder.setMediaSize(PrintAttributes.MediaSize.ISO_A8);
        printManager.print(jobName, new DocumentPrintAdapter(getContext(), fileName, imageFilePath), builder.build());
    }

    /**
     * True when an active network exists and is connected or connecting; no active network gives
     * false. The fragment must be attached, since it uses getActivity.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Asks for a discount as an amount or a percentage. Either button then submits the payment,
     * and when id is "with_invoice" it also generates and prints the PDF. Any IOException from the
     * invoice is only printed.
     */
    public final void showDiscountDialog(String id) {
        Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.dialog_discount);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextInputLayout discountTil = dialog.getWindow().findViewById(R.id.discountTil);
        Button submitBtn = dialog.getWindow().findViewById(R.id.submitDlgBtn);
        TextView textView = dialog.getWindow().findViewById(R.id.closeTv);
        CheckBox checkBox = dialog.getWindow().findViewById(R.id.checkbox);

        // The checkbox writes straight to the field, so the choice persists into later dialogs on
        // this screen.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> isPercentage = isChecked);

        // Apply button
        submitBtn.setOnClickListener(v -> {
            String disc_str = discountTil.getEditText().getText().toString();
            double discount = 0;
            // With an empty discount field the apply button does nothing and the dialog stays
            // open.
            if(!disc_str.isEmpty()){
                discount = Double.parseDouble(disc_str);
                Log.d("isPercentage", String.valueOf(isPercentage));
                if(isPercentage){
                    // A percentage is taken of totalBuy: 10 on a total of 2000 gives a discount of
                    // 200.
                    discountAmount = (totalBuy * discount) / 100;
                    Log.d("discount", String.valueOf(discountAmount));
                }else {
                    discountAmount = discount;
                }

                dialog.dismiss();
                // Submission comes before the invoice so that selectedProducts and paidAmount are
                // already set when the PDF is drawn.
                submitPayment();

                if(id.equals("with_invoice")){
                    try {
                        generatePdfInvoice();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Closing the dialog still submits the payment, without a discount change.
        textView.setOnClickListener(v -> {
            dialog.dismiss();
            submitPayment();
            if(id.equals("with_invoice")){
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
     * Entry point for submitting. It resets the row counter, checks that the total field holds a
     * number and stores it in totalBuy, then opens the discount dialog. An empty cleaned total
     * shows the no-transaction error instead. Any exception, such as a NumberFormatException from
     * the raw text, is only logged, so no dialog appears.
     */
    public final void checkAndShowDiscount(String id) {
        itemCount = 1;
        try {
            if (AppUtils.cleanNumber(totalBuyAmountTil.getEditText().getText().toString()).isEmpty()) {
                Toasty.error(getContext(), R.string.no_tx_toast, 0, true).show();
            } else {
                totalBuyText = totalBuyAmountTil.getEditText().getText().toString();
                // Parses the raw field text, not the cleaned value that was checked, so the text
                // must already be a plain number.
                totalBuy = Double.parseDouble(totalBuyText);

                showDiscountDialog(id);
            }
        } catch (Exception e) {
            Log.d("product_error", e.toString());
        }
    }

}
