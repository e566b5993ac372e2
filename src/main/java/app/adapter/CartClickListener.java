/*
 * Starts the fly-to-cart animation when a product row is tapped: the row's copyIcon image flies
 * onto the cart layout found in the adapter's root view, and a CategoryAnimatorListener built on
 * the same adapter receives the animation end.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brarenix.smartpos.R;

import app.anim.CartAnimator;

import java.lang.ref.WeakReference;

public class CartClickListener implements View.OnClickListener {
    public final OnlineProductAdapter owner;
    public final OnlineProductAdapter.ProductViewHolder holder;

    public CartClickListener(OnlineProductAdapter owner, OnlineProductAdapter.ProductViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ImageView targetImg = holder.copyIcon;
        // Getting reference to target view
        RelativeLayout cartLayout = (RelativeLayout) owner.rootView.findViewById(R.id.cartRelativeLayout);

        CartAnimator animator = new CartAnimator();
        // start() reads the activity back from this reference, so it must be set before start()
        // runs.
        animator.activityRef = new WeakReference<>(owner.activity);
        animator.setStartView(targetImg);
        animator.duration = 1000;
        animator.setEndView(cartLayout);
        animator.listener = new CategoryAnimatorListener(owner);

        animator.start();
    }

}
