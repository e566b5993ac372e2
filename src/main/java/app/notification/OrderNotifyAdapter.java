/*
 * Shows each incoming order as a list row and colours it from a local SQLite table,
 * general_notification. getView looks up the order's key, parsed as an int, as _id in that table
 * to choose the background. A tap inserts the order into that table, places it in AppData, and
 * starts OrderNotifDetailsAct with the order fields as extras. The tap is what makes a stored row
 * exist, which changes the colour of that row on later redraws. Order keys must parse as decimal
 * ints for both paths.
 */
package app.notification;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.GenNotifModel;
import com.brarenix.smartpos.common.notification.OrderNotifDetailsAct;
import com.brarenix.smartpos.common.notification.OrderNotifyModel;

import app.db.dao.helper.DatabaseHelper;
import app.nav.AppData;

import java.util.ArrayList;
import java.util.List;

public class OrderNotifyAdapter extends ArrayAdapter<OrderNotifyModel> {
    public final Context context;
    public ArrayList<OrderNotifyModel> notifications = null;

    public OrderNotifyAdapter(Context context, ArrayList<OrderNotifyModel> notifications) {
        super(context, R.layout.notification_cell, notifications);
        this.context = context;
        this.notifications = notifications;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = layoutInflater.inflate(R.layout.notification_cell, parent, false);
        TextView notifTitle = rowView.findViewById(R.id.notiftitle);
        RelativeLayout wholeLinear = rowView.findViewById(R.id.wholeLin);

        OrderNotifyModel notify = notifications.get(position);

        notifTitle.setText("You have got an order from : " + notify.getCustomer_id());

        DatabaseHelper db = new DatabaseHelper(context);
        // Integer.parseInt throws NumberFormatException for a key that is not a decimal int.
        int n_id = Integer.parseInt(notify.getKey());

        List<GenNotifModel> lastNotifs = new ArrayList<>();

        String SELECT_QUERY = "SELECT * FROM general_notification WHERE _id = '" + n_id + "'";

        SQLiteDatabase writeDB = db.getWritableDatabase();
        // The loop collects every stored row with this id, but only the first one decides the
        // colour below.
        Cursor cursor = writeDB.rawQuery(SELECT_QUERY, null);
        if (cursor.moveToFirst()) {
            do {

                // loop till end
                GenNotifModel model = new GenNotifModel();
                model.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
                model.setCustomer_id(cursor.getString(cursor.getColumnIndex("_customer_id")));
                model.setOrder_no(cursor.getString(cursor.getColumnIndex("_order_no")));

                lastNotifs.add(model);
            } while (cursor.moveToNext());
        }
        // Each getView call opens and releases its own database connection before touching the
        // views.
        cursor.close();
        db.close();

        // Notifications without a stored record have not been opened yet
        if (lastNotifs.size()==0) {
            wholeLinear.setBackgroundColor(ContextCompat.getColor(context, R.color.btn_bg_grey));
        } else if (lastNotifs.get(0).getCustomer_id().equals(notify.getCustomer_id()) || lastNotifs.get(0).getOrder_no().equals(notify.getOrder_no())) {
            wholeLinear.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        } else {
            wholeLinear.setBackgroundColor(ContextCompat.getColor(context, R.color.grey_light));
        }

        wholeLinear.setOnClickListener(v -> {
            openOrderDetails(notify, position, v);
        });

        return rowView;
    }

    public void openOrderDetails(OrderNotifyModel notify, int position, View v) {
        // A fresh list replaces whatever AppData held, so the details screen receives only the
        // tapped order.
        AppData.orderNotifications = new ArrayList<>();
        AppData.orderNotifications.clear();

        DatabaseHelper db = new DatabaseHelper(context);
        int n_id = Integer.parseInt(notify.getKey());
        String customer_id = notify.getCustomer_id();
        String order_no = notify.getOrder_no();
        int payment_status = notify.getPayment_status();
        String tx_id = notify.getTx_id();

        SQLiteDatabase db2 = db.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("_id", n_id);
        values.put("_customer_id", customer_id);
        values.put("_order_no", order_no);
        values.put("_pay_status", payment_status);
        values.put("_tx_id", tx_id);
        // SQLiteDatabase.insert returns the new row id, or -1 on error, instead of throwing. The
        // details screen opens either way.
        long id = db2.insert("general_notification", null, values);
        db.close();
        assert(id) > 0;

        Intent intent = new Intent(context, OrderNotifDetailsAct.class);
        intent.putExtra("customer_id", notify.getCustomer_id());
        intent.putExtra("order_no", notify.getOrder_no());
        intent.putExtra("payment_status", notify.getPayment_status());
        intent.putExtra("tx_id", notify.getTx_id());
        AppData.orderNotifications.add(notify);
        // OrderProductsLoader uses this position as the child index of the user's order under the
        // order node.
        AppData.selectedCategoryIndex = position;
        context.startActivity(intent);
    }
}
