/*
 * At startup, reads the signed-in user's package type from the snapshot and stores it in
 * PackagePrefs as 1, 2 or 3. If the user has no package entry, the stored value is left unchanged.
 */
package app.startup;

import app.prefs.PackagePrefs;
import app.prefs.SessionPrefs;

import com.brarenix.smartpos.common.activity.SplashActivity;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class SplashPackageListener implements ValueEventListener {
    public final SplashActivity activity;

    public SplashPackageListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }

    @Override
    public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
        if (dataSnapshot.child("package").child(SessionPrefs.getUserId(activity)).exists()) {
            String pck = dataSnapshot.child("package").child(SessionPrefs.getUserId(activity)).child("package_type").getValue().toString();
            // Only the strings "2" and "3" map to 2 and 3. Any other value, such as "5", is stored
            // as 1.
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
