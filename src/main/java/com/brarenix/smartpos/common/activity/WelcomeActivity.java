package com.brarenix.smartpos.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.auth.SignInActivity;
import com.brarenix.smartpos.common.auth.SignUpActivity;
import com.brarenix.smartpos.common.pref.SessionPrefs;

import e.b.k.j_2;

import h.j.c.p.c0.a.x0;

public class WelcomeActivity extends j_2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome);
    }

    public void BuyerClick(View view) {
        SessionPrefs.setUserType(this,0);

        Intent intent;
        if (x0.D0(this)){
            intent = new Intent(this, SignUpActivity.class);
        }else{
            intent = new Intent(this, SignInActivity.class);
        }

        intent.putExtra("type", "Customer");
        startActivity(intent);
    }

    public void SellerClick(View view) {
        SessionPrefs.setUserType(this,1);

        Intent intent;
        if (x0.D0(this)){
            intent = new Intent(this, SignUpActivity.class);
        }else{
            intent = new Intent(this, SignInActivity.class);
        }

        intent.putExtra("type", "Dokani");
        startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (x0.u0(this).equals("signin")){
            startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
            finish();
        }
    }
}
