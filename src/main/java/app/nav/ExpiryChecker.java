package app.nav;

import androidx.appcompat.app.AlertDialog;

import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.seller.pack.PackageFrag;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import app.prefs.PackagePrefs;
import app.prefs.SessionPrefs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Package expiry check on package/{seller phone}. A paid package (type 2 or 3, the sign-up trial
 * included) whose end_date ("yyyy/MM/dd") is before today, or missing or unreadable, falls back to
 * the Free package (type 1, local database) until it is bought or renewed again. Every change of the
 * package is cached at once, so the storage mode follows a switch made while the app runs.
 */
public class ExpiryChecker implements ValueEventListener {
    public final MainActivity activity;

    public ExpiryChecker(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // With no snapshot or no package_type, the cached type is left as it was and nothing is
        // written back.
        if (!dataSnapshot.exists() || dataSnapshot.child("package_type").getValue() == null) {
            return;
        }
        String packageType = dataSnapshot.child("package_type").getValue().toString();
        // Any other type, for example "1" or "5", is cached as Free with no dialog and no database
        // write.
        if (!packageType.equals("2") && !packageType.equals("3")) {
            PackagePrefs.setPackageType(activity, 1);
            return;
        }

        String endDate = null;
        // Starts true so that a missing end_date counts as expired.
        boolean expired = true;
        if (dataSnapshot.child("end_date").getValue() != null) {
            endDate = dataSnapshot.child("end_date").getValue().toString();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            try {
                Date end = sdf.parse(endDate);
                // AppUtils.getCurrentDate must return the yyyy/MM/dd form, or this throws and the
                // package counts as expired.
                Date today = sdf.parse(AppUtils.getCurrentDate());
                // The package stays only when isWithinRange(today, end) holds.
                expired = !activity.isWithinRange(today, end);
            } catch (ParseException e) {
                expired = true;
            }
        }
        if (!expired) {
            PackagePrefs.setPackageType(activity, Integer.parseInt(packageType));
            return;
        }

        // Written as the string "1" to match the string checks above. A listener on this node
        // fires again with "1" and takes the early Free branch, so the dialog is not repeated.
        FirebaseDatabase.getInstance().getReference().child("package").child(SessionPrefs.getSellerPhone(activity))
                .child("package_type").setValue("1");
        PackagePrefs.setPackageType(activity, 1);

        new AlertDialog.Builder(activity)
                .setTitle("Package expired")
                .setMessage("Your package ended on " + endDate + ". Your shop is now on the Free package; renew to go online again.")
                .setPositiveButton("Renew", (dialog, which) ->
                        AppUtils.replaceFragmentWithBackStack(activity, new PackageFrag()))
                .setNegativeButton("OK", null)
                .show();
    }

    /**
     * A cancelled read leaves the cached package type unchanged.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
