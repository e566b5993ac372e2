/*
 * Runs when an add-to-cart animation ends. It raises the stored cart count, writes the new count
 * into the textNotify view found in the adapter's root view, and shows a short toast. The start,
 * cancel and repeat callbacks do nothing.
 */
package app.adapter;

import android.animation.Animator;
import android.widget.TextView;
import android.widget.Toast;

import app.prefs.CartPrefs;

import com.brarenix.smartpos.R;

public class CategoryAnimatorListener implements Animator.AnimatorListener {
    public final OnlineProductAdapter adapter;

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The count is raised before it is read back, so the text shows the new total. For
        // example, 3 becomes 4.
        CartPrefs.increaseCount(adapter.context);
        ((TextView) adapter.rootView.findViewById(R.id.textNotify)).setText(String.valueOf(CartPrefs.getCount(adapter.context)));
        Toast.makeText(adapter.context, "Continue Shopping...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    public CategoryAnimatorListener(OnlineProductAdapter adapter) {
        this.adapter = adapter;
    }
}
