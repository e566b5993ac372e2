/*
 * A click listener that does nothing, shared through the single instance built in the static
 * initializer; the private constructor stops other instances being made.
 */
package app.adapter;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener instance;

    private NoOpClickListener() {

    }

    @Override
    public final void onClick(View view) {
    }

    static {
        NoOpClickListener listener = new NoOpClickListener();
        instance = listener;
    }
}
