package com.brarenix.smartpos.seller;

import android.os.Bundle;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.brarenix.smartpos.R;

import e.b.k.j_2;

import h.j.c.r.h_2;

public class ChangePinActivity extends j_2 {
    @BindView(R.id.newPinTil)
    public TextInputLayout newPinTil;

    @BindView(R.id.confirmNewPinTil)
    public TextInputLayout confirmNewPinTil;

    public String mobile;
    public int userType;
    public String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pin);
        ButterKnife.a(this);

        Log.d("type_ss","problem: " + getIntent().getStringExtra("type"));

        h_2 firebaseDatabase = h_2.a();
        firebaseDatabase.b();

        mobile = getIntent().getStringExtra("mob");
        type = getIntent().getStringExtra("type");

        userType = type.equals("Dokani")?1:2;

    }


}
