/*
 * Collects sign-up details for either a customer or a shop account, checks them on the device,
 * then asks Firestore whether the phone number already has an "auth" document before moving on to
 * phone verification. onCreate uses the stored account type to choose which name fields are shown.
 * signupBtnClick reads that same stored type again to choose its branch of checks, so the two
 * agree only while the preference is unchanged. The checked input is kept in the public string
 * fields, which checkIfRegistered and openVerification read later, so signupBtnClick must fill
 * them first. countryCode is a separate path that shows a dialog listing countries fetched over
 * HTTP.
 */
package com.brarenix.smartpos.common.auth;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import app.country.CountryInfo;
import app.country.CountryAdapter;
import app.country.CountryClickListener;
import app.country.SignUpDialogListener;
import app.country.CountrySearchWatcher;
import app.nav.RecyclerItemClickListener;
import com.brarenix.smartpos.common.helper.Utils;
import app.prefs.SessionPrefs;
import com.brarenix.smartpos.common.verification.VerificationMainActivity;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignUpActivity extends AppCompatActivity {
    /**
     * signupBtnClick fills these, and the asynchronous Firestore callback and openVerification
     * read them later; userType comes once from the launching Intent in onCreate.
     */
    public String mobile, pin, confirmPin, shopNameEn, shopNameBn, customerName, userType;
    @BindView(R.id.signUpShopNameEnEt)
    public EditText signUpShopNameEt;
    @BindView(R.id.signUpShopNameBnEt)
    public EditText signUpShopNameBnEt;
    @BindView(R.id.signUpCustomerNameEt)
    public EditText signUpCustomerNameEt;
    @BindView(R.id.signUpMob)
    public EditText signUpMob;
    /**
     * The PIN entry is bound through the signInMob id, and the confirmation entry below through
     * signInPass, matching the lookups in SignUpActivity_ViewBinding; change both places together.
     */
    @BindView(R.id.signInMob)
    public EditText signUpPass;
    @BindView(R.id.signInPass)
    public EditText signupConPass;
    @BindView(R.id.signUpAs)
    public TextView signUpAs;

    @BindView(R.id.country_code_tv_id)
    public TextView countryCodeTvId;
    /**
     * The list is shared with the adapter and reused each time the dialog opens; it is cleared
     * when a response arrives, so a second opening replaces the entries instead of appending
     * duplicates.
     */
    public ArrayList<CountryInfo> countries = new ArrayList<>();
    public CountryAdapter countryAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this);

        // A stored type of 0 shows only the customer-name field; any other value shows both
        // shop-name fields. signupBtnClick and openVerification repeat this same test.
        int accountType = SessionPrefs.getUserType(this);

        if (accountType == 0) {
            signUpShopNameEt.setVisibility(View.GONE);
            signUpShopNameBnEt.setVisibility(View.GONE);
            signUpCustomerNameEt.setVisibility(View.VISIBLE);
        } else {
            signUpShopNameEt.setVisibility(View.VISIBLE);
            signUpShopNameBnEt.setVisibility(View.VISIBLE);
            signUpCustomerNameEt.setVisibility(View.GONE);
        }
        com.google.firebase.database.FirebaseDatabase.getInstance().getReference();
        // The launching Intent must carry a "type" extra; only the exact value "Dokani" selects
        // the seller heading, and any other value selects the customer heading.
        userType = getIntent().getStringExtra("type");
        if (userType.equals("Dokani")) {
            signUpAs.setText(R.string.sign_up_as_seller);
        } else {
            signUpAs.setText(R.string.sign_up_as_customer);
        }

        FirebaseAuth.getInstance();


    }

    /**
     * Takes a View so it can act as a click handler, and builds a new dialog on each call. The
     * progress bar stays visible until the HTTP response arrives.
     */
    public void countryCode(View view) {
        Toast.makeText(this, "hhhhhhhh", Toast.LENGTH_SHORT).show();
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.select_country_code_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        EditText searchEdt = dialog.findViewById(R.id.dialog_search_edt_id);
        RecyclerView country_list = (RecyclerView) dialog.findViewById(R.id.recyclerview_id);
        final ProgressBar progressBar = dialog.findViewById(R.id.progressbar_id);
        ImageView close_img = dialog.findViewById(R.id.close_img_id);
        progressBar.setVisibility(View.VISIBLE);
        country_list.setHasFixedSize(true);
        country_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The URL comes from the system property "country_codes_url" when set, otherwise from the
        // built-in default. The body must be a JSON array of objects, each with string keys
        // "country" and "callingCode"; an array of two such objects yields two CountryInfo rows.
        StringRequest request = new StringRequest(Request.Method.GET, System.getProperty("country_codes_url", "https://data.example/country_codes.txt"), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The bar is hidden before parsing, so it also goes away when the body cannot be
                // parsed.
                progressBar.setVisibility(View.GONE);
                Log.d("_res", response);
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    countries.clear();
                    for (int i = 0; i < jsonArray.length(); i++){
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String countryName = jsonObject.getString("country");
                        String countryDialCode = jsonObject.getString("callingCode");
                        CountryInfo country = new CountryInfo(countryName,countryDialCode);
                        countries.add(country);
                        countryAdapter = new CountryAdapter(SignUpActivity.this,countries);
                        country_list.setAdapter(countryAdapter);

                    }
                } catch (JSONException e) {
                    // If an entry is malformed or lacks a key, parsing stops there. Entries read
                    // before it stay in countries and are already shown, because the adapter is
                    // set inside the loop.
                    e.printStackTrace();
                }
            }
        }, new SignUpDialogListener(this));
        // A new queue with a disk cache under the app cache directory's "volley" folder is built
        // for each dialog; start() launches its dispatch threads so the added request is actually
        // sent.
        RequestQueue requestQueue = new RequestQueue(new DiskBasedCache(new File(getCacheDir(), "volley")), new BasicNetwork(new HurlStack()));
        requestQueue.start();
        requestQueue.add(request);



        // Row taps go to CountryClickListener, which also receives the dialog, and search typing
        // goes to CountrySearchWatcher with this activity.
        RecyclerItemClickListener itemClickListener = new RecyclerItemClickListener(this, new CountryClickListener(this,dialog));
        country_list.addOnItemTouchListener(itemClickListener);
        searchEdt.addTextChangedListener(new CountrySearchWatcher(SignUpActivity.this));
        dialog.show();
    }

    /**
     * Forwards the same "type" extra so the sign-in screen keeps the chosen role; this activity is
     * not finished and stays on the back stack.
     */
    public void loginNowTvClick(View view) {
        Intent intent = new Intent(SignUpActivity.this, SignInActivity.class);
        intent.putExtra("type", userType);
        startActivity(intent);
    }

    /**
     * Checks run in a fixed order: the name fields first, then the mobile number (non-empty, at
     * least 11 characters), then the PIN (exactly 4 characters), then the confirmation (non-empty
     * and equal to the PIN). The first failure sets an error on its field and focuses it. For
     * example, a 10-character mobile number shows mob_nb_must_be even when the PIN is valid. Only
     * full success calls checkIfRegistered.
     */
    public void signupBtnClick(View view) {
        mobile = signUpMob.getText().toString();
        pin = signUpPass.getText().toString();
        confirmPin = signupConPass.getText().toString();

        // Every branch that does not return assigns this, so the requestFocus call below always
        // has a view.
        View focusView;
        if (SessionPrefs.getUserType(SignUpActivity.this) == 0) {

            customerName = signUpCustomerNameEt.getText().toString();
            if (customerName.isEmpty()) {
                signUpCustomerNameEt.setError(getString(R.string.cant_be_empty));
                focusView = signUpCustomerNameEt;
            } else if (!mobile.isEmpty()) {
                if (mobile.length() < 11) {
                    signUpMob.setError(getString(R.string.mob_nb_must_be));
                    focusView = signUpMob;
                } else {
                    if (!pin.isEmpty()) {
                        if (pin.length() == 4) {
                            if (!confirmPin.isEmpty()) {
                                if (pin.equals(confirmPin)) {
                                    checkIfRegistered();
                                    return;
                                } else {
                                    signupConPass.setError(getString(R.string.pin_not_matced_error));
                                    focusView = signupConPass;
                                }
                            } else {
                                signupConPass.setError(getString(R.string.cant_be_empty));
                                focusView = signupConPass;
                            }
                        } else {
                            signUpPass.setError(getString(R.string.pin_et_error_msg));
                            focusView = signUpPass;
                        }
                    } else {
                        signUpPass.setError(getString(R.string.cant_be_empty));
                        focusView = signUpPass;
                    }
                }
            } else {
                signUpMob.setError(getString(R.string.cant_be_empty));
                focusView = signUpMob;
            }
        } else {
            // In the shop path the En name is checked before the Bn name; the mobile and PIN
            // checks after them are the same as in the customer path.
            shopNameEn = signUpShopNameEt.getText().toString();
            shopNameBn = signUpShopNameBnEt.getText().toString();

            if (shopNameEn.isEmpty()) {
                signUpShopNameEt.setError(getString(R.string.cant_be_empty));
                focusView = signUpShopNameEt;
            } else if (shopNameBn.isEmpty()) {
                signUpShopNameBnEt.setError(getString(R.string.cant_be_empty));
                focusView = signUpShopNameBnEt;
            } else if (!mobile.isEmpty()) {
                if (mobile.length() < 11) {
                    signUpMob.setError(getString(R.string.mob_nb_must_be));
                    focusView = signUpMob;
                } else {
                    if (!pin.isEmpty()) {
                        if (pin.length() == 4) {
                            if (!confirmPin.isEmpty()) {
                                if (pin.equals(confirmPin)) {
                                    checkIfRegistered();
                                    return;
                                } else {
                                    signupConPass.setError(getString(R.string.pin_not_matced_error));
                                    focusView = signupConPass;
                                }
                            } else {
                                signupConPass.setError(getString(R.string.cant_be_empty));
                                focusView = signupConPass;
                            }
                        } else {
                            signUpPass.setError(getString(R.string.pin_et_error_msg));
                            focusView = signUpPass;
                        }
                    } else {
                        signUpPass.setError(getString(R.string.cant_be_empty));
                        focusView = signUpPass;
                    }
                }
            } else {
                signUpMob.setError(getString(R.string.cant_be_empty));
                focusView = signUpMob;
            }
        }

        // Reached only when a check failed; success returns earlier, right after
        // checkIfRegistered.
        focusView.requestFocus();


    }

    /**
     * Reads one document from the "auth" collection. The listener runs on the main thread, so the
     * Toast and the activity start are safe to call from it. An existing document shows
     * already_registered and keeps the user on this screen. A missing document, or a failed read,
     * continues to openVerification.
     */
    public final void checkIfRegistered() {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        String country_code = Utils.countryCode;
        // accounts are stored under the phone number with the +88 prefix
        DocumentReference docRef = db.collection("auth").document("+88" + mobile);
        docRef.get().addOnCompleteListener(TaskExecutors.MAIN_THREAD, new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                if (task.isSuccessful()) {
                    DocumentSnapshot document = task.getResult();
                    if (document.exists()) {
                        Log.d("check", "DocumentSnapshot data: " + document.getData());
                        Toast.makeText(SignUpActivity.this, R.string.already_registered, Toast.LENGTH_SHORT).show();
                    } else {
                        openVerification();
                    }
                } else {
                    Log.d("check", "get failed with ", task.getException());
                    openVerification();
                }
            }
        });
    }

    /**
     * Always sets all three name extras, with empty strings for the ones that do not apply to the
     * account type, plus "mob", "pass" and "type". finish() removes this screen, so pressing back
     * from verification does not return here.
     */
    public final void openVerification() {
        Intent intent;

        if (SessionPrefs.getUserType(SignUpActivity.this) == 0) {
            intent = new Intent(SignUpActivity.this, VerificationMainActivity.class);
            intent.putExtra("shopNameEn", "");
            intent.putExtra("shopNameBn", "");
            intent.putExtra("customer_name", customerName);
        } else {
            intent = new Intent(SignUpActivity.this, VerificationMainActivity.class);
            intent.putExtra("shopNameEn", shopNameEn);
            intent.putExtra("shopNameBn", shopNameBn);
            intent.putExtra("customer_name", "");
        }
        intent.putExtra("mob", mobile);
        intent.putExtra("pass", pin);
        intent.putExtra("type", userType);
        startActivity(intent);
        finish();
    }

}
