package com.brarenix.smartpos.common.lang;

import android.content.Context;

/**
 * UI language chosen in the drawer ("bn", "en"); "" until one is chosen.
 */
public class AppLangSessionManager {

    public static String getLanguage(Context context) {
        // Returns "" when no language has been saved yet.
        return context.getSharedPreferences("AppLang", Context.MODE_PRIVATE).getString("language", "");
    }

    public static void setLanguage(Context context, String language) {
        // apply writes to disk in the background. A following getLanguage already sees the new
        // value.
        context.getSharedPreferences("AppLang", Context.MODE_PRIVATE).edit().putString("language", language).apply();
    }
}
