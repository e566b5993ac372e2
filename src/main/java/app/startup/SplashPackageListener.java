package app.startup;

import app.prefs.PackagePrefs;
import app.prefs.UserPrefs;

import com.brarenix.smartpos.common.activity.SplashActivity;

import h.j.c.r.b;
import h.j.c.r.s;

/**
 * Caches the user's package type from the snapshot. Values "2" and "3" map to themselves and any
 * other value maps to 1. If the user has no package entry, the stored type is left unchanged.
 */
public class SplashPackageListener implements s {
    public final SplashActivity activity;

    public SplashPackageListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b databaseError) {
    }

    @Override
    public void b(h.j.c.r.a dataSnapshot) {
        if (dataSnapshot.a("package").a(UserPrefs.getUserId(activity)).b()) {
            // toString here throws if package_type exists but holds no value.
            String pck = dataSnapshot.a("package").a(UserPrefs.getUserId(activity)).a("package_type").e().toString();
            if (pck.equals("2")) {
                PackagePrefs.setPackageType(activity, 2);
            } else if (pck.equals("3")) {
                PackagePrefs.setPackageType(activity, 3);
            } else {
                PackagePrefs.setPackageType(activity, 1);
            }
        }
    }
}
