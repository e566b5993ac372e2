/*
 * Binds the PIN change screen's views to ChangePinActivity and handles its change button. A click
 * validates both PINs, overwrites the auth document for the user's number, and returns to the
 * welcome screen. Binding happens once in the constructor; unbind does nothing.
 */
package com.brarenix.smartpos.seller;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.WelcomeActivity;
import com.brarenix.smartpos.common.model.AuthModel;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangePinActivity_ViewBinding implements Unbinder {

    public ChangePinActivity_ViewBinding(final ChangePinActivity target, View view) {
        target.newPinTil = Utils.findRequiredViewAsType(view, R.id.newPinTil, "field 'newPinTil'", TextInputLayout.class);
        target.confirmNewPinTil = Utils.findRequiredViewAsType(view, R.id.confirmNewPinTil, "field 'confirmNewPinTil'", TextInputLayout.class);
        // findRequiredView throws if the layout has no view with this id.
        View view2 = Utils.findRequiredView(view, R.id.changeBtn, "field 'changeBtn' and method 'onViewClicked'");
        MaterialButton changeBtn = Utils.castView(view2, R.id.changeBtn, "field 'changeBtn'", MaterialButton.class);
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not write
        // twice.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                ChangePinActivity activity = target;

                String newPin = target.newPinTil.getEditText().getText().toString().trim();
                String confirmNewPin = target.confirmNewPinTil.getEditText().getText().toString().trim();

                // Requires exactly 4 characters after trimming; the content is not checked, so
                // "12ab" passes this test.
                if (newPin.length()!=4) {
                    target.newPinTil.setError("Pin must e 4 digits");
                    target.newPinTil.requestFocus();
                }else if (confirmNewPin.length()!=4) {
                    target.confirmNewPinTil.setError("Pin must e 4 digits");
                    target.confirmNewPinTil.requestFocus();
                }else{
                    // Matching is checked only once both lengths are valid, so the length error
                    // takes priority.
                    if(newPin.equals(confirmNewPin)){
                        // Always writes to "auth" under the full number from "mob". set replaces
                        // the whole document, so the new PIN takes the field that registration
                        // filled with the password, along with userType and the fixed 3.
                        FirebaseFirestore.getInstance().collection("auth").document(target.mobile)
                                .set(new AuthModel(target.mobile, newPin, target.userType, 3));
                        // The toast and navigation do not wait for the write to finish.
                        Toast.makeText(activity, R.string.change_pin_toast, Toast.LENGTH_SHORT).show();

                        activity.startActivity(new Intent(activity, WelcomeActivity.class));
                        // finish removes this screen so Back from the welcome screen does not
                        // return here.
                        activity.finish();
                    }else{
                        Toast.makeText(activity, "Doesn't match!" , Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    public void unbind() {
    }
}
