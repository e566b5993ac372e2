/*
 * Looks up each view in OrderSendFrag's layout and attaches its click handlers. ButterKnife.bind
 * in onCreateView constructs it right after inflation. Many lookups are kept only as locals, but
 * each of those ids must still exist in fragment_order_send with the expected type. Buy now
 * replaces the screen with OrderDetailsFrag and passes it the typed quantity and the price.
 * Wishlist and add to cart both call onViewClicked, and the minus and plus buttons both call
 * onIncDecClicked.
 */
package com.brarenix.smartpos.buyer.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.brarenix.smartpos.R;

import app.nav.AppUtils;

import java.util.HashMap;

public class OrderSendFrag_ViewBinding implements Unbinder {
  public OrderSendFrag_ViewBinding(final OrderSendFrag target, View source) {
    View buynow = Utils.findRequiredView(source, R.id.buy_now, "field 'buyNow' and method 'onViewClicked'");
    target.buyNow = Utils.castView(buynow, R.id.buy_now, "field 'buyNow'", TextView.class);
    buynow.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        HashMap<String, String> sendDataToPage = new HashMap<>();
        // The text is sent exactly as typed, with no check. OrderDetailsFrag later parses it as a
        // double, so something like "3" works but letters do not.
        sendDataToPage.put("qnty", target.quantityProductPage.getText().toString());//get product quantity
        sendDataToPage.put("price", target.productPrice);
        // OrderDetailsFrag reads the "qnty" and "price" keys back out of its "hashmap" argument.
        AppUtils.replaceFragmentWithArgs(target.getContext(), new OrderDetailsFrag(), sendDataToPage);
      }});
    // ivCopy is the source view for the add-to-cart animation and gets its image in onCreateView.
    target.ivCopy = Utils.findRequiredViewAsType(source, R.id.ivCopy, "field 'ivCopy'", ImageView.class);

    View wishlist = Utils.findRequiredView(source, R.id.add_to_wishlist, "field 'addToWishlist' and method 'onViewClicked'");
    LottieAnimationView addToWishlist = Utils.castView(wishlist, R.id.add_to_wishlist, "field 'addToWishlist'", LottieAnimationView.class);
    wishlist.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked ignores this id and acts only on add_to_cart.
        target.onViewClicked(v);
      }});

    View addtocart = Utils.findRequiredView(source, R.id.add_to_cart, "field 'addToCart' and method 'onViewClicked'");
    TextView addToCart = Utils.castView(addtocart, R.id.add_to_cart, "field 'addToCart'", TextView.class);
    addtocart.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }});

    TextView toolbarCenterTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_center_title, "field 'toolbarCenterTitle'", TextView.class);
    ImageView cartButtonIV = Utils.findRequiredViewAsType(source, R.id.cartButtonIV, "field 'cartButtonIV'", ImageView.class);
    // textNotify is only checked here. The fragment finds it again by id to fill cartCountTv.
    TextView textNotify = Utils.findRequiredViewAsType(source, R.id.textNotify, "field 'textNotify'", TextView.class);
    // The fragment finds this layout again by id in onViewClicked and uses it as the animation
    // target.
    RelativeLayout cartRelativeLayout = Utils.findRequiredViewAsType(source, R.id.cartRelativeLayout, "field 'cartRelativeLayout'", RelativeLayout.class);
    Toolbar toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    AppBarLayout toolbarwrap = Utils.findRequiredViewAsType(source, R.id.toolbarwrap, "field 'toolbarwrap'", AppBarLayout.class);
    target.productimageIv = Utils.findRequiredViewAsType(source, R.id.productimage, "field 'productimageIv'", ImageView.class);
    target.productnameTv = Utils.findRequiredViewAsType(source, R.id.productname, "field 'productnameTv'", TextView.class);
    target.productpriceTv = Utils.findRequiredViewAsType(source, R.id.productprice, "field 'productpriceTv'", TextView.class);

    View decqnty = Utils.findRequiredView(source, R.id.decrementQuantity, "field 'decrementQuantity' and method 'onIncDecClicked'");
    Button decrementQuantity = Utils.castView(decqnty, R.id.decrementQuantity, "field 'decrementQuantity'", Button.class);
    decqnty.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both quantity buttons call the same method, which picks the action by switching on the
        // view id.
        target.onIncDecClicked(v);
      }});

    // This is assigned before bind returns, so it is set before any quantity button click can run.
    target.quantityProductPage = Utils.findRequiredViewAsType(source, R.id.quantityProductPage, "field 'quantityProductPage'", EditText.class);

    View incqnty = Utils.findRequiredView(source, R.id.incrementQuantity, "field 'incrementQuantity' and method 'onIncDecClicked'");
    Button incrementQuantity = Utils.castView(incqnty, R.id.incrementQuantity, "field 'incrementQuantity'", Button.class);
    incqnty.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIncDecClicked(v);
      }});

    TextView textAction1 = Utils.findRequiredViewAsType(source, R.id.text_action1, "field 'textAction1'", TextView.class);
    LinearLayout layoutAction1 = Utils.findRequiredViewAsType(source, R.id.layout_action1, "field 'layoutAction1'", LinearLayout.class);
    TextView textAction2 = Utils.findRequiredViewAsType(source, R.id.text_action2, "field 'textAction2'", TextView.class);
    LinearLayout layoutAction2 = Utils.findRequiredViewAsType(source, R.id.layout_action2, "field 'layoutAction2'", LinearLayout.class);
    TextView textAction3 = Utils.findRequiredViewAsType(source, R.id.text_action3, "field 'textAction3'", TextView.class);
    LinearLayout layoutAction3 = Utils.findRequiredViewAsType(source, R.id.layout_action3, "field 'layoutAction3'", LinearLayout.class);
    TextView productdesc = Utils.findRequiredViewAsType(source, R.id.productdesc, "field 'productdesc'", TextView.class);
    EditText customheader = Utils.findRequiredViewAsType(source, R.id.customheader, "field 'customheader'", EditText.class);
    EditText custommessage = Utils.findRequiredViewAsType(source, R.id.custommessage, "field 'custommessage'", EditText.class);
    // These lookups are kept only as locals and serve to require the ids and types in the layout.
    ScrollView scrollbar = Utils.findRequiredViewAsType(source, R.id.scrollbar, "field 'scrollbar'", ScrollView.class);
    LinearLayout activityItemDetails = Utils.findRequiredViewAsType(source, R.id.activity_item_details, "field 'activityItemDetails'", LinearLayout.class);
  }

  public void unbind() {
  }
}
