/*
 * Confirms an accepted order by showing the order text passed as "order_id" with an animation;
 * okClick opens MainActivity and finishes this screen.
 */
package com.brarenix.smartpos.common.notification;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;

public class OrderAcceptedAct extends AppCompatActivity {
    @BindView(R.id.orderIdTv)
    public TextView orderIdTv;
    @BindView(R.id.imageView)
    public LottieAnimationView imageView;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_accept);
        ButterKnife.bind(this);

        // OrderNotifDetailsAct passes its whole order label text, so any prefix in that label is
        // shown as it is.
        orderIdTv.setText(getIntent().getStringExtra("order_id"));
    }

    public void okClick(View view) {
        Intent intent = new Intent(OrderAcceptedAct.this, MainActivity.class);
        startActivity(intent);
        // Finishing here keeps the confirmation screen out of the back stack once MainActivity is
        // open.
        finish();
    }
}
