package app.country;

import com.brarenix.smartpos.common.auth.SignUpActivity;

import h.c.b.p_2;

/**
 * Has no members; the activity passed in is not kept.
 */
public class SignUpDialogListener implements p_2.a {
    public SignUpDialogListener(SignUpActivity signUpActivity) {
    }
}
