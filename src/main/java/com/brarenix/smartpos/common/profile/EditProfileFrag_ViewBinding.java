/*
 * Connects an edit-profile fragment to the views of its inflated layout and gives its buttons
 * their click behaviour. The constructor stores each view in a field of the target fragment, which
 * is the state that every click handler reads and writes later. The submit handler copies the form
 * text into the fragment's fields, checks them in a fixed order, fills in placeholder values and
 * then starts the profile-image upload. Three document buttons each open a dialog that holds a
 * fresh upload layout and its own submit listener. The cover and profile-photo buttons pass the
 * clicked view back to the fragment's own onViewClicked.
 */
package com.brarenix.smartpos.common.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.listener.NidBackSubmitListener;
import app.listener.NidFrontSubmitListener;
import app.listener.TradeLicenseSubmitListener;
import app.prefs.SessionPrefs;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.brarenix.smartpos.R;
import com.squareup.picasso.Picasso;
import lib.dialog.LibDialog;

/**
 * All of the binding and listener setup runs in the constructor, so a new instance has already
 * changed the target's fields.
 */
public class EditProfileFrag_ViewBinding implements Unbinder {


  /**
   * Each findRequired lookup throws if the layout lacks the id, and the quoted field name appears
   * in that error message.
   */
  public EditProfileFrag_ViewBinding(final EditProfileFrag target, View source) {
    target.fullNameTil = Utils.findRequiredViewAsType(source, R.id.full_name_til, "field 'fullNameTil'",
            TextInputLayout.class);
    target.shopNameEnTil = Utils.findRequiredViewAsType(source, R.id.shop_name_til, "field 'shopNameEnTil'",
            TextInputLayout.class);

    MaterialAutoCompleteTextView filledExposedDropdown = Utils.findRequiredViewAsType(source, R.id.filled_exposed_dropdown, "field 'filledExposedDropdown'",
            MaterialAutoCompleteTextView.class);
    target.shopTypeTil = Utils.findRequiredViewAsType(source, R.id.shopTypeTil, "field 'shopTypeTil'",
            TextInputLayout.class);
    target.shopAddressTil = Utils.findRequiredViewAsType(source, R.id.shopAddressTil, "field 'shopAddressTil'",
            TextInputLayout.class);

    target.tradeLicenseTil = Utils.findRequiredViewAsType(source, R.id.tradeLicenseTil, "field 'tradeLicenseTil'",
            TextInputLayout.class);
    target.nidNoTil = Utils.findRequiredViewAsType(source, R.id.nidNoTil, "field 'nidNoTil'",
            TextInputLayout.class);

    View view = Utils.findRequiredView(source, R.id.SubmitBtn, "field 'SubmitBtn' and method 'onViewClicked'");
    MaterialButton submitBtn = Utils.castView(view, R.id.SubmitBtn, "field 'SubmitBtn'", MaterialButton.class);
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap does not start
    // two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View finder) {
        // Some fields read here, such as emailTil, bankNameTil, shopNameBnTil and refIdTil, are
        // bound further down in this constructor. That works only because a click can arrive after
        // the constructor has returned.
        target.fullName = target.fullNameTil.getEditText().getText().toString();
        target.shopNameEn = target.shopNameEnTil.getEditText().getText().toString();
        target.shopNameBn = target.shopNameBnTil.getEditText().getText().toString();

        target.shopTypeTil.getEditText().getText().toString();
        target.shopAddress = target.shopAddressTil.getEditText().getText().toString();
        target.email = target.emailTil.getEditText().getText().toString();
        target.tradeLicenseNo = target.tradeLicenseTil.getEditText().getText().toString();
        target.nidNo = target.nidNoTil.getEditText().getText().toString();
        target.bankName = target.bankNameTil.getEditText().getText().toString();
        target.bankAccountType = target.bankAcTypeTil.getEditText().getText().toString();
        target.bankAccountNo = target.bankAcNoTil.getEditText().getText().toString();
        target.branchName = target.branchTil.getEditText().getText().toString();
        target.referenceId = target.refIdTil.getEditText().getText().toString();


        // This holds the field that will get focus after a failed check. A TextInputLayout is a
        // LinearLayout, so any of the checked inputs fits here.
        LinearLayout fv = null;
        // Only the first failing check acts. For example, an empty full name sets that error and
        // skips the shop checks entirely, even when they would fail as well.
        if (target.fullName.isEmpty()) {
          target.fullNameTil.setError(target.getString(R.string.cant_be_empty));
          fv = target.fullNameTil;
        } else if (SessionPrefs.getUserType(target.getActivity()) == 1
            && target.shopNameEn.isEmpty()) {
          target.shopNameEnTil.setError(target.getString(R.string.cant_be_empty));
          fv = target.shopNameEnTil;
        } else if (target.isSellerSignUp && target.selectedShopType.equals(target.getString(R.string.select_type))) {
          Toast.makeText(target.getActivity(), R.string.select_shop_type_toast, Toast.LENGTH_SHORT).show();
          return;
        } else if (target.isSellerSignUp && target.shopAddress.isEmpty()) {
          target.shopAddressTil.setError(target.getString(R.string.cant_be_empty));
          fv = target.shopAddressTil;
        } else {
          // For user type 0, the four shop values are replaced with "Undefined" whatever was
          // typed. So a customer who typed "Corner Store" as the shop name still saves
          // "Undefined".
          if (SessionPrefs.getUserType(target.getActivity()) == 0) {
            target.shopNameEn = "Undefined";
            target.shopNameBn = "Undefined";
            target.selectedShopType = "Undefined";
            target.shopAddress = "Undefined";
          }
          // Bank fields are optional. An empty entry becomes "Undefined", and an empty reference
          // id becomes "0", so none of these values is saved as an empty string.
          if (target.bankName.isEmpty()) target.bankName = "Undefined";
          if (target.bankAccountType.isEmpty()) target.bankAccountType = "Undefined";
          if (target.bankAccountNo.isEmpty()) target.bankAccountNo = "Undefined";
          if (target.branchName.isEmpty()) target.branchName = "Undefined";
          if (target.referenceId.isEmpty()) target.referenceId = "0";
          // The loading state is shown before the upload is started, and the upload begins with
          // the profile-picture reference and bytes under the tag "pp".
          target.showLoading(true);
          target.uploadImage(target.ppRef, target.ppBytes, "pp");
        }

        // fv is still null when validation passed or the shop-type toast returned early, so focus
        // moves only when a field error was set.
        if (fv != null)
          fv.requestFocus();
      }
    });
    target.emailTil = Utils.findRequiredViewAsType(source, R.id.emailTil, "field 'emailTil'",
            TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.UploadNidBtn, "field 'UploadNidBtn' and method 'onNidUploadClicked'");
    target.UploadNidBtn = Utils.castView(view, R.id.UploadNidBtn, "field 'UploadNidBtn'", MaterialButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View finder) {
        // Every click inflates a new layout, so the target's doc1 fields always point at the views
        // of the most recently opened dialog.
        View uploadLayout = target.getLayoutInflater().inflate(R.layout.layout_document_upload, null);
        target.doc1ImageView = uploadLayout.findViewById(R.id.nidFrontIv);
        // An earlier front-side image is loaded into the preview only when its URL is neither null
        // nor empty.
        if (target.doc1Url != null && !target.doc1Url.equals(""))
          Picasso.get()
                  .load(target.doc1Url)
                  .into(target.doc1ImageView, null);
        // This lookup searches the inflated dialog layout rather than the fragment's root view, so
        // it finds the dialog's own submit button and not the form's button with the same id.
        target.doc1Button = uploadLayout.findViewById(R.id.SubmitBtn);
        LibDialog.Builder dialogBuilder = new LibDialog.Builder(target.getActivity());
        dialogBuilder.title = "Upload Front Side!";
        dialogBuilder.message = "Front side size must be 700X500 px";
        dialogBuilder.view = uploadLayout;
        // All four spacings are set to zero so the upload layout fills the dialog's content area.
        dialogBuilder.viewSpacingLeft = 0;
        dialogBuilder.viewSpacingRight = 0;
        dialogBuilder.viewSpacingTop = 0;
        dialogBuilder.viewSpacingBottom = 0;
        // The dialog is stored on the target so that code holding the target, such as the submit
        // listener, can reach it later.
        target.ppUploadDialog = dialogBuilder.show();

        // The front-side listener receives the whole fragment and works through the doc1 fields
        // that were just assigned.
        target.doc1Button.setOnClickListener(new NidFrontSubmitListener(target));
      }

    });
    view = Utils.findRequiredView(source, R.id.UploadNidBackBtn, "field 'UploadNidBackBtn' and method 'onNidBackClicked'");
    target.UploadNidBackBtn = Utils.castView(view, R.id.UploadNidBackBtn, "field 'UploadNidBackBtn'", MaterialButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View finder) {
        // The back-side flow repeats the front-side steps with its own layout and the doc2 fields,
        // but it does not preload an earlier image.
        View uploadLayout = target.getLayoutInflater().inflate(R.layout.layout_nid_back_upload, null);
        target.doc2ImageView = uploadLayout.findViewById(R.id.nidBackIv);
        target.doc2Button = uploadLayout.findViewById(R.id.SubmitBtn);
        LibDialog.Builder dialogBuilder = new LibDialog.Builder(target.getActivity());
        dialogBuilder.title = "Upload Back Side!";
        dialogBuilder.message = "Back side size must be 700X500 px";
        dialogBuilder.view = uploadLayout;
        dialogBuilder.viewSpacingLeft = 0;
        dialogBuilder.viewSpacingRight = 0;
        dialogBuilder.viewSpacingTop = 0;
        dialogBuilder.viewSpacingBottom = 0;
        target.cpUploadDialog = dialogBuilder.show();

        target.doc2Button.setOnClickListener(new NidBackSubmitListener(target));
      }
    });
    // The trade-licence flow follows the same pattern with the doc3 fields, and its size hint
    // differs from that of the two NID dialogs.
    view = Utils.findRequiredView(source, R.id.UploadtradeBtn, "field 'UploadtradeBtn' and method 'onTradeUploadClicked'");
    target.UploadtradeBtn = Utils.castView(view, R.id.UploadtradeBtn, "field 'UploadtradeBtn'", MaterialButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View finder) {
        View uploadLayout = target.getLayoutInflater().inflate(R.layout.layout_trade_upload, null);
        target.doc3ImageView = uploadLayout.findViewById(R.id.tradeIv);
        target.doc3Button = uploadLayout.findViewById(R.id.SubmitBtn);
        LibDialog.Builder dialogBuilder = new LibDialog.Builder(target.getActivity());
        dialogBuilder.title = "Upload Trade License!";
        dialogBuilder.message = "Trade License image size must be 700X1200 px";
        dialogBuilder.view = uploadLayout;
        dialogBuilder.viewSpacingLeft = 0;
        dialogBuilder.viewSpacingRight = 0;
        dialogBuilder.viewSpacingTop = 0;
        dialogBuilder.viewSpacingBottom = 0;
        target.docUploadDialog = dialogBuilder.show();

        target.doc3Button.setOnClickListener(new TradeLicenseSubmitListener(target));
      }
    });
    target.bankNameTil = Utils.findRequiredViewAsType(source, R.id.bankNameTil, "field 'bankNameTil'",
            TextInputLayout.class);
    target.bankAcTypeTil = Utils.findRequiredViewAsType(source, R.id.bankAcTypeTil, "field 'bankAcTypeTil'",
            TextInputLayout.class);
    target.bankAcNoTil = Utils.findRequiredViewAsType(source, R.id.bankAcNoTil, "field 'bankAcNoTil'",
            TextInputLayout.class);
    target.branchTil = Utils.findRequiredViewAsType(source, R.id.branchTil, "field 'branchTil'",
            TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.coverChangeBtn, "field 'coverChangeBtn' and method 'onViewClicked'");
    target.coverChangeBtn = Utils.castView(view, R.id.coverChangeBtn, "field 'coverChangeBtn'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The handler forwards the clicked view, so the fragment's onViewClicked tells the cover
        // and profile-photo buttons apart by view id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ppChangeBtn, "field 'ppChangeBtn' and method 'onViewClicked'");
    target.ppChangeBtn = Utils.castView(view, R.id.ppChangeBtn, "field 'ppChangeBtn'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.shopCpIv = Utils.findRequiredViewAsType(source, R.id.header_cover_image, "field 'shopCpIv'", ImageView.class);
    target.shopPpIv = Utils.findRequiredViewAsType(source, R.id.shop_profile_photo, "field 'shopPpIv'", ImageView.class);
    target.shopNameBnTil = Utils.findRequiredViewAsType(source, R.id.shop_name_bn_til, "field 'shopNameBnTil'",
            TextInputLayout.class);
    target.editParent = Utils.findRequiredViewAsType(source, R.id.editParent, "field 'editParent'", LinearLayout.class);
    // Views that are stored only in locals still go through a required lookup, so the layout must
    // contain them or binding fails.
    LottieAnimationView imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", LottieAnimationView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LinearLayout.class);
    target.uploadingStatus = Utils.findRequiredViewAsType(source, R.id.uploadingStatus, "field 'uploadingStatus'", TextView.class);
    target.shopTypeSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'shopTypeSpinner'", Spinner.class);
    target.geoLocTil = Utils.findRequiredViewAsType(source, R.id.geoLocTil, "field 'geoLocTil'", TextInputLayout.class);
    target.latTil = Utils.findRequiredViewAsType(source, R.id.latTil, "field 'latTil'", TextInputLayout.class);
    target.longiTil = Utils.findRequiredViewAsType(source, R.id.longiTil, "field 'longiTil'", TextInputLayout.class);
    target.llBankDetails = Utils.findRequiredViewAsType(source, R.id.ll_bank_details, "field 'llBankDetails'", LinearLayout.class);
    target.toolbarNameTv = Utils.findRequiredViewAsType(source, R.id.toolbarNameTv, "field 'toolbarNameTv'", TextView.class);
    target.mobNbTil = Utils.findRequiredViewAsType(source, R.id.mobNbTil, "field 'mobNbTil'", TextInputLayout.class);
    target.skipTv = Utils.findRequiredViewAsType(source, R.id.skipTv, "field 'skipTv'", TextView.class);
    target.refIdTil = Utils.findRequiredViewAsType(source, R.id.refIdTil, "field 'refIdTil'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
  }

}
