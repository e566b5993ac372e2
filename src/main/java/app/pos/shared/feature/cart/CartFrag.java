package app.pos.shared.feature.cart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brarenix.smartpos.R;

import app.nav.AppUtils;
import app.prefs.CartPrefs;

/**
 * Buyer cart screen: shows how many items were put in the cart; the toolbar goes back.
 */
public class CartFrag extends Fragment {

    /**
     * The system recreates the fragment through this constructor, so any inputs have to come from
     * arguments or prefs.
     */
    public CartFrag() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cart, container, false);
        AppUtils.hideToolbar();
        AppUtils.setupToolbarHome(rootView, getActivity());
        TextView cartCountTv = rootView.findViewById(R.id.cart_count_tv);
        // Read once when the view is created, so the count does not change while the screen is
        // shown. It is 0 if nothing was ever added.
        cartCountTv.setText(String.valueOf(CartPrefs.getCount(getContext())));
        return rootView;
    }
}
