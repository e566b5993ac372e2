package app.pos.core.base.listener;

import com.brarenix.smartpos.common.activity.MainActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.prefs.PackagePrefs;
import app.prefs.SessionPrefs;

/**
 * Refreshes the cached package type from package/{id}/package_type when the main screen opens:
 * "2" and "3" map to themselves, any other value to 1; no package entry leaves it unchanged.
 */
public class RootValueListener implements ValueEventListener {
    public final MainActivity activity;

    public RootValueListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        DataSnapshot packageSnapshot = dataSnapshot.child("package").child(SessionPrefs.getUserId(activity));
        if (packageSnapshot.exists()) {
            // String.valueOf turns a missing value into "null", which falls through to Free (1). A
            // stored number 2 becomes "2" and matches.
            String pck = String.valueOf(packageSnapshot.child("package_type").getValue());
            if (pck.equals("2")) {
                PackagePrefs.setPackageType(activity, 2);
            } else if (pck.equals("3")) {
                PackagePrefs.setPackageType(activity, 3);
            } else {
                PackagePrefs.setPackageType(activity, 1);
            }
        }
    }

    /**
     * A cancelled read keeps the cached package type.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
