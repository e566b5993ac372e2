/*
 * Process-wide application object that initialises Firebase, applies the saved language and, when
 * a user phone is stored, keeps two Realtime Database listeners alive. One watches the latest
 * entry under notification and starts NotifService for an entry this phone has not marked seen.
 * The other watches the latest order under this phone's node, checks it against the local
 * general_notification table, and starts NotifService for an order not already recorded there.
 * Both rebuild their public lists from each snapshot before passing them in the service intent.
 */
package com.brarenix.smartpos.common.application;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.DisplayMetrics;
import android.util.Log;

import app.db.dao.helper.DatabaseHelper;
import com.brarenix.smartpos.common.lang.AppLangSessionManager;
import com.brarenix.smartpos.common.model.GenNotifModel;
import com.brarenix.smartpos.common.notification.NotifService;
import com.brarenix.smartpos.common.notification.NotificationPojo;
import app.prefs.SessionPrefs;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public class Application extends android.app.Application {
    /**
     * Rebuilt from scratch on every change of the notification query and sent whole to
     * NotifService under "notif_al".
     */
    public ArrayList<NotificationPojo> notificationList = new ArrayList<>();

    public DatabaseReference database;
    public String userPhone;
    /**
     * Same pattern for orders, sent under "order_notif_al".
     */
    public ArrayList<GenNotifModel> orderNotificationList = new ArrayList<>();


    @Override
    public void onCreate() {
        super.onCreate();
        // Firebase must be initialised before FirebaseDatabase.getInstance below.
        FirebaseApp.initializeApp(this);
        // Checking the language from session and changing the locale of the app
        if (!AppLangSessionManager.getLanguage(this).equals("")){
            // Unlike SplashActivity this updates the application's resources; an empty stored
            // language leaves the device locale.
            String lang = AppLangSessionManager.getLanguage(this);
            if (lang.equals("")){
                lang = "en";
            }
            Log.d("Support", ""+lang);
            Locale locale = new Locale(lang);
            Resources res = this.getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = locale;
            res.updateConfiguration(conf, dm);
        }

        database = FirebaseDatabase.getInstance().getReference();
        // An empty stored phone means no user yet, so neither listener is attached; onCreate
        // attaches them only at process start.
        userPhone = SessionPrefs.getUserPhone(this);

        if (!userPhone.equals("")){
            loadNotifications();
            loadOrderNotifications();
        }

    }

//    Attaching base context
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
    //    Load general notifications from firebase
    public final void loadNotifications() {
        // Attached with addValueEventListener, so it stays registered and fires again on every
        // change. orderByValue with limitToLast(1) keeps at most one child, so the loop below runs
        // zero or one time.
        if (!userPhone.equals(""))
            database.child("notification")
                    .orderByValue()
                    .limitToLast(1)
                    .addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot value) {
                            // Cleared first so the list reflects only the current snapshot; an
                            // empty or missing node leaves it empty and starts no service.
                            notificationList.clear();
                            if (value.exists()){
                                Log.d("gen_notify_snap", value.toString());

                                Iterator iterator = value.getChildren().iterator();

                                while (iterator.hasNext()){
                                    DataSnapshot snapshot =(DataSnapshot) iterator.next();
                                    String id = snapshot.getKey().toString();
                                    Log.d("notif_id", id);
                                    String title = snapshot.child("title").getValue().toString();
                                    String desc = snapshot.child("desc").getValue().toString();
                                    // The video id is optional and stays null when the child is
                                    // absent; title and desc are read unconditionally.
                                    String videoId = null;
                                    if (snapshot.child("youtube_video_id").exists())
                                        videoId = snapshot.child("youtube_video_id").getValue().toString();
                                    notificationList.add(new NotificationPojo(id, title, desc, videoId));

//                                    When the notification is not seen by the user it will send the notification
                                    if (!value.child(id).child("seen_by").child(userPhone).exists()){
                                        // A service start happens when seen_by has no child for
                                        // this phone. The intent carries the list built so far,
                                        // which here holds just this entry.
                                        Intent intent = new Intent(Application.this, NotifService.class);
                                        intent.putParcelableArrayListExtra("notif_al", notificationList);
                                        startService(intent);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError error) {
                        }
                    });
    }
    //    Load order specific notification from firebase
    public final void loadOrderNotifications() {
        // Listens on order/<userPhone>. limitToLast(1) with no explicit ordering keeps the child
        // with the greatest key, so at most one order is handled per change.
        database.child("order").child(userPhone)
                .limitToLast(1)
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot value) {
                        orderNotificationList.clear();
                        if (value.exists()){
                            Log.d("order_notify_snap", value.toString());

                            Iterator iterator = value.getChildren().iterator();
                            while (iterator.hasNext()){
                                DataSnapshot snapshot =(DataSnapshot) iterator.next();
                                String orderId = snapshot.getKey().toString();
                                Log.d("order_notify_id", orderId);

                                final String customerId = snapshot.child("customer_id").getValue().toString();
                                final String orderNo = snapshot.child("order_no").getValue().toString();
                                final int paymentStatus = snapshot.child("payment_status").getValue(Integer.class).intValue();
                                final String txId = snapshot.child("tx_id").getValue().toString();

                                // The order key is parsed as an int and reused as the local _id in
                                // the lookup below; payment_status was read as an Integer.
                                orderNotificationList.add(new GenNotifModel(Integer.parseInt(orderId) , customerId, orderNo, paymentStatus, txId));

//                                    When the order notification is not seen by the user it will send the notification
                                SQLiteOpenHelper db = new DatabaseHelper(Application.this);
                                // Each order opens its own DatabaseHelper and reads rows of
                                // general_notification whose _id equals the order key, keeping
                                // _id, _customer_id and _order_no.
                                ArrayList<GenNotifModel> gongs = new ArrayList<>();
                                Cursor cursor = db.getWritableDatabase().rawQuery("SELECT * FROM general_notification WHERE _id = '" + Integer.parseInt(orderId) + "'", null);
                                if (cursor.moveToFirst()) {
                                    do {
                                        GenNotifModel model = new GenNotifModel();
                                        model.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
                                        model.setCustomer_id(cursor.getString(cursor.getColumnIndex("_customer_id")));
                                        model.setOrder_no(cursor.getString(cursor.getColumnIndex("_order_no")));
                                        gongs.add(model);
                                    } while (cursor.moveToNext());
                                }
                                db.close();

                                Intent intent;
                                // No local row means unseen, so the service starts. With a row, it
                                // starts only when both customer id and order number differ from
                                // the first row. For example, stored "C1"/"O5" against incoming
                                // "C1"/"O6" differs in one field only, so the order is skipped by
                                // continue.
                                if (gongs.size()==0){
                                    intent = new Intent(Application.this, NotifService.class);
                                }else if (!gongs.get(0).getCustomer_id().equals(customerId) && !gongs.get(0).getOrder_no().equals(orderNo)){
                                    intent = new Intent(Application.this, NotifService.class);
                                }else{
                                    continue;
                                }
                                // The service receives the full order list, and the intent is
                                // marked with "from" = "order_notif".
                                intent.putParcelableArrayListExtra("order_notif_al", orderNotificationList);
                                intent.putExtra("from", "order_notif");
                                startService(intent);

                            }
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {

                    }
                });
    }
}
