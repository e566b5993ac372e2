package products.callback;

import com.brarenix.smartpos.seller.products.add.OnlineAddEditProductFrag;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.Objects;

/**
 * Suggests the next product code from the stored last code.
 */
public class ProductCodeListener implements OnSuccessListener {
    public final OnlineAddEditProductFrag fragment;

    public ProductCodeListener(OnlineAddEditProductFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object aObject) {
        DocumentSnapshot snapshot = (DocumentSnapshot) aObject;
        // A products document made by adding a category first has no code yet: the field keeps
        // its first code then.
        if (snapshot.exists() && snapshot.get("last_product_code") != null) {
            // parseInt throws if the stored value is not a whole number.
            fragment.lastProductCode = Integer.parseInt(Objects.requireNonNull(snapshot.get("last_product_code")).toString());
            // Example: a last code of 41 fills the field with 42.
            fragment.prodCodeTil.getEditText().setText(String.valueOf(fragment.lastProductCode + 1));
        }
    }
}
