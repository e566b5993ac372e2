/*
 * Sign-in screen for both account kinds, chosen by the "type" extra: "Dokani" accounts are checked
 * against the Firestore auth collection and anything else against customer_auth. onCreate binds
 * views, prefills the last mobile, requests location permission and records the user type.
 * signInBtnClick validates input, fetches the document keyed by the "+88"-prefixed phone and
 * compares its pin with the entered one. On a match it stores login state, user phone and
 * first-run flag, then opens MainActivity in a fresh task.
 */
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
import app.prefs.SessionPrefs;
import com.brarenix.smartpos.common.verification.VerificationMainActivity;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import app.prefs.SessionPrefs;
import com.google.firebase.firestore.DocumentSnapshot;

import es.dmoral.toasty.Toasty;

public class SignInActivity extends AppCompatActivity {
    /**
     * Filled by ButterKnife.bind through SignInActivity_ViewBinding, which looks them up by these
     * ids.
     */
    @BindView(R.id.signInMob)
    public EditText signInMob;
    @BindView(R.id.signInPass)
    public EditText signInPass;
    @BindView(R.id.sign_in_as)
    public TextView signInAs;

    public String userType;
    /**
     * Set on each button press and read later by the asynchronous Firestore callback.
     */
    public String mobile, pin, fullMobile;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);

        // Must follow setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);

//        Getting and setting saved values to the views
        signInMob.setText(SessionPrefs.getLastMobile(this));

        //ask for the location permission
        try {
            // Request code 101. The request is not awaited, so sign-in proceeds whether or not it
            // is granted; exceptions from the check are printed and ignored.
            if(androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
                androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        // Getting and setting intent data, then saving the sign in type
        userType = getIntent().getStringExtra("type");
        // The launching intent must carry "type". "Dokani" selects the Dokani label and user type
        // 1; any other value selects the customer label and 0.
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
        // The document id is the local number with "+88" in front, e.g. "1712345678" becomes
        // "+881712345678".
        fullMobile = "+88"+mobile;


//        Validating all the data in the fields
        if (mobile.isEmpty()) {
            // Checks run in order: empty mobile, empty pin, then pin length. So "123" reaches the
            // final else and gets the PIN validation message without any network call.
            signInMob.setError(getString(R.string.cant_be_empty));
            signInMob.requestFocus();

        }  else if (pin.isEmpty()){
            signInPass.setError(getString(R.string.cant_be_empty));
            signInPass.requestFocus();

        }
//        Signing in depending on the user type
        else if (pin.length() == 4) {

            FirebaseFirestore firestore = FirebaseFirestore.getInstance();


            Task<DocumentSnapshot> documentTask;

            // Only the collection differs by type; the document id is fullMobile in both.
            if (userType.equals("Dokani"))
                documentTask = firestore.collection("auth").document(fullMobile).get();
            else
            documentTask = firestore.collection("customer_auth").document(fullMobile).get();

            // The callback runs on the main thread, so it may show toasts and start activities
            // directly.
            documentTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new OnCompleteListener<DocumentSnapshot>() {
                @Override
                public void onComplete(Task<DocumentSnapshot> task) {
                    if (task.isSuccessful()) {
                        DocumentSnapshot document = task.getResult();

                        //Sign in for Dokani
                        if (userType.equals("Dokani")){
                            if (document.exists()) {
                                // The stored pin is compared as text via toString against the
                                // entered string.
                                String checkpin = document.get("pin").toString();

                                if (checkpin.equals(pin)) {
                                    SessionPrefs.setLoginState(SignInActivity.this, "signin");

                                    // type may be stored as any numeric kind, so it is read as
                                    // Number and narrowed to Long.
                                    Number typeNumber = document.get("type", Number.class);
                                    Long authType = typeNumber != null ? Long.valueOf(typeNumber.longValue()) : null;
//                                  Type 2 accounts are saved under the admin's phone
                                    if (authType.intValue() == 2){
                                        // For type 2 the session phone becomes admin_phone and the
                                        // sub-account flag is set; other types store their own
                                        // full number and clear the flag.
                                        String adminPhone = document.get("admin_phone").toString();
                                        SessionPrefs.saveUserPhone(SignInActivity.this, 0, adminPhone);
                                        SessionPrefs.setSubAccount(SignInActivity.this, true);
                                    } else{
                                        SessionPrefs.saveUserPhone(SignInActivity.this, 0,fullMobile);
                                        SessionPrefs.setSubAccount(SignInActivity.this, false);
                                    }

                                    Toasty.success(SignInActivity.this, R.string.login_success_toast, 0, true).show();

                                    Intent intent = new Intent(SignInActivity.this, MainActivity.class);
                                    // NEW_TASK with CLEAR_TASK drops sign-in and every screen
                                    // beneath it, so MainActivity starts a fresh back stack.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);

                                    // Clearing first run makes the splash route to MainActivity or
                                    // sign-in from now on. The last mobile is saved without the
                                    // "+88" prefix for prefilling.
                                    SessionPrefs.setFirstRun(SignInActivity.this, false);
                                    SessionPrefs.setLastMobile(SignInActivity.this,mobile);

                                } else {
                                    Toasty.error(SignInActivity.this,R.string.wrong_pin_toast,0,true).show();
                                }

                            } else {
                                Toasty.error(SignInActivity.this,R.string.invalid_user_toast,0,true).show();
                            }

                        }else {
//                            Sign in for customer
                            if (!document.exists()) {
                                Toasty.error(SignInActivity.this, "No data found, please register first", 0).show();
                            }else{

                                // A customer document without pin shows a short toast and stops
                                // before toString is called.
                                if (document.get("pin") == null){
                                    Toast.makeText(SignInActivity.this, "null pin", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                String checkpin = document.get("pin").toString();

                                if (checkpin.equals(pin)) {
                                    // Customers have no sub-account handling: the session phone is
                                    // their own full number.
                                    SessionPrefs.setLoginState(SignInActivity.this, "signin");
                                    SessionPrefs.saveUserPhone(SignInActivity.this, 0,fullMobile);

                                    Toasty.success(SignInActivity.this, R.string.login_success_toast, Toast.LENGTH_SHORT, true).show();

                                    Intent intent = new Intent(SignInActivity.this, MainActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);

                                    SessionPrefs.setFirstRun(SignInActivity.this, false);
                                    SessionPrefs.setLastMobile(SignInActivity.this,mobile);

                                } else {
                                    Toasty.error(SignInActivity.this,getString(R.string.wrong_pin_toast),0).show();
                                }

                            }
                        }
                    } else if (userType.equals("Dokani")) {
                        // Only a failed Dokani read is reported; a failed customer read shows
                        // nothing.
                        Log.d("check", "get failed with ", task.getException());
                        Toasty.error(SignInActivity.this,R.string.went_wrong_toast,0,true).show();
                    }
                }
            });
        } else{
            signInPass.setError(getString(R.string.pin_validation_msg));
            signInPass.requestFocus();
        }
    }

    public void forgotPinClick(View view) {
        // Passes "from" = "forgot" and the current type on to verification.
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
