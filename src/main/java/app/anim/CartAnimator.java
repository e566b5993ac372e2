/*
 * Builds the fly-to-cart effect over the activity's decor view. The fields are set first:
 * activityRef, the two views, duration and listener. start() then copies the source image into a
 * new view in the window, animates that copy and removes it at the end. Each start() adds its own
 * copy, so runs can overlap.
 */
package app.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

/**
 * "Fly to cart": a copy of the source image moves onto the target view over duration ms, then
 * listener is told the animation ended.
 */
public class CartAnimator {
    public WeakReference<Activity> activityRef;
    public int duration;
    public Animator.AnimatorListener listener;
    public ImageView sourceView;
    public RelativeLayout targetView;

    public void setStartView(ImageView view) {
        sourceView = view;
    }

    public void setSourceView(ImageView view) {
        sourceView = view;
    }

    public void setEndView(RelativeLayout view) {
        targetView = view;
    }

    public void setTargetView(RelativeLayout view) {
        targetView = view;
    }

    public void start() {
        Activity activity = activityRef.get();
        // The decor view spans the whole window, so coordinates from getLocationInWindow can serve
        // directly as the copy's X and Y.
        final ViewGroup overlay = (ViewGroup) activity.getWindow().getDecorView();

        int[] from = new int[2];
        sourceView.getLocationInWindow(from);
        int[] to = new int[2];
        targetView.getLocationInWindow(to);

        final ImageView flyingView = new ImageView(activity);
        flyingView.setImageDrawable(sourceView.getDrawable());
        overlay.addView(flyingView, new ViewGroup.LayoutParams(sourceView.getWidth(), sourceView.getHeight()));
        flyingView.setX(from[0]);
        flyingView.setY(from[1]);

        AnimatorSet set = new AnimatorSet();
        // Position and scale run together. For example, from (40, 300) to (600, 80) the copy
        // travels 560 px right and 220 px up while shrinking to a tenth of its size around its
        // centre.
        set.playTogether(
                ObjectAnimator.ofFloat(flyingView, View.X, from[0], to[0]),
                ObjectAnimator.ofFloat(flyingView, View.Y, from[1], to[1]),
                ObjectAnimator.ofFloat(flyingView, View.SCALE_X, 1f, 0.1f),
                ObjectAnimator.ofFloat(flyingView, View.SCALE_Y, 1f, 0.1f));
        // Milliseconds; a negative value makes AnimatorSet throw IllegalArgumentException.
        set.setDuration(duration);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                overlay.removeView(flyingView);
            }
        });
        // Added after the removal listener; both are told when the set ends.
        set.addListener(listener);
        set.start();
    }
}
