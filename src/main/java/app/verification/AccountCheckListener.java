/*
 * Checks whether a phone number has an account document in Firestore and sets the verification
 * activity's pendingFlag to match. When the document is found it opens phone verification with the
 * "forget" argument; otherwise it shows a toast saying no account exists. A failed lookup is only
 * logged and leaves pendingFlag as it was.
 */
package app.verification;

import android.util.Log;
import android.widget.Toast;

import com.brarenix.smartpos.common.verification.VerificationMainActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

public class AccountCheckListener implements OnCompleteListener<DocumentSnapshot> {
    public final VerificationMainActivity verificationActivity;

    public AccountCheckListener(VerificationMainActivity activity) {
        verificationActivity = activity;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            if (document.exists()) {
                Log.d("check", "DocumentSnapshot data: " + document.getData());
                document.get("pin").toString();
                Log.d("check", "user_exist");
                // The flag is set before openVerifyPhone so that the verification step sees an
                // existing account.
                verificationActivity.pendingFlag = true;
                verificationActivity.openVerifyPhone("forget");
            } else {
                Log.d("check", "user_does_not_exist");
                // Cleared so that a previous positive check does not carry over to this number.
                verificationActivity.pendingFlag = false;
                Toast.makeText(verificationActivity, "No account found by this number!!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Log.d("check", "get failed with ", task.getException());
        }
    }
}
