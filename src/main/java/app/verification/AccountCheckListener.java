package app.verification;

import android.util.Log;
import android.widget.Toast;

import com.brarenix.smartpos.common.verification.VerificationMainActivity;

import h.j.a.b.m.OnCompleteListener;
import h.j.a.b.m.Task;
import h.j.c.w.DocumentSnapshot;

public class AccountCheckListener implements OnCompleteListener<DocumentSnapshot> {
    public final VerificationMainActivity verificationActivity;

    public AccountCheckListener(VerificationMainActivity activity) {
        verificationActivity = activity;
    }

    @Override
    public void a(Task<DocumentSnapshot> task) {
        if (task.q()) {
            DocumentSnapshot document = task.m();
            if (document.a()) {
                Log.d("check", "DocumentSnapshot data: " + document.e());
                document.c("pin").toString();
                Log.d("check", "user_exist");
                verificationActivity.pendingFlag = true;
                verificationActivity.openVerifyPhone("forget");
            } else {
                Log.d("check", "user_does_not_exist");
                verificationActivity.pendingFlag = false;
                Toast.makeText(verificationActivity, "No account found by this number!!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Log.d("check", "get failed with ", task.l());
        }
    }
}
