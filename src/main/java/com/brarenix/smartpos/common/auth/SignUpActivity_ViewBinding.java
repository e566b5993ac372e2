/*
 * Looks up each view that SignUpActivity uses in the given root view and assigns it to the
 * matching activity field. Each lookup fails if its id is missing or the view has another type.
 * Some lookups only perform that check and store nothing.
 */
package com.brarenix.smartpos.common.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenix.smartpos.R;

public class SignUpActivity_ViewBinding implements Unbinder {
    public SignUpActivity_ViewBinding(SignUpActivity activity, View view) {
        activity.signUpMob = Utils.findRequiredViewAsType(view, R.id.signUpMob, "field 'signUpMob'", EditText.class);
        // The PIN and confirmation fields are read from the signInMob and signInPass ids, in line
        // with the BindView annotations on the activity.
        activity.signUpPass = Utils.findRequiredViewAsType(view, R.id.signInMob, "field 'signUpPass'", EditText.class);
        activity.signupConPass = Utils.findRequiredViewAsType(view, R.id.signInPass, "field 'signupConPass'", EditText.class);
        // These three lookups keep no reference; they only require the views to exist with the
        // stated types.
        Utils.findRequiredViewAsType(view, R.id.signup_button_id, "field 'signupButtonId'", Button.class);
        Utils.findRequiredViewAsType(view, R.id.already_have_an_account, "field 'alreadyHaveAnAccount'", TextView.class);
        activity.signUpAs = Utils.findRequiredViewAsType(view, R.id.signUpAs, "field 'signUpAs'", TextView.class);
        activity.signUpShopNameEt = Utils.findRequiredViewAsType(view, R.id.signUpShopNameEnEt, "field 'signUpShopNameEt'", EditText.class);
        activity.signUpShopNameBnEt = Utils.findRequiredViewAsType(view, R.id.signUpShopNameBnEt, "field 'signUpShopNameBnEt'", EditText.class);
        Utils.findRequiredViewAsType(view, R.id.textView4, "field 'textView4'", TextView.class);
        activity.signUpCustomerNameEt = Utils.findRequiredViewAsType(view, R.id.signUpCustomerNameEt, "field 'signUpCustomerNameEt'", EditText.class);
        activity.countryCodeTvId = Utils.findRequiredViewAsType(view, R.id.country_code_tv_id, "field 'countryCodeTvId'", TextView.class);
    }

    @Override
    public void unbind() {
        // no references are held, so there is nothing to release
    }
}
