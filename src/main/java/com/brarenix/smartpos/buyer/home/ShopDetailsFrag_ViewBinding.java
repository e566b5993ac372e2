/*
 * Wires ShopDetailsFrag's views and click handlers after inflation, and releases the views on
 * unbind. The constructor looks up each required view in the inflated layout, assigns the ones the
 * fragment keeps, and attaches two debounced click handlers that read the fragment's fields at
 * click time. One handler rebuilds the shop map with the same keys the fragment reads and opens
 * OnlineProductViewFrag with it; the other dials the shown mobile number. unbind nulls the
 * fragment's view fields and may run only once.
 */
package com.brarenix.smartpos.buyer.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.product.OnlineProductViewFrag;
import com.suke.widget.SwitchButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.nav.AppData;
import app.nav.AppUtils;

import java.util.HashMap;

public class ShopDetailsFrag_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private ShopDetailsFrag target;
  public ShopDetailsFrag_ViewBinding(final ShopDetailsFrag target, View source) {
    this.target = target;
    // Throws when the id is absent from the layout or the view has another type; the quoted text
    // names the field in that error.
    target.headerCoverIv = Utils.findRequiredViewAsType(source, R.id.header_cover_image, "field 'headerCoverIv'", ImageView.class);
    target.shopProfilePhotoIv = Utils.findRequiredViewAsType(source, R.id.shop_profile_photo, "field 'shopProfilePhotoIv'", ImageView.class);
    target.userProfileShopName = Utils.findRequiredViewAsType(source, R.id.user_profile_shop_name, "field 'userProfileShopName'", TextView.class);
    RelativeLayout profileLayout = Utils.findRequiredViewAsType(source, R.id.profile_layout, "field 'profileLayout'", RelativeLayout.class);
    SwitchButton availableSwitch = Utils.findRequiredViewAsType(source, R.id.available_switch, "field 'availableSwitch'", SwitchButton.class);
    CardView availableSwitchCv = Utils.findRequiredViewAsType(source, R.id.available_switch_cv, "field 'availableSwitchCv'", CardView.class);
    View view;
    // The same local is reused for each view that also gets a click handler.
    view = Utils.findRequiredView(source, R.id.view_all_products, "field 'viewAllProducts' and method 'onViewClicked'");
    CardView viewAllProducts = Utils.castView(view, R.id.view_all_products, "field 'viewAllProducts'", CardView.class);
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap opens the product screen
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The owner's mobile is also stored in a static AppData field, set before navigation
        // starts.
        AppData.phonePlaceholder = target.ownerMobile;
        // Values are read when the button is clicked, so they are whatever onCreateView copied.
        // Keys missing from the fragment's arguments go in as null.
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("pp", target.profilePhotoUrl);
        hashMap.put("cp", target.coverPhotoUrl);
        hashMap.put("owner_name", target.ownerName);
        hashMap.put("owner_mob_nb", target.ownerMobile);
        hashMap.put("owner_mail", target.ownerEmail);
        hashMap.put("shop_type", target.shopTypeId);
        hashMap.put("shop_address", target.shopAddress);
        hashMap.put("shop_name_en", target.shopName);
        OnlineProductViewFrag onlineProductViewFrag = new OnlineProductViewFrag();
        // The target fragment's context is passed on; AppUtils swaps in the product fragment with
        // this map as its arguments.
        AppUtils.replaceFragmentWithArgs(target.getContext(), onlineProductViewFrag, hashMap);
      }
    });
    target.shopTypeTv = Utils.findRequiredViewAsType(source, R.id.shop_type, "field 'shopTypeTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressTv'", TextView.class);
    target.shopOwnerNameTv = Utils.findRequiredViewAsType(source, R.id.shop_owner_name_tv, "field 'shopOwnerNameTv'", TextView.class);
    target.mobNbTv = Utils.findRequiredViewAsType(source, R.id.mob_nb_tv, "field 'mobNbTv'", TextView.class);
    target.emailTv = Utils.findRequiredViewAsType(source, R.id.email_tv, "field 'emailTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.callIv, "field 'callIv' and method 'onCallClicked'");
    ImageView callIv = Utils.castView(view, R.id.callIv, "field 'callIv'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          // Uses the displayed text, so a number that was set as null shows as empty and leads to
          // the toast. A value like "555" becomes the URI "tel:555", and ACTION_DIAL only opens
          // the dialer with that number filled in.
          String num = target.mobNbTv.getText().toString();
          if(num.isEmpty()){
              Toast.makeText(target.getContext(), R.string.number_not_provided_error, Toast.LENGTH_SHORT).show();
          }else {
              Intent intent = new Intent(Intent.ACTION_DIAL);
              intent.setData(Uri.parse("tel:" + num));
              target.startActivity(intent);
          }
      }
    });
  }

  @Override
  public void unbind() {
    ShopDetailsFrag target = this.target;
    // A second call to unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the views of this layout.
    target.headerCoverIv = null;
    target.shopProfilePhotoIv = null;
    target.userProfileShopName = null;
    target.shopTypeTv = null;
    target.addressTv = null;
    target.shopOwnerNameTv = null;
    target.mobNbTv = null;
    target.emailTv = null;
  }
}
