package app.order.seller;

import android.widget.Toast;

import app.nav.AppUtils;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.buyer.order.OrderDetailsFrag;
import com.brarenix.smartpos.buyer.order.OrderPlacedFrag;

import h.j.a.b.m.d_2;
import h.j.a.b.m.i_2;

import j.a.a.e_2;

/**
 * On success, opens the confirmation screen. On failure, the user stays on the details screen with
 * a short toast.
 */
public class OrderPlacedListener implements d_2<Void> {
    public final OrderDetailsFrag detailsFrag;

    public OrderPlacedListener(OrderDetailsFrag detailsFrag) {
        this.detailsFrag = detailsFrag;
    }

    @Override
    public void a(i_2<Void> task) {
        if (task.q()) {
            AppUtils.openFragment(detailsFrag.i(), new OrderPlacedFrag());
        } else {
            e_2.c(detailsFrag.i(), R.string.order_failed_toast, Toast.LENGTH_SHORT, true).show();
        }
    }
}
