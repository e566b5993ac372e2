/*
 * Assigns each view in the inflated profile layout to the matching field of ProfileFrag. It also
 * sends edit-button clicks to the fragment's onViewClicked. Some views are only fetched into local
 * variables, which still makes the layout required to contain them.
 */
package com.brarenix.smartpos.common.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenix.smartpos.R;
import com.suke.widget.SwitchButton;

public class ProfileFrag_ViewBinding implements Unbinder {
	/**
	 * All 20 view fields of the fragment are set here, and each lookup throws, naming the field,
	 * if its id is missing from source.
	 */
	public ProfileFrag_ViewBinding(final ProfileFrag target, View source) {
		target.coverIv = Utils.findRequiredViewAsType(source, R.id.header_cover_image, "field 'coverIv'", ImageView.class);
		target.profileIv = Utils.findRequiredViewAsType(source, R.id.shop_profile_photo, "field 'profileIv'", ImageView.class);

		View view = Utils.findRequiredView(source, R.id.editProfileBtn, "field 'editProfileBtn' and method 'onViewClicked'");
		ImageView editProfileBtn = Utils.castView(view, R.id.editProfileBtn, "field 'editProfileBtn'", ImageView.class);
		// The debouncing listener ignores rapid repeat taps, so one burst of clicks opens the edit
		// screen only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View finder) {
				// The clicked view is passed on so the fragment can switch on its id.
				target.onViewClicked(finder);
			}
		});
		target.userProfileName = Utils.findRequiredViewAsType(source, R.id.user_profile_name, "field 'userProfileName'", TextView.class);
		target.userProfileShopName = Utils.findRequiredViewAsType(source, R.id.user_profile_shop_name, "field 'userProfileShopName'", TextView.class);
		// The profile layout, availability switch, notification icon, toolbar and account switch
		// are stored nowhere. These lookups only check that those views exist in source.
		RelativeLayout profileLayout = Utils.findRequiredViewAsType(source, R.id.profile_layout, "field 'profileLayout'", RelativeLayout.class);
		target.shopType = Utils.findRequiredViewAsType(source, R.id.shop_type, "field 'shopType'", TextView.class);
		target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
		target.tradeLicense = Utils.findRequiredViewAsType(source, R.id.tradeLicense, "field 'tradeLicense'", TextView.class);
		target.nid = Utils.findRequiredViewAsType(source, R.id.nid, "field 'nid'", TextView.class);
		SwitchButton availableSwitch = Utils.findRequiredViewAsType(source, R.id.available_switch, "field 'availableSwitch'", SwitchButton.class);
		target.availableSwitchCv = Utils.findRequiredViewAsType(source, R.id.available_switch_cv, "field 'availableSwitchCv'", CardView.class);
		target.emailTv = Utils.findRequiredViewAsType(source, R.id.emailTv, "field 'emailTv'", TextView.class);
		target.bankNameTv = Utils.findRequiredViewAsType(source, R.id.bankNameTv, "field 'bankNameTv'", TextView.class);
		target.bankAcTypeTv = Utils.findRequiredViewAsType(source, R.id.bankAcTypeTv, "field 'bankAcTypeTv'", TextView.class);
		target.bankAcNoTv = Utils.findRequiredViewAsType(source, R.id.bankAcNoTv, "field 'bankAcNoTv'", TextView.class);
		target.branchTv = Utils.findRequiredViewAsType(source, R.id.branchTv, "field 'branchTv'", TextView.class);
		target.toolbarName = Utils.findRequiredViewAsType(source, R.id.toolbarName, "field 'toolbarName'", TextView.class);
		ImageView notifIv = Utils.findRequiredViewAsType(source, R.id.notifIv, "field 'notifIv'", ImageView.class);
		Toolbar toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		SwitchButton switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
		target.shopTypeCv = Utils.findRequiredViewAsType(source, R.id.shopTypeCv, "field 'shopTypeCv'", CardView.class);
		target.tradeCv = Utils.findRequiredViewAsType(source, R.id.tradeCv, "field 'tradeCv'", CardView.class);
		target.nidCv = Utils.findRequiredViewAsType(source, R.id.nidCv, "field 'nidCv'", CardView.class);
		target.bankDetailsLay = Utils.findRequiredViewAsType(source, R.id.bankDetailsLay, "field 'bankDetailsLay'", LinearLayout.class);
		target.rfTvId = Utils.findRequiredViewAsType(source, R.id.rf_tv_id, "field 'rfTvId'", TextView.class);
	}

	@Override
	public void unbind() {
	}
}
