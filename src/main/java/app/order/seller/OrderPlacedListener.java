/*
 * Reacts to the end of the order write. On success it opens the order-placed screen; on failure it
 * shows an error toast. Its context comes from detailsFrag at the moment the task completes, not
 * when the listener is created.
 */
package app.order.seller;

import android.widget.Toast;

import app.nav.AppUtils;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.buyer.order.OrderDetailsFrag;
import com.brarenix.smartpos.buyer.order.OrderPlacedFrag;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import es.dmoral.toasty.Toasty;

public class OrderPlacedListener implements OnCompleteListener<Void> {
    public final OrderDetailsFrag detailsFrag;

    public OrderPlacedListener(OrderDetailsFrag detailsFrag) {
        this.detailsFrag = detailsFrag;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            AppUtils.openFragment(detailsFrag.getContext(), new OrderPlacedFrag());
        } else {
            Toasty.error(detailsFrag.getContext(), R.string.order_failed_toast, Toast.LENGTH_SHORT, true).show();
        }
    }
}
