package app.collection.submit;

import android.view.View;

import com.brarenix.smartpos.seller.sale.collection.CollectionFrag;
import com.brarenix.smartpos.seller.sale.customer.CustomerListFrag;

import app.nav.AppUtils;

import java.util.HashMap;

/**
 * Toolbar back of the collection screen: returns to the customer list it was picked from.
 */
public class BackClickListener implements View.OnClickListener {
    public final CollectionFrag collectionFrag;

    public BackClickListener(CollectionFrag collectionFrag) {
        this.collectionFrag = collectionFrag;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> args = new HashMap<>();
        // Sent in the "hashmap" argument that replaceFragmentWithArgs sets; "buyerDue" is the
        // value this screen hands to CustomerListFrag.
        args.put("from", "buyerDue");
        AppUtils.replaceFragmentWithArgs(collectionFrag.getContext(), new CustomerListFrag(), args);
    }
}
