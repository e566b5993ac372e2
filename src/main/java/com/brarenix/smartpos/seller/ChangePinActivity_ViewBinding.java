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

import f.b.b;
import f.b.c;

public class ChangePinActivity_ViewBinding implements Unbinder {

    public ChangePinActivity_ViewBinding(final ChangePinActivity target, View view) {
        target.newPinTil = c.c(view, R.id.newPinTil, "field 'newPinTil'", TextInputLayout.class);
        target.confirmNewPinTil = c.c(view, R.id.confirmNewPinTil, "field 'confirmNewPinTil'", TextInputLayout.class);
        View view2 = c.b(view, R.id.changeBtn, "field 'changeBtn' and method 'onViewClicked'");
        MaterialButton changeBtn = c.a(view2, R.id.changeBtn, "field 'changeBtn'", MaterialButton.class);
        view2.setOnClickListener(new b() {
            @Override
            public void a(View view) {
                ChangePinActivity activity = target;

                String newPin = target.newPinTil.getEditText().getText().toString().trim();
                String confirmNewPin = target.confirmNewPinTil.getEditText().getText().toString().trim();

                if (newPin.length()<4) {
                    target.newPinTil.setError("Pin must e 4 digits");
                    target.newPinTil.requestFocus();
                }else if (confirmNewPin.length()<4) {
                    target.confirmNewPinTil.setError("Pin must e 4 digits");
                    target.confirmNewPinTil.requestFocus();
                }else{
                    if(newPin.equals(confirmNewPin)){
                        FirebaseFirestore.b().a("auth").e(target.mobile)
                                .d(new AuthModel(target.mobile, newPin, target.userType, 3));
                        Toast.makeText(activity, R.string.change_pin_toast, Toast.LENGTH_SHORT).show();

                        activity.startActivity(new Intent(activity, WelcomeActivity.class));
                        activity.finish();
                    }else{
                        Toast.makeText(activity, "Doesn't match!" , Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    public void a() {
    }
}
