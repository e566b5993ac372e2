package com.brarenix.smartpos.common.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.brarenix.smartpos.R;

import f.b.c;

public class SignInActivity_ViewBinding implements Unbinder {
  public SignInActivity_ViewBinding(SignInActivity target, View source) {
    target.signInMob = c.c(source, R.id.signInMob, "field 'signInMob'", EditText.class);
    target.signInPass = c.c(source, R.id.signInPass, "field 'signInPass'", EditText.class);
    Button loginButtonId = c.c(source, R.id.login_button_id, "field 'loginButtonId'", Button.class);
    TextView forgotPassTextViewId = c.c(source, R.id.forgot_pass_textView_id, "field 'forgotPassTextViewId'", TextView.class);
    TextView newUserTextViewId = c.c(source, R.id.new_user_textView_id, "field 'newUserTextViewId'", TextView.class);
    target.signInAs = c.c(source, R.id.sign_in_as, "field 'signInAs'", TextView.class);
    LinearLayout linearLayout = c.c(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    c.b(source, R.id.view, "field 'curveView'");
  }

  @Override
  public void unbind() {
  }
}
