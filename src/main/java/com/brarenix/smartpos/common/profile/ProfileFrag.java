/*
 * Shows the signed-in user's profile as read-only text and images. When the view is created, the
 * layout is inflated and bound, and the seller-only sections are hidden for user type 0. The
 * account-type switch is configured before its listener is attached. The text is then filled from
 * locally saved seller details in mode 1, or from a Firestore profile document through the
 * onProfileLoaded callback. The edit button replaces this screen with the edit-profile fragment.
 */
package com.brarenix.smartpos.common.profile;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.listener.ProfileSwitchListener;
import app.nav.AppData;
import app.nav.AppUtils;
import app.prefs.ModeChecker;
import app.prefs.SessionPrefs;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.common.lang.AppLangSessionManager;
import com.brarenix.smartpos.common.model.SellerProfileModel;
import com.squareup.picasso.Picasso;
import com.suke.widget.SwitchButton;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.Objects;

public class ProfileFrag extends Fragment {
    @BindView(R.id.header_cover_image)
    public ImageView coverIv;
    @BindView(R.id.shop_profile_photo)
    public ImageView profileIv;
    @BindView(R.id.user_profile_name)
    public TextView userProfileName;
    @BindView(R.id.user_profile_shop_name)
    public TextView userProfileShopName;
    @BindView(R.id.shop_type)
    public TextView shopType;
    @BindView(R.id.address)
    public TextView address;
    @BindView(R.id.tradeLicense)
    public TextView tradeLicense;
    @BindView(R.id.nid)
    public TextView nid;
    @BindView(R.id.available_switch_cv)
    public CardView availableSwitchCv;
    public FirebaseFirestore firestore;
    public DocumentReference profileDocRef;
    public String userId;
    /**
     * This starts as an empty model so the field is never null before the saved or fetched data
     * replaces it.
     */
    public SellerProfileModel sellerProfile = new SellerProfileModel();
    /**
     * This is the root reference of the Realtime Database, obtained during view creation.
     */
    public DatabaseReference sessionConfig;
    @BindView(R.id.emailTv)
    public TextView emailTv;
    @BindView(R.id.bankNameTv)
    public TextView bankNameTv;
    @BindView(R.id.bankAcTypeTv)
    public TextView bankAcTypeTv;
    @BindView(R.id.bankAcNoTv)
    public TextView bankAcNoTv;
    @BindView(R.id.branchTv)
    public TextView branchTv;
    @BindView(R.id.toolbarName)
    public TextView toolbarName;
    @BindView(R.id.rf_tv_id)
    public TextView rfTvId;
    @BindView(R.id.shopTypeCv)
    public CardView shopTypeCv;
    @BindView(R.id.tradeCv)
    public CardView tradeCv;
    @BindView(R.id.nidCv)
    public CardView nidCv;
    @BindView(R.id.bankDetailsLay)
    public LinearLayout bankDetailsLay;
    public View rootView;

    public ProfileFrag() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any exception from these toolbar and layout helpers is swallowed, so a failure there
        // does not stop the view from being created.
        try {
            AppUtils.hideToolbar();
            AppUtils.resetMainLayout();
        } catch (Exception e) {
            // ignored
        }

        rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        // ButterKnife.bind looks up the class named ProfileFrag_ViewBinding, which fills every
        // @BindView field below. Those fields are null until this call.
        ButterKnife.bind(this, rootView);
        MainActivity.frag_name = "profile";
        // User type 0 gets a trimmed customer view: the shop name, images, shop type, trade
        // licence, NID and bank sections are all hidden.
        if (SessionPrefs.getUserType(getActivity()) == 0) {
            toolbarName.setText(getString(R.string.customer_profile));
            userProfileShopName.setVisibility(View.GONE);
            // A TextView size set without a unit is in scaled pixels, while the padding values are
            // raw pixels.
            userProfileName.setTextSize(30);
            userProfileName.setPadding(0, 10, 0, 10);
            coverIv.setVisibility(View.GONE);
            profileIv.setVisibility(View.GONE);
            shopTypeCv.setVisibility(View.GONE);
            tradeCv.setVisibility(View.GONE);
            nidCv.setVisibility(View.GONE);
            bankDetailsLay.setVisibility(View.GONE);
        }

        firestore = FirebaseFirestore.getInstance();
        userId = SessionPrefs.getUserId(getActivity());
        // The profile document is addressed as profile/{userId}, using the id saved in the
        // session.
        profileDocRef = firestore.collection("profile").document(userId);
        AppUtils.setupNotificationIcon(rootView);
        AppUtils.setupToolbarHome(rootView, getActivity());
        sessionConfig = FirebaseDatabase.getInstance().getReference();

        SwitchButton switchButton = rootView.findViewById(R.id.switch_button);
        // The switch starts checked only for user type 1.
        if (SessionPrefs.getUserType(getActivity()) == 1) {
            switchButton.setChecked(true);
        } else switchButton.setChecked(false);

        switchButton.isChecked();
        switchButton.toggle();     //switch state
        switchButton.toggle(true);
        switchButton.setShadowEffect(true);
        switchButton.setEnabled(true);
        switchButton.setEnableEffect(true);

        // The listener is attached only after the programmatic toggles above, so those state
        // changes never reach ProfileSwitchListener.
        switchButton.setOnCheckedChangeListener(new ProfileSwitchListener(this));

        // In mode 1 the profile is built from the "SellerInfo" preferences with no network call.
        // Missing keys fall back to empty strings and shop type 0.
        if (ModeChecker.getMode(getActivity()) == 1) {
            // requireNonNull throws if the fragment is no longer attached to an activity.
            SharedPreferences sellerInfo = Objects.requireNonNull(getActivity()).getSharedPreferences("SellerInfo", Context.MODE_PRIVATE);
            String fullName = sellerInfo.getString("seller_name", "");
            String shopNameEn = sellerInfo.getString("seller_shop_name", "");
            String shopNameBn = sellerInfo.getString("seller_shop_name_bn", "");
            int shopTypeId = sellerInfo.getInt("seller_shop_type", 0);
            String shopAddress = sellerInfo.getString("seller_shop_address", "");
            String tradeNo = sellerInfo.getString("seller_trade_no", "");
            String nidNo = sellerInfo.getString("seller_nid", "");
            sellerProfile = new SellerProfileModel(SessionPrefs.getSellerNo
                    (getActivity()), fullName, shopNameEn, shopNameBn, shopTypeId, shopAddress, tradeNo, nidNo);

            userProfileName.setText(sellerProfile.getFull_name());
            userProfileShopName.setText(sellerProfile.getShop_name_en());
            // The stored numeric shop-type id is turned into a display name through AppData.
            shopType.setText(AppData.getShopTypeName(getActivity(), sellerProfile.getShop_type_id()));
            address.setText(sellerProfile.getShop_address());
            tradeLicense.setText(sellerProfile.getTrade_no());
            nid.setText(sellerProfile.getNid_no());

        } else {
            // The document is read asynchronously, so the views keep their layout defaults until
            // onProfileLoaded runs on completion.
            profileDocRef.get().addOnCompleteListener(this::onProfileLoaded);
        }


        return rootView;
    }

    /**
     * This is the Firestore completion callback. A failed read or a missing document is only
     * logged and leaves the views unchanged.
     */
    public void onProfileLoaded(Task<DocumentSnapshot> task) {
        // The callback can run after the fragment is detached, and the language and shop-type
        // lookups below need the activity, so it returns early in that case.
        if (getActivity() == null) return;
        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            if (document.exists()) {
                Log.d("check", "DocumentSnapshot data: " + document.getData());
                // The document's fields are mapped onto SellerProfileModel, and requireNonNull
                // turns a null mapping into an exception.
                sellerProfile = Objects.requireNonNull(document.toObject(SellerProfileModel.class));

                // A stored image is loaded only when its URL is neither null nor empty; otherwise
                // the layout's image stays.
                if (sellerProfile.getPp() != null ){
                    if (!sellerProfile.getPp().equals("")) {
                        Picasso.get()
                                .load(sellerProfile.getPp())
                                .into(profileIv, null);
                    }
                }

                if (sellerProfile.getCp() != null) {
                    if (!sellerProfile.getCp().equals("")) {
                        Picasso.get()
                                .load(sellerProfile.getCp())
                                .into(coverIv, null);
                    }
                }
                // Every text field is set only when its value is non-null, so missing fields keep
                // the text already in the layout.
                if (sellerProfile.getFull_name() != null)
                    userProfileName.setText(sellerProfile.getFull_name());
                if(sellerProfile.getReference_id()!=null)
                    rfTvId.setText(sellerProfile.getReference_id());
                // The Bengali shop name is shown only when the app language is "bn" and that name
                // exists; otherwise the English name is used. For example, language "en" with both
                // names set shows the English name, and language "bn" with no Bengali name also
                // falls back to English.
                if (sellerProfile.getShop_name_bn() != null) {
                    if (AppLangSessionManager.getLanguage(getActivity()).equals("bn")) {
                        userProfileShopName.setText(sellerProfile.getShop_name_bn());
                    } else if (sellerProfile.getShop_name_en() != null) {
                        userProfileShopName.setText(sellerProfile.getShop_name_en());
                    }
                } else if (sellerProfile.getShop_name_en() != null) {
                    userProfileShopName.setText(sellerProfile.getShop_name_en());
                }
                shopType.setText(AppData.getShopTypeName(getActivity(), sellerProfile.getShop_type_id()));
                if (sellerProfile.getShop_address() != null)
                    address.setText(sellerProfile.getShop_address());
                if (sellerProfile.getEmail() != null)
                    emailTv.setText(sellerProfile.getEmail());
                if (sellerProfile.getTrade_no() != null)
                    tradeLicense.setText(sellerProfile.getTrade_no());
                if (sellerProfile.getNid_no() != null)
                    nid.setText(sellerProfile.getNid_no());
                if (sellerProfile.getBank_name() != null)
                    bankNameTv.setText(sellerProfile.getBank_name());
                if (sellerProfile.getBank_ac_no() != null)
                    bankAcTypeTv.setText(sellerProfile.getBank_ac_type());
                // The branch name is written only inside this account-number check, so a profile
                // without an account number never shows a branch.
                if (sellerProfile.getBank_ac_no() != null) {
                    bankAcNoTv.setText(sellerProfile.getBank_ac_no());
                    if (sellerProfile.getBranch_name() != null)
                        branchTv.setText(sellerProfile.getBranch_name());
                }


            } else {
                Log.d("check", "No such document");
            }
        } else {
            Log.d("check", "get failed with ", task.getException());
        }
    }

    /**
     * ProfileFrag_ViewBinding calls this method when the edit button is clicked.
     */
    @OnClick({R.id.editProfileBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.editProfileBtn:
                // The edit fragment receives the argument from=main.
                HashMap<String, String> map = new HashMap<>();
                map.put("from", "main");
                AppUtils.replaceFragmentWithArgs(getActivity(), new EditProfileFrag(), map);
                break;
        }
    }

}
