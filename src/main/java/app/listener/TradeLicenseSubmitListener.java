package app.listener;

import android.view.View;

import com.brarenix.smartpos.common.profile.EditProfileFrag;

/**
 * Submit button of the trade licence upload dialog: picks an image first (its button then reads
 * "Submit"), then uploads it as doc3.
 */
public class TradeLicenseSubmitListener implements View.OnClickListener {
    public final EditProfileFrag fragment;

    public TradeLicenseSubmitListener(EditProfileFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The button text is the state: any text other than exactly "Submit" opens the picker.
        // Request code 10101 tells this pick apart from the doc1 and doc2 picks.
        if (fragment.doc3Button.getText().toString().equals("Submit")) {
            // Relies on doc3Ref, doc3Bytes and docUploadDialog being filled by the earlier pick.
            fragment.uploadProfileImage(fragment.doc3Ref, "doc3", fragment.doc3Bytes, fragment.docUploadDialog);
        } else {
            fragment.openImagePicker(10101);
        }
    }
}
