/*
 * Product page built from the "hashmap" argument, which carries the image URL, name, price and id.
 * It shows these values and lets the user step a quantity field with minus and plus buttons. The
 * product id is also stored in AppData.pendingCount, and OrderDetailsFrag.placeOrder reads it from
 * there. Add to cart animates the ivCopy image toward the toolbar cart area through CartAnimator,
 * and SendFragAnimatorListener is told when the animation ends. Buy now, wired in the binding
 * class, passes the quantity and price on to OrderDetailsFrag.
 */
package com.brarenix.smartpos.buyer.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.product.OnlineProductViewFrag;
import com.squareup.picasso.Picasso;

import app.order.seller.SendFragAnimatorListener;
import app.anim.CartAnimator;
import app.prefs.CartPrefs;
import app.nav.AppData;
import app.nav.AppUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class OrderSendFrag extends Fragment {

    public View rootView;

    /* UI Components */
    @BindView(R.id.quantityProductPage) public EditText quantityProductPage;
    @BindView(R.id.productimage) public ImageView productimageIv;
    @BindView(R.id.productname) public TextView productnameTv;
    @BindView(R.id.productprice) public TextView productpriceTv;
    @BindView(R.id.buy_now) public TextView buyNow;
    @BindView(R.id.ivCopy) public ImageView ivCopy;

    /* Product data */
    public TextView cartCountTv;
    /**
     * These are filled from the arguments in onCreateView. productPrice stays a string and is
     * forwarded as-is to OrderDetailsFrag.
     */
    public String productName, imageUrl, productPrice;
    public int productId;

    public OrderSendFrag() {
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

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_send, container, false);
        ButterKnife.bind(OrderSendFrag.this, rootView);
        AppUtils.resetMainLayout();
        // The toolbar's back action leads to a new OnlineProductViewFrag.
        AppUtils.setupToolbarBack(rootView, getContext(), new OnlineProductViewFrag());

        Bundle data = getArguments();
        if (data.getSerializable("hashmap") != null) {
            HashMap<String, Object> Hashmap = (HashMap<String, Object>) data.getSerializable("hashmap");
            imageUrl = (String) Hashmap.get("img");
            productName = (String) Hashmap.get("name");
            productPrice = (String) Hashmap.get("price");
            // "prod_id" must be a decimal integer string, or Integer.parseInt throws
            // NumberFormatException.
            productId = Integer.parseInt((String) Hashmap.get("prod_id"));
            // This is shared static state. Opening another product page overwrites it before an
            // order from this one is placed.
            AppData.pendingCount = productId;
        }

        Log.d("prod_img", imageUrl);

        // imageUrl must be non-null here, since equals dereferences it. An empty URL skips
        // loading. Both the visible image and ivCopy, the view the cart animation moves, get the
        // same picture.
        if (!imageUrl.equals("") && !imageUrl.isEmpty()) {
            Picasso.get().load(imageUrl).into(productimageIv, null);
            Picasso.get().load(imageUrl).into(ivCopy, null);
        }
        productnameTv.setText(productName);
        productpriceTv.setText("BDT. " + productPrice);
        // The quantity resets to 1 each time the view is created.
        quantityProductPage.setText("1");

        cartCountTv = rootView.findViewById(R.id.textNotify);
        // The badge shows the count stored in CartPrefs at the time the view is created.
        cartCountTv.setText(String.valueOf(CartPrefs.getCartCount(getContext())));

        return rootView;
    }

    /**
     * The binding also routes wishlist taps here, but only the add_to_cart id starts the
     * animation.
     */
    @OnClick({R.id.add_to_cart})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.add_to_cart) {
            /* Animate the Cart */
            ImageView lastPage = this.ivCopy;
            RelativeLayout cartRl = rootView.findViewById(R.id.cartRelativeLayout);
            CartAnimator animator = new CartAnimator();
            FragmentActivity fragmentActivity = this.getActivity();
            // The activity is held through a WeakReference, so the animator does not stop it from
            // being garbage collected.
            animator.activityRef = new WeakReference<>(fragmentActivity);
            animator.setSourceView(lastPage);
            animator.duration = 1000;
            animator.setTargetView(cartRl);

            // The listener receives this fragment, so it can reach public fields such as
            // cartCountTv when the animation finishes.
            animator.listener = new SendFragAnimatorListener(OrderSendFrag.this);
            animator.start();
        }
    }

    /**
     * Parses the quantity field as typed. An empty or non-numeric value gives 0 instead of
     * throwing.
     */
    private int currentQuantity() {
        try {
            return Integer.parseInt(quantityProductPage.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @OnClick({R.id.decrementQuantity, R.id.incrementQuantity})
    public void onIncDecClicked(View view) {
        switch (view.getId()) {
            case R.id.decrementQuantity:
                // An empty or non-numeric quantity field, which can be edited by hand, counts
                // as 0.
                int decQnty = currentQuantity();
                // The quantity never drops below 1 through this button. For example, "3" becomes
                // "2", while "1", "0" or an empty field stays unchanged.
                if (decQnty <= 1) return;
                quantityProductPage.setText(String.valueOf(decQnty - 1));
                break;

            case R.id.incrementQuantity:
                int incQnty = currentQuantity();
                // For example, an empty field becomes "1" and "5" becomes "6".
                quantityProductPage.setText(String.valueOf(incQnty + 1));
                break;

        }
    }

}
