/*
 * A Volley error callback for the sign-up screen. It ignores both the activity it is given and
 * every error it receives.
 */
package app.country;

import com.brarenix.smartpos.common.auth.SignUpActivity;

import com.android.volley.VolleyError;

import com.android.volley.Response;

public class SignUpDialogListener implements Response.ErrorListener {
    public SignUpDialogListener(SignUpActivity signUpActivity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
