package com.brarenix.smartpos.common.auth;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;
import app.nav.AppData;
import com.brarenix.smartpos.common.pref.SessionPrefs;
import com.brarenix.smartpos.common.verification.VerificationMainActivity;

import e.b.k.j_2;

import h.j.a.b.m.d_2;
import h.j.a.b.m.i_2;
import h.j.a.b.m.k_2;
import h.j.c.p.c0.a.x0;
import h.j.c.w.g_2;

import j.a.a.e_2;

public class SignInActivity extends j_2 {
    @BindView(R.id.signInMob)
    public EditText signInMob;
    @BindView(R.id.signInPass)
    public EditText signInPass;
    @BindView(R.id.sign_in_as)
    public TextView signInAs;

    public String userType;
    public String mobile, pin, fullMobile;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);

        ButterKnife.bind(this);

//        Getting and setting saved values to the views
        signInMob.setText(SessionPrefs.getLastMobile(this));

        //ask for the location permission
        try {
            if(e.h.f.a.a(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
                e.h.e.a.o(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        // Getting and setting intent data, then saving the sign in type
        userType = getIntent().getStringExtra("type");
        if ( userType.equals("Dokani")){
            signInAs.setText(R.string.sign_in_as_dokani);
            SessionPrefs.setUserType(this,1);
        }else{
            signInAs.setText(R.string.sign_in_as_customer);
            SessionPrefs.setUserType(this,0);
        }



    }

    public void signInBtnClick(View view) {

        mobile = signInMob.getText().toString();
        pin = signInPass.getText().toString();
        final String cCode = AppData.countryCode;
        fullMobile = "+88"+mobile;


//        Validating all the data in the fields
        if (mobile.isEmpty()) {
            signInMob.setError(getString(R.string.cant_be_empty));
            signInMob.requestFocus();

        }  else if (pin.isEmpty()){
            signInPass.setError(getString(R.string.cant_be_empty));
            signInPass.requestFocus();

        }
//        Signing in depending on the user type
        else if (pin.length() == 4) {

            FirebaseFirestore firestore = FirebaseFirestore.getInstance();


            i_2<g_2> documentTask;

            if (userType.equals("Dokani"))
                documentTask = firestore.a("auth").e(fullMobile).c();
            else
            documentTask = firestore.a("customer_auth").e(fullMobile).c();

            documentTask.d(k_2.a, new d_2<g_2>() {
                @Override
                public void a(i_2<g_2> task) {
                    if (task.q()) {
                        g_2 document = task.m();

                        //Sign in for Dokani
                        if (userType.equals("Dokani")){
                            if (document.a()) {
                                String checkpin = document.c("pin").toString();

                                if (checkpin.equals(pin)) {
                                    x0.h1(SignInActivity.this, "signin");

                                    Number typeNumber = document.h("type", Number.class);
                                    Long authType = typeNumber != null ? Long.valueOf(typeNumber.longValue()) : null;
//                                  Type 2 accounts are saved under the admin's phone
                                    if (authType.intValue() == 2){
                                        String adminPhone = document.c("admin_phone").toString();
                                        SessionPrefs.saveUserPhone(SignInActivity.this, 0, adminPhone);
                                        SessionPrefs.setSubAccount(SignInActivity.this, true);
                                    } else{
                                        SessionPrefs.saveUserPhone(SignInActivity.this, 0,fullMobile);
                                        SessionPrefs.setSubAccount(SignInActivity.this, false);
                                    }

                                    e_2.f(SignInActivity.this, R.string.login_success_toast, 0, true).show();

                                    Intent intent = new Intent(SignInActivity.this, MainActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);

                                    x0.a(SignInActivity.this, false);
                                    SessionPrefs.setLastMobile(SignInActivity.this,mobile);

                                } else {
                                    e_2.c(SignInActivity.this,R.string.wrong_pin_toast,0,true).show();
                                }

                            } else {
                                e_2.c(SignInActivity.this,R.string.invalid_user_toast,0,true).show();
                            }

                        }else {
//                            Sign in for customer
                            if (!document.a()) {
                                e_2.d(SignInActivity.this, "No data found, please register first", 0).show();
                            }else{

                                if (document.c("pin") == null){
                                    Toast.makeText(SignInActivity.this, "null pin", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                String checkpin = document.c("pin").toString();

                                if (checkpin.equals(pin)) {
                                    x0.h1(SignInActivity.this, "signin");
                                    SessionPrefs.saveUserPhone(SignInActivity.this, 0,fullMobile);

                                    e_2.f(SignInActivity.this, R.string.login_success_toast, Toast.LENGTH_SHORT, true).show();

                                    Intent intent = new Intent(SignInActivity.this, MainActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);

                                    x0.a(SignInActivity.this, false);
                                    SessionPrefs.setLastMobile(SignInActivity.this,mobile);

                                } else {
                                    e_2.d(SignInActivity.this,getString(R.string.wrong_pin_toast),0).show();
                                }

                            }
                        }
                    } else if (userType.equals("Dokani")) {
                        Log.d("check", "get failed with ", task.l());
                        e_2.c(SignInActivity.this,R.string.went_wrong_toast,0,true).show();
                    }
                }
            });
        } else{
            signInPass.setError(getString(R.string.pin_validation_msg));
            signInPass.requestFocus();
        }
    }

    public void forgotPinClick(View view) {
        Intent intent = new Intent(this, VerificationMainActivity.class);
        intent.putExtra("from", "forgot");
        intent.putExtra("type", userType);
        startActivity(intent);
    }

    public void registerTvClick(View view) {
        Intent intent = new Intent(this, SignUpActivity.class);
        intent.putExtra("type", userType);
        startActivity(intent);
    }
}
