package app.listener;

import android.view.View;

import com.brarenix.smartpos.common.profile.EditProfileFrag;

/**
 * Submit button of the NID front side upload dialog: picks an image first (its button then reads
 * "Submit"), then uploads it as doc1.
 */
public class NidFrontSubmitListener implements View.OnClickListener {
    public final EditProfileFrag fragment;

    public NidFrontSubmitListener(EditProfileFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The button text is the state: any text other than exactly "Submit" opens the picker.
        // Request code 101 tells this pick apart from the doc2 and doc3 picks.
        if (fragment.doc1Button.getText().toString().equals("Submit")) {
            // Relies on doc1Ref, doc1Bytes and ppUploadDialog being filled by the earlier pick.
            fragment.uploadProfileImage(fragment.doc1Ref, "doc1", fragment.doc1Bytes, fragment.ppUploadDialog);
        } else {
            fragment.openImagePicker(101);
        }
    }
}
