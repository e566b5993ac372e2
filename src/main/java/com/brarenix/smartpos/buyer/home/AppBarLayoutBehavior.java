/*
 * App bar behaviour that stops a fling once the app bar can move no further. Both nested-scroll
 * callbacks pass a vertical distance to handleNestedScroll. It compares the current offset with
 * the two limits: 0 when fully expanded, and minus the total scroll range when fully collapsed.
 * Pre-scroll calls super first, so the normal app bar movement is applied before the check.
 */
package com.brarenix.smartpos.buyer.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.core.view.ViewCompat;

public class AppBarLayoutBehavior extends AppBarLayout.Behavior {

    public AppBarLayoutBehavior() {
    }

    /**
     * Constructor used when the behaviour is declared through layout attributes.
     */
    public AppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout parent,
                  @NonNull AppBarLayout child,
                  @NonNull View target, int dx, int dy,
                  @NonNull int[] consumed, int type) {
        super.onNestedPreScroll(parent, child, target, dx, dy, consumed, type);
        // Runs after super, so the offset read in handleNestedScroll already includes this
        // pre-scroll's movement.
        handleNestedScroll(dy, child, target, type);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                  @NonNull AppBarLayout child,
                  @NonNull View target, int dxConsumed, int dyConsumed,
                  int dxUnconsumed, int dyUnconsumed,
                  int type) {
        // Only the vertical distance the target could not consume is checked here.
        handleNestedScroll(dyUnconsumed, child, target, type);
    }

    public final void handleNestedScroll(int nestedScrollAxes,
                                   @NonNull AppBarLayout child,
                                   @NonNull View target, int type) {
        // type 1 is a non-touch (fling) scroll
        if (type == 1) {
            int currentOffset = getTopAndBottomOffset();
            // The first parameter is a signed vertical distance, not an axis mask. Example: with a
            // scroll range of 200, an offset of -200 and dy 15, the bar is collapsed and the fling
            // stops; at offset -120 the fling continues.
            final boolean expanded =
                    (nestedScrollAxes < 0 && currentOffset == 0) ||
                            (nestedScrollAxes > 0 && currentOffset == -child.getTotalScrollRange());
            if (expanded) {
                // Prevent further nested scrolls as we are already fully expanded or collapsed
                ViewCompat.stopNestedScroll(target, 1);
            }
        }
    }
}
