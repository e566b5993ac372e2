/*
 * Runs Firebase phone verification for the number passed in, signs in with the resulting
 * credential, and then either registers the account or moves on to the PIN change screen,
 * depending on the "from" extra. Verification starts in onCreate. phoneCallbacks stores the
 * verification id when the SMS is sent, or signs in directly when the credential arrives on its
 * own. With "reg", checkAndRegister writes the auth document, the profile and the package entries,
 * then opens MainActivity on a fresh task. Any other value opens ChangePinActivity. verifyCode
 * uses whatever verificationId onCodeSent last stored.
 */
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

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import app.prefs.SessionPrefs;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import app.prefs.SessionPrefs;
import app.nav.AppUtils;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class VerifyPhoneActivity extends AppCompatActivity {

    public TextInputEditText codeInput;
    public AppCompatButton signInButton;
    /**
     * verificationId is set only by onCodeSent; password comes from "pass" and is stored in the
     * auth document on registration.
     */
    public String verificationId, password;
    public FirebaseAuth firebaseAuth;
    public ProgressBar progressBar;
    public String phoneNumber;
    public String type;
    /**
     * "reg" selects registration after sign-in; any other non-null value selects the PIN change
     * screen.
     */
    public String from;

    public DatabaseReference databaseRef;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_code);

        SessionPrefs.init(VerifyPhoneActivity.this);
        firebaseAuth = FirebaseAuth.getInstance();
        databaseRef = FirebaseDatabase.getInstance().getReference();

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
        FirebaseAuth instance = FirebaseAuth.getInstance(FirebaseApp.getInstance());
        // Converting seconds to seconds returns 60 unchanged, so the timeout is 60 seconds.
        long timeout = TimeUnit.SECONDS.convert(60L, TimeUnit.SECONDS);
        Executor executor = TaskExecutors.MAIN_THREAD;
        // phoneCallbacks is a field initializer, so it already exists when onCreate runs.
        PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks = phoneCallbacks;
        PhoneAuthProvider.getInstance(instance).verifyPhoneNumber(phone, timeout, TimeUnit.SECONDS, executor, callbacks);
        // verifyPhoneNumber returns without waiting; its results arrive later through
        // phoneCallbacks on the main thread.
        progressBar.setVisibility(View.GONE);

        // Stores only the local part (no country code), which the previous screen passed as
        // "number".
        SessionPrefs.saveNumber(VerifyPhoneActivity.this,
                getIntent().getStringExtra("number"));

        // The full number, including the country code, is kept under "phoneNumber" in "USER_PREF";
        // apply writes it asynchronously.
        SharedPreferences settings =
                getApplicationContext().getSharedPreferences("USER_PREF", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("phoneNumber", phoneNumber);
        editor.apply();

        signInButton.setOnClickListener(view -> {
            String code = codeInput.getText().toString().trim();

            // Codes shorter than six characters are rejected; longer ones are passed on as typed.
            if (code.isEmpty() || code.length() < 6) {
                codeInput.setError("Enter code...");
                codeInput.requestFocus();
                return;
            }
            verifyCode(code);
        });

    }

    public final void verifyCode(String code) {
        // Pairs the typed or auto-read code with the id stored by onCodeSent.
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
        signInWithPhoneCredential(credential);
    }

    private void signInWithPhoneCredential(PhoneAuthCredential credential) {
        Task<AuthResult> documentTask = firebaseAuth.signInWithCredential(credential);
        documentTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, task -> {
            if (task.isSuccessful()) {
                // The result of sign-in decides nothing here beyond success; only the "from" value
                // picks the next step.
                if(from.equals("reg")){
                    checkAndRegister();
                }else{
                    changePin();
                }
            } else {
                // On failure the Firebase error message is shown and the user stays on this screen
                // to retry.
                Toast.makeText(VerifyPhoneActivity.this, task.getException().getMessage(), Toast.LENGTH_LONG).show();
                progressBar.setVisibility(View.GONE);
            }
        });

    }

    public final void checkAndRegister(){

        // Runs before the lookup below, so this session data is saved even when the number turns
        // out to be already registered.
        SessionPrefs.saveUser(VerifyPhoneActivity.this,
                0,
                phoneNumber);

        AuthModel authModel;
        String pathName;

        // "Dokani" gives user type 1 and the "auth" collection; any other type gives 0 and
        // "customer_auth". The last argument is 3 in both cases.
        if (type.equals("Dokani")) {
            authModel = new AuthModel(phoneNumber, password, 1, 3);
            pathName = "auth";
        } else {
            authModel = new AuthModel(phoneNumber, password, 0, 3);
            pathName = "customer_auth";
        }

        final DocumentReference docRef = FirebaseFirestore.getInstance().collection(pathName).document(phoneNumber);
        Task<DocumentSnapshot> documentTask = docRef.get();
        AuthModel finalAuthModel = authModel;
        documentTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, task -> {
            if (task.isSuccessful()) {
                DocumentSnapshot document = task.getResult();
                // An existing document only triggers a toast; nothing is written and the screen
                // does not change.
                if (document.exists()) {
                    Log.d("check", "DocumentSnapshot exists");
                    Toast.makeText(VerifyPhoneActivity.this, "You are already registered", Toast.LENGTH_SHORT).show();
                } else {
                    SessionPrefs.setFirstRun(VerifyPhoneActivity.this, false);
                    Log.d("check", "No such document");
                    // The write is not awaited; the profile save and navigation go ahead before it
                    // completes.
                    docRef.set(finalAuthModel);
                    // Chooses which names to save from the stored user type, not from the type
                    // extra used above.
                    saveShopProfile();

                    Intent intent = new Intent(VerifyPhoneActivity.this,
                            MainActivity.class);
                    // CLEAR_TASK together with NEW_TASK empties the back stack, so Back cannot
                    // return to the verification screens.
                    intent.setFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                    Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("from", "signup");
                    // Creates package/<phone> in the Realtime Database with type "3" as a string
                    // and start and end dates from AppUtils.
                    databaseRef.child("package").child(phoneNumber)
                            .child("package_type").setValue("3");
                    databaseRef.child("package").child(phoneNumber)
                            .child("start_date").setValue(AppUtils.getCurrentDate());
                    databaseRef.child("package").child(phoneNumber)
                            .child("end_date").setValue(AppUtils.getNextMonthDate());
                    startActivity(intent);
                }
            } else {
                // A failed lookup is only logged; the user sees no message and stays on this
                // screen.
                Log.d("check", "get failed with ", task.getException());
            }
        });
    }

    public final void saveShopProfile() {
        // Sellers (type 1) get both shop names; everyone else gets the customer name through the
        // one-argument constructor. Both write to "profile" under the full number.
        boolean isSeller = SessionPrefs.getUserType(VerifyPhoneActivity.this) == 1;

        if (isSeller) {
            String shopNameEn = getIntent().getStringExtra("shopNameEn");
            String shopNameBn = getIntent().getStringExtra("shopNameBn");

            SellerProfileModel sellerProfileModel = new SellerProfileModel(shopNameEn, shopNameBn);
            // set replaces any existing profile document for this number.
            FirebaseFirestore.getInstance().collection("profile").document(phoneNumber)
                    .set(sellerProfileModel)
                    .addOnCompleteListener(TaskExecutors.MAIN_THREAD,
                            task -> {
                                if (task.isSuccessful()) {
                                    Log.d("VerifyPhoneActivity", "Shop Name added in profile table");
                                }
                            });

        } else {
            String customerName = getIntent().getStringExtra("customer_name");

            SellerProfileModel sellerProfileModel = new SellerProfileModel(customerName);
            FirebaseFirestore.getInstance().collection("profile").document(phoneNumber)
                    .set(sellerProfileModel)
                    .addOnCompleteListener(TaskExecutors.MAIN_THREAD,
                            task -> {
                                if (task.isSuccessful()) {
                                    Log.d("VerifyPhoneActivity", "Shop Name added in profile table");
                                }
                            });
        }
    }

    public PhoneAuthProvider.OnVerificationStateChangedCallbacks phoneCallbacks =
            new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

                @Override
                public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
                    // The id is needed later to turn a typed code into a credential in verifyCode.
                    verificationId = s;
                }

                @Override
                public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
                    // Firebase can finish verification without an SMS, in which case there is no
                    // code, so the credential is used directly.
                    String code = phoneAuthCredential.getSmsCode();
                    if (code != null) {
                        // Shows the auto-read code, then builds a fresh credential from it and the
                        // stored verificationId.
                        codeInput.setText(code);
                        verifyCode(code);
                    } else {
                        signInWithPhoneCredential(phoneAuthCredential);
                    }
                }

                @Override
                public void onVerificationFailed(FirebaseException e) {
                    // Covers failures such as an invalid number or a rejected request; the message
                    // is shown as given.
                    Toast.makeText(VerifyPhoneActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    progressBar.setVisibility(View.GONE);
                }
            };

    public final void changePin() {

        Intent intent = new Intent(VerifyPhoneActivity.this, ChangePinActivity.class);
        // Passes the full number, with country code, as "mob", because the PIN change writes the
        // auth document keyed by that number.
        intent.putExtra("mob", phoneNumber);
        intent.putExtra("type", type);
        startActivity(intent);
    }
}
