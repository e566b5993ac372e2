/*
 * Holds the state for the PIN change screen: the two PIN input layouts bound by ButterKnife, the
 * phone number from "mob", and a user type derived from "type". ButterKnife.bind attaches the
 * click handling in ChangePinActivity_ViewBinding, which reads mobile and userType, so onCreate
 * sets both before any click can happen.
 */
package com.brarenix.smartpos.seller;

import android.os.Bundle;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.brarenix.smartpos.R;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.FirebaseDatabase;

public class ChangePinActivity extends AppCompatActivity {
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
        // Must come after setContentView so the bound views exist.
        ButterKnife.bind(this);

        Log.d("type_ss","problem: " + getIntent().getStringExtra("type"));

        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        firebaseDatabase.getReference();

        mobile = getIntent().getStringExtra("mob");
        type = getIntent().getStringExtra("type");

        // "Dokani" maps to 1 and any other value to 2; this number is written into the auth
        // document when the PIN changes.
        userType = type.equals("Dokani")?1:2;

    }


}
