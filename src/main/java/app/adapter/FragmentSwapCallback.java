package app.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import e.m.a.e_2;
import e.m.a.k_2;
import e.m.a.s;

import h.j.i.p_2;
import h.k.a.a;
import h.k.a.b;

import java.util.List;

/**
 * Error callback: shows the message, removes the scanner fragment, and swaps the progress view for
 * the success layout.
 */
public class FragmentSwapCallback implements a {
    @Override
    public void b(List<p_2> list) {
    }

    @Override
    public void a(b error) {
        Toast.makeText(owner.context, error.a.a, Toast.LENGTH_SHORT).show();
        k_2 fragmentManager = (k_2)((e_2)owner.context).getSupportFragmentManager();
        s transaction = (new e.m.a.a(fragmentManager));
        transaction.h(owner.scanner);
        // The transaction is committed before the layouts change visibility.
        transaction.d();
        successLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
    }

    public FragmentSwapCallback(ProductSaleAdapter owner, LinearLayout successLayout, FrameLayout progressLayout) {
        this.owner = owner;
        this.successLayout = successLayout;
        this.progressLayout = progressLayout;
    }
    public final ProductSaleAdapter owner;
    public final LinearLayout successLayout;
    public final FrameLayout progressLayout;
}
