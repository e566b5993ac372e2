/*
 * Carries the profile form's values from the moment the upload started until its download URL
 * arrives. It then passes those values, the dialog and the URL to the fragment in one call.
 */
package app.pos.shared.util.listener;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.brarenix.smartpos.common.profile.EditProfileFrag;

import lib.dialog.LibDialog;

/**
 * Hands the uploaded document's download URL, with the profile values read at upload time, to
 * EditProfileFrag.onDocumentUploaded.
 */
public class UploadSuccessListener implements OnSuccessListener<Uri> {
    public final EditProfileFrag fragment;
    /**
     * These values are captured once in the constructor, so later edits in the form do not change
     * what onDocumentUploaded receives.
     */
    public final String path, fullName, shopNameEn, shopNameBn, shopAddress, email, tradeLicenseNo, nidNo,
            bankName, bankAccountType, bankAccountNo, branchName, referenceId;
    /**
     * Passed on unchanged to the fragment along with the other values.
     */
    public final LibDialog docUploadDialog;

    public UploadSuccessListener(EditProfileFrag fragment, String path, String fullName, String shopNameEn, String shopNameBn,
                                 String shopAddress, String email, String tradeLicenseNo, String nidNo, String bankName,
                                 String bankAccountType, String bankAccountNo, String branchName, String referenceId,
                                 LibDialog docUploadDialog) {
        this.fragment = fragment;
        this.path = path;
        this.fullName = fullName;
        this.shopNameEn = shopNameEn;
        this.shopNameBn = shopNameBn;
        this.shopAddress = shopAddress;
        this.email = email;
        this.tradeLicenseNo = tradeLicenseNo;
        this.nidNo = nidNo;
        this.bankName = bankName;
        this.bankAccountType = bankAccountType;
        this.bankAccountNo = bankAccountNo;
        this.branchName = branchName;
        this.referenceId = referenceId;
        this.docUploadDialog = docUploadDialog;
    }

    @Override
    public void onSuccess(Uri uri) {
        // The argument order must match onDocumentUploaded's parameters. All of these values are
        // Strings, so a swap would still compile. The URL is added last.
        fragment.onDocumentUploaded(path, fullName, shopNameEn, shopNameBn, shopAddress, email, tradeLicenseNo, nidNo,
                bankName, bankAccountType, bankAccountNo, branchName, referenceId, docUploadDialog, uri);
    }
}
