/*
 * Binder that resolves the sign-in layout's views by id, assigning the two inputs and the
 * sign-in-as label to SignInActivity's public fields.
 */
package com.brarenix.smartpos.common.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.brarenix.smartpos.R;

import butterknife.internal.Utils;

public class SignInActivity_ViewBinding implements Unbinder {
  public SignInActivity_ViewBinding(SignInActivity target, View source) {
    target.signInMob = Utils.findRequiredViewAsType(source, R.id.signInMob, "field 'signInMob'", EditText.class);
    target.signInPass = Utils.findRequiredViewAsType(source, R.id.signInPass, "field 'signInPass'", EditText.class);
    // The button, both link texts, the layout and the curve view are looked up only so a missing
    // id fails at bind time; they are not stored.
    Button loginButtonId = Utils.findRequiredViewAsType(source, R.id.login_button_id, "field 'loginButtonId'", Button.class);
    TextView forgotPassTextViewId = Utils.findRequiredViewAsType(source, R.id.forgot_pass_textView_id, "field 'forgotPassTextViewId'", TextView.class);
    TextView newUserTextViewId = Utils.findRequiredViewAsType(source, R.id.new_user_textView_id, "field 'newUserTextViewId'", TextView.class);
    target.signInAs = Utils.findRequiredViewAsType(source, R.id.sign_in_as, "field 'signInAs'", TextView.class);
    LinearLayout linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    Utils.findRequiredView(source, R.id.view, "field 'curveView'");
  }

  /**
   * Nothing is released; the fields on the target keep their views.
   */
  @Override
  public void unbind() {
  }
}
