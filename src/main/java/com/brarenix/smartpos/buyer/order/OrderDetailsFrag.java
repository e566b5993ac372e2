/*
 * Shows a checkout form for one product. It reads the quantity and unit price from the "hashmap"
 * argument, shows the quantity and their product as the total, and starts loading the signed-in
 * user's Firestore profile document. It also records which payment mode the user picks. The submit
 * handler in OrderDetailsFrag_ViewBinding reads paymentMode and userSession. The static placeOrder
 * writes the order to the Realtime Database under an id one past lastOrderNo. Fields are public so
 * that this binding and the listener classes can read and set them.
 */
package com.brarenix.smartpos.buyer.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.firestore.FirebaseFirestore;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.SellerProfileModel;
import com.brarenix.smartpos.common.notification.OrderProductModel;
import com.whygraphics.multilineradiogroup.MultiLineRadioGroup;

import app.order.seller.OrderPlacedListener;
import app.order.seller.SellerProfileListener;
import app.prefs.SessionPrefs;
import app.nav.AppData;
import app.nav.AppUtils;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.DocumentReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderDetailsFrag extends Fragment {

    /* UI */
    public View rootView;
    @BindView(R.id.ordername) public MaterialEditText ordername;
    @BindView(R.id.orderemail) public MaterialEditText orderemail;
    @BindView(R.id.ordernumber) public MaterialEditText ordernumber;
    @BindView(R.id.orderaddress) public MaterialEditText orderaddress;
    @BindView(R.id.payment_rg) public MultiLineRadioGroup paymentRg;

    /* Seller Profile Model */
    public SellerProfileModel sellerProfile;

    /* Firestore and Database references */
    public FirebaseFirestore firestore;
    public DatabaseReference userSession;
    public DocumentReference profileRef;

    /* Strings */
    public String quantity, price;
    @BindView(R.id.no_of_items) public TextView noOfItems;
    @BindView(R.id.total_amount) public TextView totalAmount;
    /**
     * Starts at "-1", so if it is never replaced, placeOrder computes order id 0 (-1 + 1).
     */
    public String lastOrderNo = "-1";
    public String customerId;
    /**
     * Stays -1 until a radio button is checked, then becomes 1 for "Online Payment" and 0 for any
     * other choice. The submit handler goes on to the order lookup only for 0.
     */
    public int paymentMode = -1;

    /**
     * Builds an order map holding a single product entry and writes it with setValue at
     * order/<AppData.phonePlaceholder>/<orderId>, where setValue replaces anything already stored
     * at that key. The write result goes to OrderPlacedListener. Preconditions: quantity parses as
     * a double, lastOrderNo parses as an int, and userSession was set in onCreateView. For
     * example, lastOrderNo "4" gives the key "5".
     */
    public static void placeOrder(OrderDetailsFrag fragment) {
        List<OrderProductModel> modelList = new ArrayList<>();
        // AppData.pendingCount holds the product id that OrderSendFrag stored when its page was
        // created. It is paired with the quantity as a double, e.g. "3" becomes 3.0.
        modelList.add(new OrderProductModel(AppData.pendingCount, Double.parseDouble(fragment.quantity)));
        final int orderId = Integer.parseInt(fragment.lastOrderNo) + 1;
        HashMap<String, Object> orderMap = new HashMap<>();
        orderMap.put("customer_id", SessionPrefs.getUserId(fragment.getContext()));
        // order_no and tx_id come from two separate generateRandomString calls, so they differ;
        // tx_id also gets the "SMD" prefix. payment_status is written as 0.
        orderMap.put("order_no", AppUtils.generateRandomString());
        orderMap.put("payment_status", 0);
        orderMap.put("tx_id", "SMD"+AppUtils.generateRandomString());
        orderMap.put("products", modelList);

        fragment.userSession
                .child("order")
                .child(AppData.phonePlaceholder)
                .child(String.valueOf(orderId))
                .setValue(orderMap)
                .addOnCompleteListener(new OrderPlacedListener(fragment));
    }

    public OrderDetailsFrag() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The template arguments are read but not used
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_details, container, false);
        ButterKnife.bind(OrderDetailsFrag.this, rootView);
        AppUtils.resetMainLayout();

        Bundle data = getArguments();
        // Both values arrive as strings from OrderSendFrag's buy-now handler. The parsing below
        // needs them to be numeric text, because Double.parseDouble throws on null or non-numeric
        // input.
        if (data.getSerializable("hashmap") != null) {
            HashMap<String, Object> Hashmap = (HashMap<String, Object>) data.getSerializable("hashmap");
            quantity = (String) Hashmap.get("qnty");
            price = (String) Hashmap.get("price");
        }

            noOfItems.setText(quantity);
            double p = Double.parseDouble(price);
            double q = Double.parseDouble(quantity);
            // The total is the unit price times the quantity, formatted by String.valueOf(double).
            // For example, price "150" and quantity "2" give "300.0".
            totalAmount.setText(String.valueOf( p * q ));


        firestore = FirebaseFirestore.getInstance();
        customerId = SessionPrefs.getUserId(getContext());
        // The profile document is keyed by the session user id. SellerProfileListener runs on the
        // main thread, so it may touch views.
        profileRef = firestore.collection("profile").document(customerId);
        profileRef.get().addOnCompleteListener(TaskExecutors.MAIN_THREAD, new SellerProfileListener(OrderDetailsFrag.this));
        // This is the root of the Realtime Database. placeOrder and the submit handler both build
        // their paths from it.
        userSession = FirebaseDatabase.getInstance().getReference();

        paymentRg.setOnCheckedChangeListener(new MultiLineRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ViewGroup group, RadioButton checkedView) {
                // The choice is made by comparing the button's visible label, so renaming the
                // "Online Payment" text would make that button count as mode 0.
                if (checkedView.getText().toString().equals("Online Payment")) {
                    paymentMode = 1;
                } else {
                    paymentMode = 0;
                }
            }
        });

        return rootView;
    }

}
