/*
 * Copies full_name and email from a loaded Firestore profile document into the payment fragment's
 * fields and its name and email inputs.
 */
package app.payment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

public class ProfileLoadListener implements OnCompleteListener<DocumentSnapshot> {
    public final AmarPayFragment fragment;

    public ProfileLoadListener(AmarPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        // A failed load or a missing document changes nothing; each field is copied only when it
        // holds a non-null string, so a missing one leaves its input as it was.
        if (task.isSuccessful()) {

            DocumentSnapshot document = task.getResult();
            if (document.exists()) {
                String nameHolder = document.get("full_name", String.class);
                if (nameHolder != null) {
                    fragment.fullName = document.get("full_name", String.class);
                    fragment.customerNameInput.setText(fragment.fullName);
                }
                String emailHolder = document.get("email", String.class);
                if (emailHolder != null) {
                    fragment.email = document.get("email", String.class);
                    fragment.customerEmailInput.setText(fragment.email);
                }
            }
        }
    }
}
