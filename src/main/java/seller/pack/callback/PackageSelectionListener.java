/*
 * Reads the signed-in user's package entry from a Realtime Database snapshot and highlights the
 * matching package card on the fragment. For package type "2" or "3", it fills that card, turns
 * its texts and arrow white, calls PackageFrag.fetchPackageStatus with that number and shows its
 * end-date label. Any other type highlights pack one instead. The chosen type is then stored in
 * currentPack.
 */
package seller.pack.callback;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.seller.pack.PackageFrag;

import app.prefs.SessionPrefs;
import com.google.firebase.database.ValueEventListener;

public class PackageSelectionListener implements ValueEventListener {
    public final PackageFrag fragment;

    public PackageSelectionListener(PackageFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataChange(com.google.firebase.database.DataSnapshot aDataSnapshot) {
        // The snapshot must be a parent node containing package/<user id>; without that entry
        // nothing changes and currentPack keeps its old value.
        if(aDataSnapshot.child("package").child(SessionPrefs.getUserId(fragment.getContext())).exists()) {
            String pack = aDataSnapshot.child("package")
                    .child(SessionPrefs.getUserId(fragment.getContext())).child("package_type")
                    .getValue().toString();
            String selectedPack;
            // Only the chosen card is restyled; the other cards keep whatever styling they already
            // had.
            if (pack.equals("2")) {
                selectedPack = "2";
                fragment.pack2.setBackground(ContextCompat.getDrawable(fragment.getContext(), R.drawable.square_filled_bg));

                fragment.packTwoHeaderTV.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.white));
                fragment.packTwoChargeTV.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.white));
                fragment.packTwoDateTv.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.white));
                fragment.packTwoText1TV.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.white));
                fragment.packTwoText2Tv.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.white));

                fragment.rightArrow2.setImageResource(R.drawable.ic_baseline_chevron_right_24_white);
                PackageFrag.fetchPackageStatus(fragment, 2);
                fragment.packTwoDateTv.setVisibility(View.VISIBLE);
            } else if (pack.equals("3")) {
                selectedPack = "3";
                fragment.pack3.setBackground(ContextCompat.getDrawable(fragment.getContext(), R.drawable.square_filled_bg));

                fragment.packThreeHeaderTV.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.white));
                fragment.packThreeChargeTV.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.white));
                fragment.packThreeDateTv.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.white));
                fragment.packThreeText1TV.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.white));
                fragment.packThreeText2Tv.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.white));

                fragment.rightArrow3.setImageResource(R.drawable.ic_baseline_chevron_right_24_white);
                PackageFrag.fetchPackageStatus(fragment, 3);
                fragment.packThreeDateTv.setVisibility(View.VISIBLE);
            } else {
                selectedPack = "1";
                fragment.pack1.setBackground(ContextCompat.getDrawable(fragment.getContext(), R.drawable.square_filled_bg));
                PackageFrag.highlightPackOne(fragment);
            }
            fragment.currentPack = selectedPack;
        }

    }

    /**
     * Cancelled reads are ignored, leaving the cards and currentPack as they were.
     */
    @Override
    public void onCancelled(com.google.firebase.database.DatabaseError error) {

    }
}
