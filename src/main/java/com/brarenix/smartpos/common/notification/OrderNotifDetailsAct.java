/*
 * Shows one order from AppData.orderNotifications and lets the seller accept it or cancel it.
 * onCreate fills the header from the order model and starts asynchronous work: a one-time read of
 * the order's accept_stat for ButtonVisibilityListener, cash balance loads, the profile of the
 * order's customer_id, and the order's product lines. onProductLoaded matches each ordered product
 * against the seller's product document and builds acceptedProducts and the running totalPrice.
 * acceptClick uses those to reduce stock and save a sales report and a cash-flow entry, then sets
 * accept_stat to 1. cancelClick only sets it to 0, so acceptance relies on the loads having
 * finished.
 */
package com.brarenix.smartpos.common.notification;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.CashFlowModel;
import com.brarenix.smartpos.common.model.CloudGetProductModel;
import com.brarenix.smartpos.common.model.OnlineProductModel;
import com.brarenix.smartpos.common.model.ReportsModel;
import com.brarenix.smartpos.common.model.SellerProfileModel;
import com.brarenix.smartpos.common.product.ProductModel;

import app.nav.AppData;
import app.nav.AppUtils;
import app.notification.ButtonVisibilityListener;
import app.notification.CashFlowReportSaver;
import app.notification.OrderProductsLoader;
import app.notification.SalesReportSaver;
import app.notification.SampleProductAdapter;
import app.notification.SellerProfileLoader;
import app.prefs.SessionPrefs;
import app.payment.CashFlowRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class OrderNotifDetailsAct extends AppCompatActivity {
    /**
     * Replaced on each lookup with the full product array of the seller's document; only the
     * matching entry is kept, in acceptedProducts.
     */
    public ArrayList<ProductModel> productList;
    /**
     * Order lines with given quantity and line total set; acceptClick reads them to reduce stock.
     */
    public ArrayList<ProductModel> acceptedProducts = new ArrayList<>();
    public DatabaseReference databaseRef;
    /**
     * Holds the signed-in user's id from SessionPrefs, which keys this user's orders, product
     * document and reports document.
     */
    public String customerId;
    /**
     * Starts at 0 and is not changed here, so the first entry of AppData.orderNotifications is
     * displayed.
     */
    public int orderIndex = 0;
    @BindView(R.id.orderNoTv)
    public TextView orderNoTv;
    @BindView(R.id.customerNameTv)
    public TextView customerNameTv;
    @BindView(R.id.emailTv)
    public TextView emailTv;
    @BindView(R.id.paymentStatusTv)
    public TextView paymentStatusTv;
    @BindView(R.id.txIdTv)
    public TextView txIdTv;
    @BindView(R.id.mobNbTv)
    public TextView mobNbTv;
    @BindView(R.id.totalPriceTv)
    public TextView totalPriceTv;
    @BindView(R.id.locationTv)
    public TextView locationTv;
    @BindView(R.id.productLv)
    public ListView productLv;
    @BindView(R.id.btnsLay)
    public LinearLayout btnsLay;

    public OrderNotifyModel orderNotif;

    public FirebaseFirestore firestore;
    public DocumentReference profileRef;
    public SellerProfileModel sellerProfile;
    /**
     * Running sum of line totals, increased once per matched product; acceptClick uses it for both
     * the sales report and the cash-flow entry.
     */
    public double totalPrice = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notif_details);

        ButterKnife.bind(this);

        customerId = SessionPrefs.getUserId(OrderNotifDetailsAct.this);

        firestore = FirebaseFirestore.getInstance();

        databaseRef = FirebaseDatabase.getInstance().getReference();

        // AppData.selectedCategoryIndex serves as the order's key under the user's orders, the
        // same path that acceptClick and cancelClick write.
        databaseRef.child("order")
                .child(customerId)
                .child(String.valueOf(AppData.selectedCategoryIndex))
                .child("accept_stat").addListenerForSingleValueEvent(new ButtonVisibilityListener(OrderNotifDetailsAct.this));

        CashFlowRepository.loadTotalBalance(this);

        CashFlowRepository.loadCashTotals(this);

        // Needs at least one loaded order notification; get(0) on an empty list throws here.
        orderNotif = AppData.orderNotifications.get(orderIndex);

        orderNoTv.setText(getString(R.string.order_no) + orderNotif.getOrder_no());
        // Only payment_status 1 counts as paid and shows a transaction id; any other value shows
        // unpaid and leaves txIdTv as laid out.
        if (orderNotif.payment_status == 1) {
            paymentStatusTv.setText(getString(R.string.payment_status) + getString(R.string.paid));
            txIdTv.setText(getString(R.string.tx_id) + orderNotif.getTx_id());
        } else {
            paymentStatusTv.setText(getString(R.string.payment_status) + getString(R.string.unpaid));
        }
        // customer_id is shown in the mobile number field and also keys the profile lookup below.
        mobNbTv.setText(orderNotif.getCustomer_id());

        profileRef = firestore.collection("profile")
                .document(orderNotif.getCustomer_id());

        Task<DocumentSnapshot> profile = profileRef.get();

        SellerProfileLoader sellerProfileLoader = new SellerProfileLoader(OrderNotifDetailsAct.this);

        // The loader receives the completed task whether the read succeeded or failed.
        profile.addOnCompleteListener(sellerProfileLoader);


        //loading order products
        OrderProductsLoader orderProductsLoader = new OrderProductsLoader(OrderNotifDetailsAct.this);
        // The order is read once, so later writes do not add its lines again.
        FirebaseDatabase.getInstance().getReference().addListenerForSingleValueEvent(orderProductsLoader);

    }

    // Looks the ordered product up in the seller's product document and adds it to the order
    public static void loadOrderedProduct(OrderNotifDetailsAct act, int productId, double quantity) {
        // Each ordered product triggers its own read of the whole product document, so an order
        // with n lines makes n reads.
        Task<DocumentSnapshot> task = FirebaseFirestore.getInstance().collection("products").document(SessionPrefs.getUserId(act)).get();
        OnSuccessListener<DocumentSnapshot> listener = snapshot -> act.onProductLoaded(productId, quantity, snapshot);
        // Only a success listener is attached, so a failed read leaves that product out of the
        // list and the total.
        task.addOnSuccessListener(listener);
    }

    /**
     * Finds the first entry whose product_id equals productId, sets its given quantity and line
     * total, appends it to acceptedProducts and adds the line total to totalPrice. For example, a
     * sell price of 40 and a quantity of 3 give a line total of 120. A missing document or no
     * matching id adds nothing. Results can arrive in any order, so acceptedProducts follows the
     * order in which reads complete, not the order lines.
     */
    public void onProductLoaded(int productId, double quantity, DocumentSnapshot snapshot) {
        if (snapshot.exists()) {
            productList = new ArrayList<>();
            productList = Objects.requireNonNull(snapshot.toObject(CloudGetProductModel.class)).getProducts();
            for (int i = 0; i < productList.size(); i++) {
                if (productList.get(i).getProduct_id() == productId) {
                    productList.get(i).setGivenQnty(quantity);
                    double lineTotal = productList.get(i).getProductSellPrice() * quantity;
                    productList.get(i).setTotalPrice(lineTotal);
                    acceptedProducts.add(productList.get(i));
                    // A new adapter over the whole list is set after each match, so the list view
                    // shows every product matched so far.
                    SampleProductAdapter adapter = new SampleProductAdapter(this, acceptedProducts);
                    productLv.setAdapter(adapter);
                    totalPrice += lineTotal;
                    totalPriceTv.setText(String.valueOf(totalPrice) + " BDT");
                    // Stops at the first match, so a product_id repeated in the document is
                    // counted once per order line.
                    return;
                }
            }
        }
    }

    public void acceptClick(View view){

        // The product document is read again on click, so the stock change starts from the values
        // stored at that moment rather than from the copies loaded in onCreate.
        final DocumentReference docRef = firestore.collection("products").document(customerId);
        Task<DocumentSnapshot> usageReport = docRef.get();


        usageReport.addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(Task<DocumentSnapshot> task) {
                if (task.isSuccessful()) {
                    DocumentSnapshot document = task.getResult();
                    if (document.exists()) {
                        // Each stored entry keeps all its fields; only the stock of an ordered
                        // product is reduced by the ordered quantity. For example, stock 10 with a
                        // given quantity of 3 becomes 7. The whole array is written in one update.
                        Object stored = document.get("products");
                        // Without a products array the document is left unchanged.
                        if (stored instanceof List) {
                            ArrayList<Object> updated = new ArrayList<>();
                            for (Object item : (List<?>) stored) {
                                // Entries that are not maps are copied through as they are, so
                                // positions in the array are kept.
                                if (item instanceof Map) {
                                    @SuppressWarnings("unchecked")
                                    HashMap<String, Object> entry = new HashMap<>((Map<String, Object>) item);
                                    Object id = entry.get("product_id");
                                    for (int i = 0; i < acceptedProducts.size(); i++) {
                                        ProductModel product = acceptedProducts.get(i);
                                        // Ids are compared as longs because Firestore returns
                                        // whole numbers as Long; an entry without a numeric stock
                                        // is not changed. A product that appears twice in
                                        // acceptedProducts has its stock reduced twice.
                                        if (id instanceof Number && ((Number) id).longValue() == product.getProduct_id()
                                                && entry.get("stock") instanceof Number) {
                                            entry.put("stock", ((Number) entry.get("stock")).doubleValue() - product.getGivenQnty());
                                        }
                                    }
                                    updated.add(entry);
                                } else {
                                    updated.add(item);
                                }
                            }
                            docRef.update("products", updated);
                        }
                    }
                } else {
                    // A failed read leaves stock unchanged, while the report, cash-flow and status
                    // writes below still run because they sit outside this callback.
                    Log.d("check", "get failed with ", task.getException());
                }
            }
        });

        //reports
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        HashMap<String, Object> data = new HashMap<>();
        data.put("first_sale_date", AppUtils.getCurrentDate());
        // totalPrice is the sum built in onProductLoaded; it is still 0 if no products have loaded
        // yet.
        ReportsModel report = new ReportsModel(AppUtils.getCurrentDate(), customerNameTv.getText().toString(), "Online Sales", totalPrice);
        DocumentReference usageReport2 = firestore.collection("reports").document(customerId);
        Task<DocumentSnapshot> task2 = usageReport2.get();
        // The saver receives the report, the first-sale date map and the completed read of this
        // user's reports document.
        SalesReportSaver sl = new SalesReportSaver(this, firestore, report, data);
        task2.addOnCompleteListener(sl);


        //cash flow
        FirebaseFirestore firestore2 = FirebaseFirestore.getInstance();
        HashMap<String, Object> data2 = new HashMap<>();
        data2.put("created_date", AppUtils.getCurrentDate());
        // The balance after the sale is the stored cash balance plus this order's total; for
        // example, a stored "500" and a total of 120 give 620.0. parseDouble throws if the stored
        // text is missing or not a number.
        CashFlowModel report2 = new CashFlowModel(AppUtils.getCurrentDate(), "Online Sales"
                , 1, 1, totalPrice, 0, (Double.parseDouble(SessionPrefs.getCashBalance(this)) + totalPrice));
        DocumentReference usageReport3 = firestore2.collection("reports").document(customerId);
        // This is a second read of the same reports document, separate from the one used for the
        // sales report.
        Task<DocumentSnapshot> task3 = usageReport3.get();
        CashFlowReportSaver sl2 = new CashFlowReportSaver(this, firestore2, report2, data2);
        task3.addOnCompleteListener(sl2);

        // The confirmation screen starts before the status write below; this activity is not
        // finished, so back from the confirmation returns here.
        Intent i = new Intent(OrderNotifDetailsAct.this, OrderAcceptedAct.class);
        i.putExtra("order_id", orderNoTv.getText().toString());
        startActivity(i);

        // Setting accept_stat to 1 at the path read in onCreate records the acceptance.
        databaseRef.child("order")
                .child(customerId)
                .child(String.valueOf(AppData.selectedCategoryIndex))
                .child("accept_stat")
                .setValue(1);
    }

    public void cancelClick(View view){
        // Writing 0 to the same accept_stat path records the cancellation; stock and reports are
        // not touched.
        databaseRef.child("order")
                .child(customerId)
                .child(String.valueOf(AppData.selectedCategoryIndex))
                .child("accept_stat")
                .setValue(0);

        Intent intent1 = new Intent(OrderNotifDetailsAct.this, NotificationActivity.class);
        // The "from" extra makes NotificationActivity open its order tab.
        intent1.putExtra("from", "order_notif");
        startActivity(intent1);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, the order tab of NotificationActivity is opened instead
        // of whatever screen lay beneath.
        Intent intent = new Intent(OrderNotifDetailsAct.this, NotificationActivity.class);
        intent.putExtra("from", "order_notif");
        startActivity(intent);
        finish();
    }
}
