/*
 * Collects payment details for an aamarPay checkout and pre-fills them from the device location,
 * the session phone number, a Firestore profile and AppData. It then starts the gateway, and on
 * success it records a subscription package in the Realtime Database. onCreateView sets everything
 * up: it reverse-geocodes the current position, creates the AamarPay helper and shows its
 * generated transaction id, and attaches a click handler that copies the form into the helper
 * before initPGW. The listener classes in this package receive this fragment and write back into
 * its public fields and inputs, so those fields are shared state. AppData.searchQuery picks the
 * purchase or renewal path after payment.
 */
package app.payment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;

import com.aamarpay.library.AamarPay;
import com.aamarpay.library.DialogBuilder;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.database.FirebaseDatabase;

import app.location.LocationHelper;
import app.nav.AppData;
import app.nav.AppUtils;
import app.prefs.SessionPrefs;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class AmarPayFragment extends Fragment {
    /**
     * Both arrays go to requestPermissions; the first also asks for contacts access, the second
     * only for fine location.
     */
    public static final String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS};
    public static final String[] finePermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Filled by ProfileLoadListener from the Firestore profile; both stay null until that load
     * succeeds with the matching field present.
     */
    public String email, fullName;
    /**
     * address, country and city come from the first geocoder result; endDate and renewalDate are
     * written by RenewPackageCallback during a renewal.
     */
    public String address = "", country, city, endDate, renewalDate;
    public View rootView;

    /**
     * Snapshots of the form taken on each Pay click; transactionId is also replaced by
     * PaymentRefreshListener.
     */
    public String transactionId, amount, currency, customerName, customerEmail, customerPhone, customerAddress, customerCity, customerCountry, paymentDescription;
    public EditText transactionIdInput, amountInput, currencyInput, customerNameInput, customerEmailInput, customerPhoneInput, customerAddressInput, customerCityInput, customerCountryInput, descriptionInput;
    public Button payButton;

    public AamarPay paymentHelper;
    /**
     * Its alertDialog field holds whichever popup is currently shown, and each gateway callback
     * calls dismissDialog on it before doing anything else.
     */
    public DialogBuilder dialogHelper;

    public Geocoder geocoder;
    public List<Address> addresses;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_amar_pay, container, false);
        // English locale so the address, country and locality come back in English whatever the
        // device language.
        geocoder = new Geocoder(getContext(), Locale.ENGLISH);

        // The permission request is asynchronous, so when permission is missing the check just
        // below still fails on this pass and the form opens without location data.
        if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(locationPermissions, 1337);
        }

        if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationHelper helper = new LocationHelper(getContext());
            // If location is unavailable the user is prompted to enable it and the address fields
            // keep their defaults.
            if (helper.canGetLocation) {
                double lat = helper.getLatitude();
                double longi = helper.getLongitude();
                try {
                    // Asks for at most one result and uses only its first address line, country
                    // name and locality; on IOException or no result the defaults remain: empty
                    // address, null city and country.
                    addresses = geocoder.getFromLocation(lat, longi, 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        address = addresses.get(0).getAddressLine(0);
                        country = addresses.get(0).getCountryName();
                        city = addresses.get(0).getLocality();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String latv = String.valueOf(lat);
                String longv = String.valueOf(longi);

            }else {
                helper.promptEnableLocation();
            }
        } else {
            requestPermissions(finePermissions, 1340);
        }

        // The click handler later casts dialogHelper.context to Activity for screen metrics, so
        // the fragment's context here must be its hosting activity.
        dialogHelper = new DialogBuilder(getContext(), null);
        transactionIdInput = rootView.findViewById(R.id.trx_id);
        amountInput = rootView.findViewById(R.id.trx_amount);
        currencyInput = rootView.findViewById(R.id.trx_currency);
        customerNameInput = rootView.findViewById(R.id.customer_name);
        customerEmailInput = rootView.findViewById(R.id.customer_email);
        customerPhoneInput = rootView.findViewById(R.id.customer_phone);
        customerAddressInput = rootView.findViewById(R.id.customer_address);
        customerCityInput = rootView.findViewById(R.id.customer_city);
        customerCountryInput = rootView.findViewById(R.id.customer_country);
        descriptionInput = rootView.findViewById(R.id.payment_description);
        payButton = rootView.findViewById(R.id.payButton);

        // Pre-fills from location, session phone and AppData.tempValue; the button shows the same
        // amount, e.g. a tempValue of 500 gives "Pay BDT 500".
        customerAddressInput.setText(address);
        customerCityInput.setText(city);
        customerCountryInput.setText(country);
        customerPhoneInput.setText(SessionPrefs.getPhoneNumber(getContext()));
        amountInput.setText(AppData.tempValue);
        payButton.setText(String.format("Pay BDT %s", AppData.tempValue));

        // Loads the profile document keyed by the session phone number; ProfileLoadListener runs
        // on the main thread so it can set the name and email inputs directly, possibly replacing
        // text typed before the result arrives.
        FirebaseFirestore.getInstance().collection("profile")
                .document(SessionPrefs.getPhoneNumber(getContext())).get().addOnCompleteListener(TaskExecutors.MAIN_THREAD, new ProfileLoadListener(this));


        // Not focusable so the generated id cannot be edited; only a swipe refresh replaces it.
        transactionIdInput.setFocusable(false);
        // Live mode, using the merchant credentials held in AppData.
        paymentHelper = new AamarPay(getContext(), AppData.merchantId, AppData.authHash);
        paymentHelper.testMode(false);
        paymentHelper.autoGenerateTransactionID(true);// you can edit this line. It indicates if you are auto generating transaction id
        // Generated once here and reused for every Pay click until a refresh.
        transactionId = paymentHelper.generate_trx_id();
        transactionIdInput.setText(transactionId);

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every field is read at click time, so edits made after pre-filling are what get
                // sent.
                amount = amountInput.getText().toString();
                currency = currencyInput.getText().toString();
                customerName = customerNameInput.getText().toString();
                customerEmail = customerEmailInput.getText().toString();
                customerPhone = customerPhoneInput.getText().toString();
                customerAddress = customerAddressInput.getText().toString();
                customerCity = customerCityInput.getText().toString();
                customerCountry = customerCountryInput.getText().toString();
                paymentDescription = descriptionInput.getText().toString();

                // A blank email field is replaced with a fixed address before being sent to the
                // gateway.
                if (TextUtils.isEmpty(customerEmail)){
                    customerEmail = "customer@shop.example";// fallback customer e-mail when none is entered
                }

                // loading popup at 40% of the screen width
                DisplayMetrics metrics = new DisplayMetrics();
                ((Activity) dialogHelper.context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // For example a 1080 px wide screen gives a 432 px popup.
                int popupWidth = (int) (metrics.widthPixels * 0.4F);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                AlertDialog.Builder builder = new AlertDialog.Builder(dialogHelper.context);
                builder.setView(LayoutInflater.from(dialogHelper.context).inflate(R.layout.loading_popup, null));
                // Stored in dialogHelper.alertDialog so the gateway callbacks can close it through
                // dismissDialog.
                dialogHelper.alertDialog = builder.create();
                dialogHelper.alertDialog.show();
                // Transparent background so only the inflated layout is drawn; the width is
                // applied after show(), once the dialog window exists, by copying its current
                // attributes and changing only the width.
                Objects.requireNonNull(dialogHelper.alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
                params.copyFrom(dialogHelper.alertDialog.getWindow().getAttributes());
                params.width = popupWidth;
                dialogHelper.alertDialog.getWindow().setAttributes(params);

                Log.d("amarpay_frag", "transation_parameter: amount=" + amount + " currency=" + currency + " desc=" + paymentDescription);
                Log.d("amarpay_frag", "customer_details: name=" + customerName + " email=" + customerEmail + " phone=" + customerPhone + " " + customerAddress + " " + customerCity + " " + customerCountry);

                // The helper is filled with amount, currency, description and customer details
                // before initPGW is called.
                paymentHelper.setTransactionParameter(amount, currency, paymentDescription);
                paymentHelper.setCustomerDetails(customerName, customerEmail, customerPhone, customerAddress, customerCity, customerCountry);

                AamarPay.onInitListener resultHandler = new AamarPay.onInitListener() {
                    @Override
                    public void onInitFailure(Boolean result, final String message) {
                        Log.d("TEST_IF", message);
                        dialogHelper.dismissDialog();

                        // error popup at 70% of the screen width
                        DisplayMetrics metrics = new DisplayMetrics();
                        ((Activity) dialogHelper.context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        int popupWidth = (int) (metrics.widthPixels * 0.7F);
                        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                        AlertDialog.Builder builder = new AlertDialog.Builder(dialogHelper.context);
                        View popupView = LayoutInflater.from(dialogHelper.context).inflate(R.layout.error_popup, null);
                        ((TextView) popupView.findViewById(R.id.custom_message)).setText(message);
                        builder.setView(popupView);
                        dialogHelper.alertDialog = builder.create();
                        dialogHelper.alertDialog.show();
                        Objects.requireNonNull(dialogHelper.alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
                        params.copyFrom(dialogHelper.alertDialog.getWindow().getAttributes());
                        params.width = popupWidth;
                        dialogHelper.alertDialog.getWindow().setAttributes(params);
                    }

                    @Override
                    public void onPaymentProcessingFailed(JSONObject result) {
                        Log.d("TEST_PPF", result.toString());
                        dialogHelper.dismissDialog();
                    }

                    @Override
                    public void onPaymentSuccess(JSONObject result) {
                        Log.d("TEST_PS", result.toString());
                        dialogHelper.dismissDialog();
                        Log.d("pack_test", AppData.searchQuery);
                        // Purchase overwrites the package record for the session phone with start
                        // today, end from AppUtils.getNextMonthDate and type from
                        // AppData.sellerName; PurchaseSuccessListener then confirms and opens
                        // SplashActivity.
                        if (AppData.searchQuery.equals("Purchase")) {
                            Map<String, String> user = new HashMap<>();
                            user.put("start_date", AppUtils.getCurrentDate());
                            user.put("end_date", AppUtils.getNextMonthDate());
                            user.put("package_type", AppData.sellerName);

                            FirebaseDatabase.getInstance().getReference().child("package")
                                    .child(SessionPrefs.getPhoneNumber(getContext())).setValue(user)
                                    .addOnCompleteListener(new PurchaseSuccessListener(AmarPayFragment.this));
                        }
                        // Renew reads the current package record once, and RenewPackageCallback
                        // extends its end date and writes it back; any other searchQuery records
                        // nothing.
                        if (AppData.searchQuery.equals("Renew")) {

                            FirebaseDatabase.getInstance().getReference().child("package")
                                    .child(SessionPrefs.getPhoneNumber(getContext())).addListenerForSingleValueEvent(new RenewPackageCallback(AmarPayFragment.this));

                        }
                    }
                };
                // Starts the gateway; the outcome arrives through one of the three callbacks
                // above.
                paymentHelper.initPGW(resultHandler);
            }
        });

        final SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        // Pull to refresh generates a new transaction id.
        mSwipeRefreshLayout.setOnRefreshListener(new PaymentRefreshListener(this, mSwipeRefreshLayout));
        return rootView;
    }



}
