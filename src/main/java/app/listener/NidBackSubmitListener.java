package app.listener;

import android.view.View;

import com.brarenix.smartpos.common.profile.EditProfileFrag;

/**
 * Submit button of the NID back side upload dialog: picks an image first (its button then reads
 * "Submit"), then uploads it as doc2.
 */
public class NidBackSubmitListener implements View.OnClickListener {
    public final EditProfileFrag fragment;

    public NidBackSubmitListener(EditProfileFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The button text is the state: any text other than exactly "Submit" opens the picker.
        // Request code 1010 tells this pick apart from the doc1 and doc3 picks.
        if (fragment.doc2Button.getText().toString().equals("Submit")) {
            // Relies on doc2Ref, doc2Bytes and cpUploadDialog being filled by the earlier pick.
            fragment.uploadProfileImage(fragment.doc2Ref, "doc2", fragment.doc2Bytes, fragment.cpUploadDialog);
        } else {
            fragment.openImagePicker(1010);
        }
    }
}
