/*
 * Failure callback of the download URL fetch after a document upload; it logs the exception and
 * shows the exception's message in a short toast.
 */
package app.pos.shared.util.listener;

import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.brarenix.smartpos.common.profile.EditProfileFrag;

/**
 * Tells the user that the uploaded document's URL could not be fetched.
 */
public class UploadFailureListener implements OnFailureListener {
    public final EditProfileFrag fragment;

    public UploadFailureListener(EditProfileFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e) {
        Log.d("upload_error", e.toString());
        // The toast uses the fragment's current context, looked up when the failure arrives.
        Toast.makeText(fragment.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
