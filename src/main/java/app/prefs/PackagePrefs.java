package app.prefs;

import android.content.Context;

/**
 * Caches the package type read from package/{id}/package_type: 1 = Free (local database),
 * 2 = Gold, 3 = Platinum (both Firestore). Read back through ModeChecker.
 */
public class PackagePrefs {

    public static void setPackageType(Context context, int packageType) {
        // Same Session key ModeChecker reads. apply() makes it visible to reads at once.
        SessionPrefs.getPrefs(context).edit().putInt("package_type", packageType).apply();
    }
}
