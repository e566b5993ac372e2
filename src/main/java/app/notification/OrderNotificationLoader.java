package app.notification;

import android.util.Log;

import androidx.annotation.NonNull;

import com.brarenix.smartpos.common.notification.NotificationActivity;
import com.brarenix.smartpos.common.notification.OrderNotifyModel;
import com.brarenix.smartpos.common.notification.OrderProductModel;

import h.j.c.r.a;
import h.j.c.r.b;
import h.j.c.r.s;

import java.util.ArrayList;

/**
 * Rebuilds the order notification list from a snapshot whose direct children are orders.
 */
public class OrderNotificationLoader implements s {

    public final NotificationActivity activity;

    public OrderNotificationLoader(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(@NonNull a snapshot) {
        activity.orderNotifyList.clear();

        if(snapshot.b()) {
            Log.d("order_notify_snap", snapshot.toString());
            for(a child : snapshot.c()) {
                String key = child.d().toString();
                Log.d("order_notify_id", key);

                String customerId = child.a("customer_id").e().toString();

                String order_no = child.a("order_no").e().toString();

                // payment_status is converted to Integer and unboxed into an int, so a missing
                // value fails here.
                int payment_status = h.j.c.r.w.z0.n.a.b(child.a("payment_status").a_4.c.getValue(), Integer.class);

                String tx_id = child.a("tx_id").e().toString();

                ArrayList<OrderProductModel> products = new ArrayList<>();

                // Each product child becomes an OrderProductModel; an order with no products gets
                // an empty list.
                for (a prods : child.a("products").c()) {
                    Log.d("prodSnap", prods.toString());
                    products.add(h.j.c.r.w.z0.n.a.b(prods.a_4.c.getValue(), OrderProductModel.class));

                }

                activity.orderNotifyList.add(new OrderNotifyModel(key, customerId, order_no, payment_status, tx_id, products));
                // A new adapter is set after every order is added, so the list updates once per
                // child.
                OrderNotifyAdapter notificAdapter = new OrderNotifyAdapter(activity, activity.orderNotifyList);
                activity.listViewOrder.setAdapter(notificAdapter);
                notificAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void a(@NonNull b databaseError) {

    }
}
