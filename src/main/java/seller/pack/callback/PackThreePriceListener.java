/*
 * Success listener for a price document. It keeps the document's price field as text in the
 * fragment's pack3Id and shows it as a monthly BDT charge in packThreeChargeTV.
 */
package seller.pack.callback;

import com.brarenix.smartpos.seller.pack.PackageFrag;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.Objects;

public class PackThreePriceListener implements OnSuccessListener {
    public final PackageFrag fragment;

    public PackThreePriceListener(PackageFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object aObject) {
        DocumentSnapshot snapshot = (DocumentSnapshot) aObject;
        // If the document has no price field, requireNonNull throws here, and the label is left
        // unchanged.
        fragment.pack3Id = Objects.requireNonNull(snapshot.get("price")).toString();
        fragment.packThreeChargeTV.setText(String.format("BDT. %s/M", fragment.pack3Id));
    }
}
