/*
 * Collects a phone number, prefixes it with a country code and opens VerifyPhoneActivity with that
 * number and the extras this screen was started with. Whether the launching intent has a "from"
 * extra picks the mode. With it, the user types the number, and the "auth" document for the full
 * number is fetched and handed to AccountCheckListener. Without it, the number and password arrive
 * as "mob" and "pass", the field is locked, and continuing goes straight to verification with
 * "reg". openVerifyPhone reads fullPhoneNumber and number, which onContinueClicked sets before
 * either path runs.
 */
package com.brarenix.smartpos.common.verification;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.DocumentSnapshot;
import app.prefs.SessionPrefs;
import app.verification.AccountCheckListener;

public class VerificationMainActivity extends AppCompatActivity {

    public TextInputEditText countryCodeInput, phoneInput;
    public AppCompatButton continueButton;
    /**
     * Read from the launching intent and forwarded unchanged as the "type" extra.
     */
    public String type;
    public String mobile;
    /**
     * password is only filled when there is no "from" extra, so in the other mode a null is
     * forwarded as "pass".
     */
    public String password, fullPhoneNumber;
    public boolean pendingFlag;
    /**
     * Trimmed local part without the country code, refreshed on every continue click and forwarded
     * as the "number" extra.
     */
    public String number;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_verification);

        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        firebaseDatabase.getReference();

        countryCodeInput = findViewById(R.id.editTextCountryCode);
        phoneInput = findViewById(R.id.editTextPhone);
        continueButton = findViewById(R.id.buttonContinue);

        type = getIntent().getStringExtra("type");

        // Only the presence of "from" matters here; its value is never read.
        if(getIntent().hasExtra("from")){
            phoneInput.setEnabled(true);
            phoneInput.setClickable(true);
            phoneInput.setFocusable(true);
        }else{
            phoneInput.setEnabled(false);
            phoneInput.setClickable(false);
            phoneInput.setFocusable(false);
            // In this mode the number comes prefilled; in the other mode mobile stays null, and
            // setText(null) leaves the field empty.
            mobile = getIntent().getStringExtra("mob");
            password = getIntent().getStringExtra("pass");
        }

        phoneInput.setText(mobile);
        continueButton.setOnClickListener(this::onContinueClicked);
    }

    public void onContinueClicked(View view) {
        String countryCode = countryCodeInput.getText().toString().trim();
        String number = phoneInput.getText().toString().trim();
        this.number = number;

        // The length test already covers the empty case, so any input under 10 characters, such as
        // "01712", is rejected; there is no upper bound or digit check.
        if (number.isEmpty() || number.length() < 10) {
            phoneInput.setError("Valid number is required");
            phoneInput.requestFocus();
            return;
        }

        // Plain concatenation with no separator, so "+880" and "1712345678" give "+8801712345678".
        // This string is both the Firestore document id and the number sent for SMS verification.
        fullPhoneNumber = countryCode + number;

        if(getIntent().hasExtra("from")){
            // An existing account is looked up before the code is sent
            Task<DocumentSnapshot> documentTask =
                    FirebaseFirestore.getInstance().collection("auth")
                            .document(fullPhoneNumber).get();

            AccountCheckListener accountCheckListener = new AccountCheckListener(VerificationMainActivity.this);
            // The listener receives the lookup result on the main thread, so it can work with this
            // activity's views.
            documentTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, accountCheckListener);
        }else{
            // "reg" makes VerifyPhoneActivity register the account after sign-in instead of
            // opening the PIN change screen.
            openVerifyPhone("reg" );
        }

    }


    public final void openVerifyPhone(String from){

        Intent intent;
        // A stored user type of 1 selects the seller extras; any other value selects the customer
        // extras.
        boolean isSeller = SessionPrefs.getUserType(VerificationMainActivity.this) == 1;

        if (isSeller) {
            intent = new Intent(VerificationMainActivity.this,
                    VerifyPhoneActivity.class);
            // Both branches put all three name keys, leaving the other role's values empty, so the
            // next screen always finds them.
            intent.putExtra("shopNameEn", getIntent().getStringExtra("shopNameEn"));
            intent.putExtra("shopNameBn", getIntent().getStringExtra("shopNameBn"));
            intent.putExtra("customer_name", "");
        } else {
            intent = new Intent(VerificationMainActivity.this,
                    VerifyPhoneActivity.class);
            intent.putExtra("shopNameEn", "");
            intent.putExtra("shopNameBn", "");
            intent.putExtra("customer_name", getIntent().getStringExtra("customer_name"));
        }


        intent.putExtra("phoneNumber", fullPhoneNumber);
        // May be null when this screen was opened with a "from" extra.
        intent.putExtra("pass", password);
        intent.putExtra("type", type);
        intent.putExtra("from", from);
        intent.putExtra("number",number);
        startActivity(intent);
    }
}
