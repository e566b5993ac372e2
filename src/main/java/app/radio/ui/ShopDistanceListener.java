/*
 * Handles a successful fetch of the "profile" collection for LocalShopFragment. It converts each
 * document to a ShopItem, keeps those whose coordinates lie within range of the fragment's stored
 * position, and appends them to the fragment's shopItems. It writes directly into the fragment's
 * fields and static adapter, and it ends by hiding the fragment's loading view whether or not
 * anything matched.
 */
package app.radio.ui;

import android.location.Location;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.QuerySnapshot;
import com.brarenix.smartpos.common.model.ShopItem;

import java.util.List;

public class ShopDistanceListener implements OnSuccessListener {
    /**
     * Held until the Firestore task delivers. Its latitude, longitude, shopItems and shopList are
     * read and written directly.
     */
    private final LocalShopFragment fragment;

    public ShopDistanceListener(LocalShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object obj) {
        // The task result must be a QuerySnapshot. Because the listener uses the raw
        // OnSuccessListener type, this cast is the only check.
        QuerySnapshot documentSnapshots = (QuerySnapshot) obj;
        if (!documentSnapshots.isEmpty()) {
            List<ShopItem> shopItems = documentSnapshots.toObjects(ShopItem.class);
            for (int i = 0; i < shopItems.size(); i++) {
                // Shops with null or empty coordinates are skipped, and so is every shop while the
                // fragment has no position yet.
                if (shopItems.get(i).getLati() != null && shopItems.get(i).getLongi() != null && !shopItems.get(i).getLati().equals("") && !shopItems.get(i).getLongi().equals("")) {
                    if (!shopItems.get(i).getLati().isEmpty() && !shopItems.get(i).getLongi().isEmpty() && !this.fragment.latitude.isEmpty() && !this.fragment.longitude.isEmpty()) {
                        Log.d("distance", "inflated");
                        Location locationA = new Location("locationA");
                        // Coordinate strings must parse as decimals. Text such as "n/a" makes
                        // parseDouble throw NumberFormatException, which ends the loop.
                        locationA.setLatitude(Double.parseDouble(shopItems.get(i).getLati()));
                        locationA.setLongitude(Double.parseDouble(shopItems.get(i).getLongi()));
                        Location locationB = new Location("locationA");
                        locationB.setLatitude(Double.parseDouble(this.fragment.latitude));
                        locationB.setLongitude(Double.parseDouble(this.fragment.longitude));
                        // distanceTo returns metres. A shop 2500 m away passes the check below,
                        // while one at exactly 3000 m does not.
                        double distance = (double) locationA.distanceTo(locationB);
                        Log.d("distance", String.valueOf(distance));
                        // only shops closer than 3000 metres are listed
                        if (distance < 3000.0d) {
                            ShopItem shopItem = (ShopItem) shopItems.get(i);
                            this.fragment.shopItems.add(shopItem);
                            // A new adapter over the same list is installed for each match, so the
                            // latest adapter covers every shop appended so far.
                            LocalShopFragment.adapter = new ShopAdapter(this.fragment.getActivity(), this.fragment.shopItems);
                            this.fragment.shopList.setAdapter(LocalShopFragment.adapter);
                        }
                    }
                }
            }
            // Loading is turned off here for a non-empty collection; an empty result turns it off
            // below.
            fragment.showLoading(false);
            return;
        }
        // An empty collection still ends the loading state, leaving the list as loadProfiles
        // cleared it.
        Log.d("profile_error", "onSuccess: LIST EMPTY");
        fragment.showLoading(false);
    }
}
