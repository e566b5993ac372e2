package app.payment;

import android.content.Intent;
import android.widget.Toast;

import com.brarenix.smartpos.common.activity.SplashActivity;

import h.j.a.b.m.OnCompleteListener;
import h.j.a.b.m.Task;

public class RenewSuccessListener implements OnCompleteListener<Void> {
    public final AmarPayFragment fragment;

    public RenewSuccessListener(AmarPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Task<Void> task) {
        if (task.q()) {
            j.a.a.e_2.g(fragment.i(), "Payment successfully completed", Toast.LENGTH_SHORT).show();
            fragment.D0(new Intent(fragment.i(), SplashActivity.class));
        }
    }
}
