package seller.pack.callback;

import com.brarenix.smartpos.seller.pack.PackageFrag;

import h.j.c.r.s;

/**
 * Shows a package end date in the date view of the pack number given at construction.
 */
public class PackageEndDateListener implements s {
    public final int packageNumber;
    public final PackageFrag fragment;

    public PackageEndDateListener(PackageFrag fragment, int packageNumber) {
        this.fragment = fragment;
        this.packageNumber = packageNumber;
    }

    @Override
    public void a(h.j.c.r.b error) {

    }

    @Override
    public void b(h.j.c.r.a aDataSnapshot) {
        // Missing snapshots leave the date text untouched.
        if (aDataSnapshot.b()) {
            String endDate = aDataSnapshot.a("end_date").e().toString();
            // Numbers other than 2 or 3 write nowhere.
            if (packageNumber == 2) {
                fragment.packTwoDateTv.setText(String.format("End date:  %s", endDate));
            }
            if (packageNumber == 3) {
                fragment.packThreeDateTv.setText(String.format("End date:  %s", endDate));
            }
        }
    }
}
