/*
 * Rebuilds the activity's order notification list from a Realtime Database snapshot whose direct
 * children are orders. Each child becomes an OrderNotifyModel with its product list. The list is
 * cleared first, so each change replaces earlier contents.
 */
package app.notification;

import android.util.Log;

import androidx.annotation.NonNull;

import com.brarenix.smartpos.common.notification.NotificationActivity;
import com.brarenix.smartpos.common.notification.OrderNotifyModel;
import com.brarenix.smartpos.common.notification.OrderProductModel;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class OrderNotificationLoader implements ValueEventListener {

    public final NotificationActivity activity;

    public OrderNotificationLoader(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        activity.orderNotifyList.clear();

        if(snapshot.exists()) {
            Log.d("order_notify_snap", snapshot.toString());
            for(DataSnapshot child : snapshot.getChildren()) {
                String key = child.getKey().toString();
                Log.d("order_notify_id", key);

                // customer_id, order_no and tx_id must be present because toString is called on
                // each value. payment_status is unboxed from an Integer, so it must hold a number.
                String customerId = child.child("customer_id").getValue().toString();

                String order_no = child.child("order_no").getValue().toString();

                int payment_status = child.child("payment_status").getValue(Integer.class);

                String tx_id = child.child("tx_id").getValue().toString();

                ArrayList<OrderProductModel> products = new ArrayList<>();

                // Each product child is mapped onto OrderProductModel by the database's bean
                // mapping. A missing products node gives an empty list.
                for (DataSnapshot prods : child.child("products").getChildren()) {
                    Log.d("prodSnap", prods.toString());
                    products.add(prods.getValue(OrderProductModel.class));

                }

                activity.orderNotifyList.add(new OrderNotifyModel(key, customerId, order_no, payment_status, tx_id, products));
                // A fresh adapter is set inside the loop, so a snapshot with five orders sets the
                // adapter five times. The last adapter holds all five entries.
                OrderNotifyAdapter notificAdapter = new OrderNotifyAdapter(activity, activity.orderNotifyList);
                activity.listViewOrder.setAdapter(notificAdapter);
                notificAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
