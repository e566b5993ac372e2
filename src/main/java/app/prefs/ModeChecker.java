package app.prefs;

import android.content.Context;

/**
 * Storage mode of the data screens, from the cached package type: 1 reads and writes the local
 * database, 2 and 3 go to Firestore. Until the start screen has cached it, the type is the one
 * every new account gets (3, the one-month trial).
 */
public class ModeChecker {

    public static int getMode(Context context) {
        // Same Session key that PackagePrefs writes, with 3 as the default.
        return SessionPrefs.getPrefs(context).getInt("package_type", 3);
    }

    /**
     * All these getters return the same cached package type.
     */
    public static int getStorageMode(Context context) {
        return getMode(context);
    }

    public static int getPackType(Context context) {
        return getMode(context);
    }

    public static int getUserType(Context context) {
        return getMode(context);
    }
}
