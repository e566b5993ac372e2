package com.brarenix.smartpos.common.verification;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.common.model.AuthModel;
import com.brarenix.smartpos.common.model.SellerProfileModel;
import com.brarenix.smartpos.seller.ChangePinActivity;

import e.b.k.j_2;

import h.j.a.b.h.e.l1;
import h.j.a.b.m.k_2;
import h.j.c.i_2;
import h.j.c.p.c0.a.j0;
import h.j.c.p.c0.a.x0;
import h.j.c.p.c0.a.y0;
import h.j.c.p.w;
import h.j.c.p.x;
import h.j.c.r.e_2;
import h.j.c.r.h_2;
import h.j.c.w.f_2;
import h.j.c.w.g_2;
import app.prefs.SessionPrefs;
import app.nav.AppUtils;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class VerifyPhoneActivity extends j_2 {

    public TextInputEditText codeInput;
    public AppCompatButton signInButton;
    public String verificationId, password;
    public FirebaseAuth firebaseAuth;
    public ProgressBar progressBar;
    public String phoneNumber;
    public String type;
    public String from;

    public e_2 databaseRef;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_code);

        SessionPrefs.init(VerifyPhoneActivity.this);
        firebaseAuth = FirebaseAuth.getInstance();
        databaseRef = h_2.a().b();

        from = getIntent().getStringExtra("from");

        progressBar = findViewById(R.id.progressbar);
        codeInput = findViewById(R.id.editTextCode);
        signInButton = findViewById(R.id.buttonSignIn);
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        password = getIntent().getStringExtra("pass");
        type = getIntent().getStringExtra("type");

        String phone = phoneNumber;
        progressBar.setVisibility(View.VISIBLE);
        // Starts phone number verification with a 60 second SMS auto-retrieval timeout
        FirebaseAuth instance = FirebaseAuth.getInstance(h.j.c.d_2.c());
        long timeout = TimeUnit.SECONDS.convert(60L, TimeUnit.SECONDS);
        Executor executor = k_2.a;
        x.b callbacks = phoneCallbacks;
        e.w.x.u(phone);
        e.w.x.A(executor);
        e.w.x.A(callbacks);

        if (!(timeout < 0 || timeout > 120)) {
            l1 options = new l1(phone, timeout, false, null, instance.i, null);
            if (instance.g != null) {
                h.j.c.p.c0.a.h_2 impl = instance.e_4;
                h.j.c.d_2 appCtx = instance.a_4;
                if (impl != null) {
                    y0 verifyRequest = new j0(options);
                    verifyRequest.c(appCtx);
                    synchronized (verifyRequest.h_3) {
                        List list = verifyRequest.h_3;
                        e.w.x.A(callbacks);
                        list.add(callbacks);
                    }
                    e.w.x.A(executor);
                    verifyRequest.i = executor;

                    impl.d(verifyRequest).j(new h.j.c.p.c0.a.i_2(impl, verifyRequest));
                    progressBar.setVisibility(View.GONE);
                } else {
                    throw null;
                }
            } else {
                throw null;
            }
        } else {
            throw new IllegalArgumentException("We only support 0-120 seconds for sms-auto-retrieval timeout");
        }

        SessionPrefs.saveNumber(VerifyPhoneActivity.this,
                getIntent().getStringExtra("number"));

        SharedPreferences settings =
                getApplicationContext().getSharedPreferences("USER_PREF", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("phoneNumber", phoneNumber);
        editor.apply();

        signInButton.setOnClickListener(view -> {
            String code = codeInput.getText().toString().trim();

            if (code.isEmpty() || code.length() < 6) {
                codeInput.setError("Enter code...");
                codeInput.requestFocus();
                return;
            }
            verifyCode(code);
        });

    }

    public final void verifyCode(String code) {
        w credential = x.a(verificationId, code);
        h.j.a.b.m.i_2<Object> documentTask = firebaseAuth.d(credential);
        documentTask.d(k_2.a, task -> {
            if (task.q()) {
                if(from.equals("reg")){
                    checkAndRegister();
                }else{
                    changePin();
                }
            } else {
                Toast.makeText(VerifyPhoneActivity.this, task.l().getMessage(), Toast.LENGTH_LONG).show();
                progressBar.setVisibility(View.GONE);
            }
        });

    }

    public final void checkAndRegister(){

        SessionPrefs.saveUser(VerifyPhoneActivity.this,
                0,
                phoneNumber);

        AuthModel authModel;
        String pathName;

        if (type.equals("Dokani")) {
            authModel = new AuthModel(phoneNumber, password, 1, 3);
            pathName = "auth";
        } else {
            authModel = new AuthModel(phoneNumber, password, 0, 3);
            pathName = "customer_auth";
        }

        final f_2 docRef = FirebaseFirestore.b().a(pathName).e(phoneNumber);
        h.j.a.b.m.i_2<g_2> documentTask = docRef.c();
        AuthModel finalAuthModel = authModel;
        documentTask.d(k_2.a, task -> {
            if (task.q()) {
                g_2 document = task.m();
                if (document.a()) {
                    Log.d("check", "DocumentSnapshot exists");
                    Toast.makeText(VerifyPhoneActivity.this, "You are already registered", Toast.LENGTH_SHORT).show();
                } else {
                    x0.a(VerifyPhoneActivity.this, false);
                    Log.d("check", "No such document");
                    docRef.d(finalAuthModel);
                    saveShopProfile();

                    Intent intent = new Intent(VerifyPhoneActivity.this,
                            MainActivity.class);
                    intent.setFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                    Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("from", "signup");
                    databaseRef.h("package").h(phoneNumber)
                            .h("package_type").j("3");
                    databaseRef.h("package").h(phoneNumber)
                            .h("start_date").j(AppUtils.getCurrentDate());
                    databaseRef.h("package").h(phoneNumber)
                            .h("end_date").j(AppUtils.getNextMonthDate());
                    startActivity(intent);
                }
            } else {
                Log.d("check", "get failed with ", task.l());
            }
        });
    }

    public final void saveShopProfile() {
        boolean isSeller = SessionPrefs.getUserType(VerifyPhoneActivity.this) == 0;

        if (isSeller) {
            String shopNameEn = getIntent().getStringExtra("shopNameEn");
            String shopNameBn = getIntent().getStringExtra("shopNameBn");

            SellerProfileModel sellerProfileModel = new SellerProfileModel(shopNameEn, shopNameBn);
            FirebaseFirestore.b().a("profile").e(phoneNumber)
                    .d(sellerProfileModel)
                    .d(k_2.a,
                            task -> {
                                if (task.q()) {
                                    Log.d("VerifyPhoneActivity", "Shop Name added in profile table");
                                }
                            });

        } else {
            String customerName = getIntent().getStringExtra("customer_name");

            SellerProfileModel sellerProfileModel = new SellerProfileModel(customerName);
            FirebaseFirestore.b().a("profile").e(phoneNumber)
                    .d(sellerProfileModel)
                    .d(k_2.a,
                            task -> {
                                if (task.q()) {
                                    Log.d("VerifyPhoneActivity", "Shop Name added in profile table");
                                }
                            });
        }
    }

    public x.b phoneCallbacks =
            new x.b() {

                @Override
                public void b(String s, x.a forceResendingToken) {
                    verificationId = s;
                }

                @Override
                public void c(w phoneAuthCredential) {
                    String code = phoneAuthCredential.d;
                    if (code != null) {
                        codeInput.setText(code);
                        verifyCode(code);
                    }
                }

                @Override
                public void d(i_2 e) {
                    Toast.makeText(VerifyPhoneActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    progressBar.setVisibility(View.GONE);
                }
            };

    public final void changePin() {

        Intent intent = new Intent(VerifyPhoneActivity.this, ChangePinActivity.class);
        intent.putExtra("mob", phoneNumber);
        intent.putExtra("type", type);
        startActivity(intent);
    }
}
