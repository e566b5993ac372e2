/*
 * Runs a payment in a web view. onCreate reads a serialized request model and an SDK type from the
 * intent, shows a blocking progress dialog, builds a service for that SDK type and posts an XML
 * body through a Retrofit-built API. The request's callback is a PaymentCallback that holds this
 * activity. The static helpers dismissProgressDialog and loadPaymentHtml take the activity as an
 * explicit parameter. The home button finishes the screen.
 */
package com.sm.shurjopaysdk.payment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import paysdk.SdkIds;
import paysdk.SdkLayouts;
import paysdk.api.PaymentApi;
import paysdk.api.ShurjoPayService;
import paysdk.model.PaymentRequestModel;
import paysdk.payment.PaymentCallback;
import paysdk.payment.PaymentWebChromeClient;
import paysdk.payment.PaymentWebViewClient;

/**
 * This Activity helps to perform actual payment in a web view
 */

public class PaymentActivity extends AppCompatActivity {

    private static final String TAG = PaymentActivity.class.getSimpleName();
    public PaymentRequestModel requiredDataModel;
    public String sdkType;
    public WebView webView;
    public ProgressBar progressBar;
    public ProgressDialog progressDialog;
    public String sdkResponse;


    /**
     * Silences the lint warning about enabling JavaScript, which loadPaymentHtml does.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(SdkLayouts.activity_payment);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        webView = (WebView) findViewById(SdkIds.webView);
        progressBar = (ProgressBar) findViewById(SdkIds.progressBar);
        progressDialog = new ProgressDialog(this);

        // getSerializableExtra returns null when the "data" extra is absent, and the cast requires
        // a PaymentRequestModel.
        requiredDataModel = (PaymentRequestModel) getIntent().getSerializableExtra("data");
        Log.d(TAG, "onCreate: requiredDataModel = "+requiredDataModel);

        sdkType = getIntent().getStringExtra("sdk-type");
        if (requiredDataModel == null) {
            // throw null raises a NullPointerException, so a missing model ends onCreate before
            // the dialog is shown or any request is sent.
            throw null;
        }
        progressDialog.setMessage("Please Wait...");
        // Not cancelable, so the dialog stays up until dismissProgressDialog closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        ShurjoPayService service;
        synchronized (ShurjoPayService.class) {
            // Each time the screen is created, the shared static instance is replaced with a new
            // one built for sdkType, while holding the class lock.
            service = ShurjoPayService.instance = new ShurjoPayService(sdkType);
        }
        PaymentApi paymentApi = service.retrofit.create(PaymentApi.class);
        // the model values are sent as an XML request body
        String spData = "<shurjoPay><merchantName>" + (String) null
                + "</merchantName><merchantPass>" + (String) null
                + "</merchantPass><userIP>127.0.0.1</userIP><uniqID>" + (String) null
                + "</uniqID><totalAmount>" + 0.0
                + "</totalAmount><paymentOption>shurjopay</paymentOption><returnURL>https://sdk.com</returnURL></shurjoPay>";
        // The XML declaration is added only to the logged text; the body sent in the request has
        // no declaration.
        Log.d(TAG, "getSpDataFromModel: ========= <?xml version=\"1.0\" encoding=\"utf-8\"?>" + spData);
        // enqueue sends the request asynchronously, and the callback receives this activity.
        paymentApi.sendPaymentData(spData).enqueue(new PaymentCallback(this));
    }
    public static void dismissProgressDialog(PaymentActivity activity) {
        // Checking for null and isShowing lets callers invoke this whether the dialog is open or
        // has already been closed.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    public static void loadPaymentHtml(PaymentActivity activity, String response) {
        // One-element arrays that start as empty strings. The web view client receives them, and
        // because array elements are mutable it can replace their contents.
        String[] spTranStatus = {""};
        String[] spCode = {""};
        activity.webView.getSettings().setLoadsImagesAutomatically(true);
        activity.webView.getSettings().setJavaScriptEnabled(true);
        activity.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // The response string is loaded as the page content, with the charset given both in the
        // MIME type and as the encoding.
        activity.webView.loadData(response, "text/html; charset=utf-8", "UTF-8");
        activity.webView.setWebViewClient(new PaymentWebViewClient(activity, spTranStatus, spCode));
        activity.webView.setWebChromeClient(new PaymentWebChromeClient(activity));
    }

    @Override
    public void onBackPressed() {
        // The system back button closes this screen normally.
        super.onBackPressed();
    }

    /**
     * Closes the screen when the home button is pressed.
     * @param item the selected menu item
     * @return the result of the superclass
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
