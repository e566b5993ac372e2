/*
 * Success listener for a price document. It keeps the document's price field as text in pack2Id
 * and shows it in packTwoChargeTV.
 */
package seller.pack.callback;

import com.brarenix.smartpos.seller.pack.PackageFrag;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.Objects;

public class PackTwoPriceListener implements OnSuccessListener {
    public final PackageFrag fragment;

    public PackTwoPriceListener(PackageFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object aObject) {
        DocumentSnapshot snapshot = (DocumentSnapshot) aObject;
        // A missing price field makes requireNonNull throw before the label is touched.
        fragment.pack2Id = Objects.requireNonNull(snapshot.get("price")).toString();
        // A price of 500 is shown as "BDT. 500/M".
        fragment.packTwoChargeTV.setText(String.format("BDT. %s/M", fragment.pack2Id));
    }
}
