/*
 * After the renewed package record is written, confirms the payment with a toast and opens
 * SplashActivity from the fragment. A failed write shows nothing and leaves the user on the
 * payment screen.
 */
package app.payment;

import android.content.Intent;
import android.widget.Toast;

import com.brarenix.smartpos.common.activity.SplashActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class RenewSuccessListener implements OnCompleteListener<Void> {
    public final AmarPayFragment fragment;

    public RenewSuccessListener(AmarPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            es.dmoral.toasty.Toasty.success(fragment.getContext(), "Payment successfully completed", Toast.LENGTH_SHORT).show();
            fragment.startActivity(new Intent(fragment.getContext(), SplashActivity.class));
        }
    }
}
