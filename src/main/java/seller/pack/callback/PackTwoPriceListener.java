package seller.pack.callback;

import com.brarenix.smartpos.seller.pack.PackageFrag;

import h.j.a.b.m.f_2;
import h.j.c.w.g_2;

import java.util.Objects;

/**
 * Receives the pack two price document and shows it as the monthly charge.
 */
public class PackTwoPriceListener implements f_2 {
    public final PackageFrag fragment;

    public PackTwoPriceListener(PackageFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void c(Object aObject) {
        g_2 snapshot = (g_2) aObject;
        // Stores the price in pack2Id; requireNonNull throws if the document has no price field.
        fragment.pack2Id = Objects.requireNonNull(snapshot.c("price")).toString();
        fragment.packTwoChargeTV.setText(String.format("BDT. %s/M", fragment.pack2Id));
    }
}
