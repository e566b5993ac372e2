package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Number of items the buyer has put in the cart, shown on the cart badge.
 */
public class CartPrefs {

    public static int getCount(Context context) {
        // Returns 0 until increaseCount has run once.
        return context.getSharedPreferences("Cart", Context.MODE_PRIVATE).getInt("cart_count", 0);
    }

    /**
     * Same value as getCount.
     */
    public static int getCartCount(Context context) {
        return getCount(context);
    }

    public static void increaseCount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("Cart", Context.MODE_PRIVATE);
        // apply() updates the in-memory value at once, so a getCount right after sees the new
        // count.
        prefs.edit().putInt("cart_count", prefs.getInt("cart_count", 0) + 1).apply();
    }
}
