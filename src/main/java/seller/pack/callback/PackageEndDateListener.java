/*
 * Realtime Database listener that shows a package's end date on the package fragment. The package
 * number given at construction decides which label, two or three, receives the date.
 */
package seller.pack.callback;

import com.brarenix.smartpos.seller.pack.PackageFrag;

import com.google.firebase.database.ValueEventListener;

public class PackageEndDateListener implements ValueEventListener {
    /**
     * Only 2 and 3 update a label; any other value still reads the date but shows nothing.
     */
    public final int packageNumber;
    public final PackageFrag fragment;

    public PackageEndDateListener(PackageFrag fragment, int packageNumber) {
        this.fragment = fragment;
        this.packageNumber = packageNumber;
    }

    /**
     * Cancelled reads are ignored, so the date label keeps its previous text.
     */
    @Override
    public void onCancelled(com.google.firebase.database.DatabaseError error) {

    }

    @Override
    public void onDataChange(com.google.firebase.database.DataSnapshot aDataSnapshot) {
        if (aDataSnapshot.exists()) {
            String endDate = aDataSnapshot.child("end_date").getValue().toString();
            if (packageNumber == 2) {
                fragment.packTwoDateTv.setText(String.format("End date:  %s", endDate));
            }
            if (packageNumber == 3) {
                fragment.packThreeDateTv.setText(String.format("End date:  %s", endDate));
            }
        }
    }
}
