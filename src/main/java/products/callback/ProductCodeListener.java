package products.callback;

import com.brarenix.smartpos.seller.products.add.OnlineAddEditProductFrag;

import h.j.a.b.m.f_2;
import h.j.c.w.g_2;

import java.util.Objects;

/**
 * Suggests the next product code from the stored last code.
 */
public class ProductCodeListener implements f_2 {
    public final OnlineAddEditProductFrag fragment;

    public ProductCodeListener(OnlineAddEditProductFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void c(Object aObject) {
        g_2 snapshot = (g_2) aObject;
        if (snapshot.a()) {
            // parseInt throws if the stored value is not a whole number, and requireNonNull throws
            // if it is absent.
            fragment.lastProductCode = Integer.parseInt(Objects.requireNonNull(snapshot.c("last_product_code")).toString());
            // Example: a last code of 41 fills the field with 42.
            fragment.prodCodeTil.getEditText().setText(String.valueOf(fragment.lastProductCode + 1));
        }
    }
}
