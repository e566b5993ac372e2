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
import com.brarenix.smartpos.common.pref.SessionPrefs;

import h.j.c.r.a;
import h.j.c.r.b;
import h.j.c.r.e_2;
import h.j.c.r.h_2;
import h.j.c.r.s;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public class Application extends android.app.Application {
    public ArrayList<NotificationPojo> notificationList = new ArrayList<>();

    public e_2 database;
    public String userPhone;
    public ArrayList<GenNotifModel> orderNotificationList = new ArrayList<>();


    @Override
    public void onCreate() {
        super.onCreate();
        // Checking the language from session and changing the locale of the app
        if (!AppLangSessionManager.getLanguage(this).equals("")){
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

        database = h_2.a().b();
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
        if (!userPhone.equals(""))
            database.h("notification")
                    .g()
                    .e(1)
                    .c(new s() {
                        @Override
                        public void b(a value) {
                            notificationList.clear();
                            if (value.b()){
                                Log.d("gen_notify_snap", value.toString());

                                Iterator iterator = value.c().iterator();

                                while (iterator.hasNext()){
                                    a snapshot =(a) iterator.next();
                                    String id = snapshot.d().toString();
                                    Log.d("notif_id", id);
                                    String title = snapshot.a("title").e().toString();
                                    String desc = snapshot.a("desc").e().toString();
                                    String videoId = null;
                                    if (snapshot.a("youtube_video_id").b())
                                        videoId = snapshot.a("youtube_video_id").e().toString();
                                    notificationList.add(new NotificationPojo(id, title, desc, videoId));

//                                    When the notification is not seen by the user it will send the notification
                                    if (!value.a(id).a("seen_by").a(userPhone).b()){
                                        Intent intent = new Intent(Application.this, NotifService.class);
                                        intent.putParcelableArrayListExtra("notif_al", notificationList);
                                        startService(intent);
                                    }
                                }
                            }
                        }

                        @Override
                        public void a(b error) {
                        }
                    });
    }
    //    Load order specific notification from firebase
    public final void loadOrderNotifications() {
        database.h("order").h(userPhone)
                .e(1)
                .c(new s() {
                    @Override
                    public void b(a value) {
                        if (value.b()){
                            Log.d("order_notify_snap", value.toString());

                            Iterator iterator = value.c().iterator();
                            while (iterator.hasNext()){
                                a snapshot =(a) iterator.next();
                                String orderId = snapshot.d().toString();
                                Log.d("order_notify_id", orderId);

                                final String customerId = snapshot.a("customer_id").e().toString();
                                final String orderNo = snapshot.a("order_no").e().toString();
                                final int paymentStatus = h.j.c.r.w.z0.n.a.b(snapshot.a("payment_status").a_4.c.getValue(), Integer.class).intValue();
                                final String txId = snapshot.a("tx_id").e().toString();

                                orderNotificationList.add(new GenNotifModel(Integer.parseInt(orderId) , customerId, orderNo, paymentStatus, txId));

//                                    When the order notification is not seen by the user it will send the notification
                                SQLiteOpenHelper db = new DatabaseHelper(Application.this);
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
                                if (gongs.size()==0){
                                    intent = new Intent(Application.this, NotifService.class);
                                }else if (!gongs.get(0).getCustomer_id().equals(customerId) && !gongs.get(0).getOrder_no().equals(orderNo)){
                                    intent = new Intent(Application.this, NotifService.class);
                                }else{
                                    continue;
                                }
                                intent.putParcelableArrayListExtra("order_notif_al", orderNotificationList);
                                intent.putExtra("from", "order_notif");
                                startService(intent);

                            }
                        }
                    }

                    @Override
                    public void a(b error) {

                    }
                });
    }
}
