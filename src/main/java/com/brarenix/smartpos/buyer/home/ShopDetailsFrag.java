/*
 * Shows one shop's profile from data passed in the fragment's arguments. onCreateView hides the
 * toolbar, inflates the layout and binds the annotated views through ButterKnife. It then copies
 * shop values from a serialized HashMap argument into public string fields, loads the photos and
 * fills the text views. The fields stay on the fragment so the generated binding's click handlers
 * can later forward them to the product screen or dial the shown number.
 */
package com.brarenix.smartpos.buyer.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarenix.smartpos.R;

import app.nav.AppData;
import app.nav.AppUtils;

import com.squareup.picasso.Picasso;

import java.util.HashMap;

public class ShopDetailsFrag extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public View rootView;

    public ShopDetailsFrag() {
        // Required empty public constructor
    }

    @BindView(R.id.header_cover_image)
    public ImageView headerCoverIv;
    @BindView(R.id.shop_profile_photo)
    public ImageView shopProfilePhotoIv;
    @BindView(R.id.shop_type)
    public TextView shopTypeTv;
    @BindView(R.id.address)
    public TextView addressTv;
    @BindView(R.id.user_profile_shop_name)
    public TextView userProfileShopName;
    @BindView(R.id.shop_owner_name_tv)
    public TextView shopOwnerNameTv;
    @BindView(R.id.mob_nb_tv)
    public TextView mobNbTv;
    @BindView(R.id.email_tv)
    public TextView emailTv;

    /**
     * Shop values copied from the argument map; each is null for any key the map lacks.
     */
    public String profilePhotoUrl;
    public String shopAddress;
    public String shopName;
    public String shopTypeId;
    public String coverPhotoUrl;
    public String ownerName;
    public String ownerMobile;
    public String ownerEmail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        AppUtils.hideToolbar();
        AppUtils.resetMainLayout();

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_shop_details, container, false);

        // Fills every @BindView field from rootView; this must run before the views are touched
        // below.
        ButterKnife.bind(this, rootView);
        Bundle bundle = getArguments();
        // Requires arguments to have been set, since the bundle is used directly. When the
        // "hashmap" entry is absent, the string fields keep their current values, which are null
        // on a fresh instance.
        if (bundle.getSerializable("hashmap") != null) {
            HashMap hashMap = (HashMap) bundle.getSerializable("hashmap");

            // These keys match the ones the view-all click handler in the binding writes when it
            // forwards the shop.
            profilePhotoUrl = (String) hashMap.get("pp");
            coverPhotoUrl = (String) hashMap.get("cp");
            shopTypeId = (String) hashMap.get("shop_type");
            shopAddress = (String) hashMap.get("shop_address");
            shopName = (String) hashMap.get("shop_name_en");
            ownerName = (String) hashMap.get("owner_name");
            ownerMobile = (String) hashMap.get("owner_mob_nb");
            ownerEmail = (String) hashMap.get("owner_mail");
        }

        // A photo is loaded only for a non-empty URL; the null callback means load results are not
        // reported back.
        if (profilePhotoUrl != null && !profilePhotoUrl.isEmpty()) {
            Picasso.get()
                    .load(profilePhotoUrl)
                    .into(shopProfilePhotoIv, null);
        }
        if (coverPhotoUrl != null && !coverPhotoUrl.isEmpty()) {
            Picasso.get()
                    .load(coverPhotoUrl)
                    .into(headerCoverIv, null);
        }
        // shop_type must hold a decimal integer such as "3", because null or non-numeric text
        // makes parseInt throw NumberFormatException. The number is turned into a display name by
        // AppData.getCategoryName.
        int shopTypeIdInt = Integer.parseInt(shopTypeId);
        shopTypeTv.setText(AppData.getCategoryName(getContext(), shopTypeIdInt));
        addressTv.setText(shopAddress);
        userProfileShopName.setText(shopName);
        shopOwnerNameTv.setText(ownerName);
        // The call button reads this view's text, not ownerMobile, when it builds the dial
        // request.
        mobNbTv.setText(ownerMobile);
        emailTv.setText(ownerEmail);


        return rootView;
    }
}
