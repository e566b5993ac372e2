/*
 * Binds the product add/edit form's views into OnlineAddEditProductFrag and attaches three click
 * handlers. The photo button and the barcode icon both require camera permission first. The submit
 * button collects, validates and saves the form. Submit copies each field's text onto the fragment
 * and checks that all eight values are non-empty. It then compares the alert quantity with the
 * opening quantity. Finally it either uploads the photo bytes to Firebase Storage and continues in
 * uploadImage, or calls addProduct or updateProduct directly. unbind may run once; it drops the
 * fragment reference and nulls the bound fields.
 */
package com.brarenix.smartpos.seller.products.add;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.storage.UploadTask;
import com.brarenix.smartpos.R;

import common.helper.SqlHelper;
import app.nav.AppData;
import app.nav.AppUtils;

import es.dmoral.toasty.Toasty;

import java.util.Objects;

/**
 * target is held only between construction and unbind; a null target means the bindings have
 * already been cleared.
 */
public class OnlineAddEditProductFrag_ViewBinding implements Unbinder {
    private OnlineAddEditProductFrag target;

    /**
     * Each view is looked up by id in source, and findRequiredView fails if the id is absent from
     * the inflated layout. Click handlers read fragment fields only when tapped, so
     * categoryDropdown and alertQntyTil, bound further down, are already set by then.
     */
    public OnlineAddEditProductFrag_ViewBinding(OnlineAddEditProductFrag target, View source) {
        this.target = target;
        target.productPhoto = Utils.findRequiredViewAsType(source, R.id.product_photo, "field 'productPhoto'", ImageView.class);

        View view2;
        view2 = Utils.findRequiredView(source, R.id.prodImgBtn, "field 'prodImgBtn' and method 'onViewClicked'");
        ImageView prodImgBtn = Utils.castView(view2, R.id.prodImgBtn, "field 'prodImgBtn'", ImageView.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Without CAMERA permission this tap only requests it under request code 100 and
                // does nothing else, so the user has to tap again once it is granted.
                if (target.getActivity().checkSelfPermission(Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    target.requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
                } else {
                    // With permission granted, the camera capture intent is started, and its
                    // result returns to the fragment's onActivityResult with request code 1888.
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    target.startActivityForResult(cameraIntent, 1888);
                }
            }
        });

        // toolbar, prodImgBtn and submitBtn are looked up only to check that they exist and have
        // the right type; they are not stored on the fragment.
        Toolbar toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.prodCodeTil = Utils.findRequiredViewAsType(source, R.id.barCodeTil, "field 'prodCodeTil'", TextInputLayout.class);
        target.prodNameTil = Utils.findRequiredViewAsType(source, R.id.prodNameTil, "field 'prodNameTil'", TextInputLayout.class);
        target.filledExposedDropdown = Utils.findRequiredViewAsType(source, R.id.filled_exposed_dropdown, "field 'filledExposedDropdown'", MaterialAutoCompleteTextView.class);
        target.unitTypetil = Utils.findRequiredViewAsType(source, R.id.unitTypetil, "field 'unitTypetil'", TextInputLayout.class);
        target.openingQntyTil = Utils.findRequiredViewAsType(source, R.id.openingQntyTil, "field 'openingQntyTil'", TextInputLayout.class);
        target.productBuyingPriceTil = Utils.findRequiredViewAsType(source, R.id.productBuyingPriceTil, "field 'productBuyingPriceTil'", TextInputLayout.class);
        target.productSellingPriceTil = Utils.findRequiredViewAsType(source, R.id.productSellingPriceTil, "field 'productSellingPriceTil'", TextInputLayout.class);

        View view3;
        view3 = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onSubmitViewClicked'");
        MaterialButton submitBtn = Utils.castView(view3, R.id.submitBtn, "field 'submitBtn'", MaterialButton.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every input is copied onto the fragment first, because the validation below and
                // addProduct, updateProduct and uploadImage read these fields. Only the product
                // name is trimmed here; the other text fields go through SqlHelper.getTextValue.
                target.productName = target.prodNameTil.getEditText().getText().toString().trim();
                target.productCode = SqlHelper.getTextValue(target.prodCodeTil);
                target.buyPrice = SqlHelper.getTextValue(target.productBuyingPriceTil);
                target.sellPrice = SqlHelper.getTextValue(target.productSellingPriceTil);
                target.openingQnty = SqlHelper.getTextValue(target.openingQntyTil);
                target.alertQnty = SqlHelper.getTextValue(target.alertQntyTil);
                // Unit type and category are taken from the dropdowns' current text rather than
                // from a selected position.
                target.unitType = target.filledExposedDropdown.getText().toString();
                target.categoryName = target.categoryDropdown.getText().toString();

                // Because && short-circuits, checking stops at the first call that returns false,
                // so later fields are not checked on that tap. The first six checks use
                // AppUtils.validateNotEmpty, and the two dropdowns use the fragment's own
                // validateNotEmpty.
                if (AppUtils.validateNotEmpty(target.getContext(), target.productName, target.prodNameTil)
                        && AppUtils.validateNotEmpty(target.getContext(), target.productCode, target.prodCodeTil)
                        && AppUtils.validateNotEmpty(target.getContext(), target.openingQnty, target.openingQntyTil)
                        && AppUtils.validateNotEmpty(target.getContext(), target.alertQnty, target.alertQntyTil)
                        && AppUtils.validateNotEmpty(target.getContext(), target.buyPrice, target.productBuyingPriceTil)
                        && AppUtils.validateNotEmpty(target.getContext(), target.sellPrice, target.productSellingPriceTil)
                        && target.validateNotEmpty(target.categoryName, target.categoryDropdown)
                        && target.validateNotEmpty(target.unitType, target.filledExposedDropdown)) {

                    // compare as decimals when the opening quantity parses as a number
                    String alertQntyStr = SqlHelper.getTextValue(target.alertQntyTil);
                    String openingQntyStr = SqlHelper.getTextValue(target.openingQntyTil);
                    // hasFraction becomes true whenever the opening quantity parses as a double,
                    // whole numbers such as "10" included, so the decimal branch handles every
                    // opening quantity that parses.
                    boolean hasFraction = false;

                    try {
                        double num = Double.parseDouble(openingQntyStr);
                        hasFraction = true;
                    } catch (NumberFormatException e) {
                        Log.d("bug_ss", Objects.requireNonNull(e.getMessage()));
                    }
                    if (!hasFraction) {
                        Log.d("bug_aa", "if");
                        // This branch runs only when the opening quantity failed to parse as a
                        // double, so the Integer.parseInt calls here fail too and the field is
                        // flagged.
                        int alertQnty;
                        int openingQnty;
                        try {
                            alertQnty = Integer.parseInt(alertQntyStr);
                            openingQnty = Integer.parseInt(openingQntyStr);
                        } catch (NumberFormatException e) {
                            target.openingQntyTil.setError("Enter a valid number");
                            target.openingQntyTil.requestFocus();
                            return;
                        }
                        // The test is strictly greater. An alert quantity of 5 with an opening
                        // quantity of 5 passes, while 6 against 5 shows the warning and stops the
                        // submit.
                        if (alertQnty > openingQnty) {
                            Toasty.warning(Objects.requireNonNull(target.getContext()), R.string.warning_alert_quantity, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        Log.d("bug_aa", "else");
                        double alertQnty;
                        try {
                            // Example: opening "10.5" with alert "12" both parse, and since 12 >
                            // 10.5 the warning shows and nothing is saved. Opening "5" with alert
                            // "x" reaches this point and flags the alert field instead.
                            alertQnty = Double.parseDouble(alertQntyStr);
                        } catch (NumberFormatException e) {
                            target.alertQntyTil.setError("Enter a valid number");
                            target.alertQntyTil.requestFocus();
                            return;
                        }
                        // This parse cannot throw, because the same string already parsed
                        // successfully above.
                        double openingQnty = Double.parseDouble(openingQntyStr);
                        if (alertQnty > openingQnty) {
                            Toasty.warning(Objects.requireNonNull(target.getContext()), R.string.warning_alert_quantity, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    // With a picked photo, the upload finishes first and uploadImage continues
                    // from its snapshot. A failed upload hides the loading view and shows the
                    // error.
                    if (target.imageInByte != null) {
                        target.showLoading(true);
                        // putBytes uploads the in-memory imageInByte to imageRef, so imageRef has
                        // to be set before submit whenever a photo is present.
                        UploadTask uploadTask = target.imageRef.putBytes(target.imageInByte);
                        uploadTask.addOnSuccessListener(taskSnapshot -> target.uploadImage(taskSnapshot));
                        uploadTask.addOnFailureListener(e -> {
                            target.showLoading(false);
                            // The fragment may be detached by the time the upload fails, so the
                            // toast is skipped when there is no context.
                            if (target.getContext() != null) {
                                Toasty.error(target.getContext(), String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        // With no photo to upload, a false AppData.isScanning adds a new product
                        // with an empty image URL. Otherwise the existing product is updated and
                        // keeps the image it already had, so target.product must be set in that
                        // case.
                        if (!AppData.isScanning) {
                            target.imageUrl = "";
                            target.addProduct();
                        } else {
                            target.imageUrl = target.product.getImg();
                            target.updateProduct();
                        }
                    }
                }
            }
        });

        // categoryTil is only checked for presence; the submit handler reads the dropdown inside
        // it.
        target.categoryDropdown = Utils.findRequiredViewAsType(source, R.id.category_dropdown, "field 'categoryDropdown'", MaterialAutoCompleteTextView.class);
        TextInputLayout categoryTil = Utils.findRequiredViewAsType(source, R.id.categoryTil, "field 'categoryTil'", TextInputLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollId, "field 'scrollView'", NestedScrollView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LinearLayout.class);

        View view7;

        view7 = Utils.findRequiredView(source, R.id.barScannerIv, "field 'barScannerIv' and method 'onBarScannerClicked'");
        ImageView barScannerIv = Utils.castView(view7, R.id.barScannerIv, "field 'barScannerIv'", ImageView.class);
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This uses the same permission gate and request code 100 as the photo button, so
                // both buttons share one permission-result path.
                if (target.getActivity().checkSelfPermission(Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    target.requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
                } else {
                    // The scanner views are fetched from rootView at tap time instead of being
                    // bound, so rootView must already be set when this runs.
                    RelativeLayout rlBarScanner = target.rootView.findViewById(R.id.rl_bar_scanner);
                    TextView closeTv = target.rootView.findViewById(R.id.closeTv);
                    ImageView barcodeIV = target.rootView.findViewById(R.id.barScannerIv);
                    rlBarScanner.setVisibility(View.VISIBLE);

                    // Each tap registers the decode callback and starts the camera preview. A
                    // decoded code is passed to onCodeScanned together with the scanner overlay.
                    target.scannerHelper.setDecodeCallback((code) -> target.onCodeScanned(rlBarScanner, code));
                    target.scannerHelper.startPreview();

                    // The close label's listener is set again on every tap and hands the overlay
                    // and the clicked view to hideScannerLayout.
                    closeTv.setOnClickListener(c -> target.hideScannerLayout(rlBarScanner, c));
                }
            }
        });

        target.alertQntyTil = Utils.findRequiredViewAsType(source, R.id.alertQntyTil, "field 'alertQntyTil'", TextInputLayout.class);

    }

    /**
     * A second unbind throws IllegalStateException because target was nulled by the first. Only
     * the fields assigned on the fragment are cleared; the click listeners stay attached to their
     * views.
     */
    @Override
    public void unbind() {
        OnlineAddEditProductFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.productPhoto = null;
        target.prodCodeTil = null;
        target.prodNameTil = null;
        target.filledExposedDropdown = null;
        target.unitTypetil = null;
        target.openingQntyTil = null;
        target.productBuyingPriceTil = null;
        target.productSellingPriceTil = null;
        target.categoryDropdown = null;
        target.scrollView = null;
        target.loadingView = null;
        target.alertQntyTil = null;
    }
}
