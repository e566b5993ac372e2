/*
 * Lets the user pick buyer or seller and stores the matching user type in SessionPrefs. It then
 * opens sign-up on first run or sign-in otherwise, passing "Customer" or "Dokani" as the type
 * extra. onStart skips the choice entirely for a signed-in session.
 */
package com.brarenix.smartpos.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.auth.SignInActivity;
import com.brarenix.smartpos.common.auth.SignUpActivity;
import app.prefs.SessionPrefs;

import androidx.appcompat.app.AppCompatActivity;

import app.prefs.SessionPrefs;

public class WelcomeActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome);
    }

    public void BuyerClick(View view) {
        // Buyer maps to user type 0 and Seller to 1; SignInActivity later sets the same numbers
        // from the type extra.
        SessionPrefs.setUserType(this,0);

        Intent intent;
        if (SessionPrefs.isFirstRun(this)){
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
        if (SessionPrefs.isFirstRun(this)){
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
        // Checked on every start, not just creation, so returning here while signed in jumps to
        // MainActivity and removes this screen from the stack.
        if (SessionPrefs.getLoginState(this).equals("signin")){
            startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
            finish();
        }
    }
}
