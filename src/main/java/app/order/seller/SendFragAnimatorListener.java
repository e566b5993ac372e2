/*
 * Works like CategoryAnimatorListener, but for the order send screen. When the add-to-cart
 * animation ends, it raises the stored cart count, writes it into sendFrag.cartCountTv, and shows
 * a toast. The other three callbacks do nothing.
 */
package app.order.seller;

import android.animation.Animator;
import android.widget.Toast;

import app.prefs.CartPrefs;

import com.brarenix.smartpos.buyer.order.OrderSendFrag;

public class SendFragAnimatorListener implements Animator.AnimatorListener {
    public final OrderSendFrag sendFrag;

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The count is read back after it is raised, so the text shows the updated value.
        CartPrefs.increaseCount(sendFrag.getContext());
        sendFrag.cartCountTv.setText(String.valueOf(CartPrefs.getCount(sendFrag.getContext())));
        Toast.makeText(sendFrag.getContext(), "Continue Shopping...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    public SendFragAnimatorListener(OrderSendFrag sendFrag) {
        this.sendFrag = sendFrag;
    }
}
