/*
 * Posts a local notification each time the service is started with an intent. On Android O and
 * later it first registers two channels that use the app's notification tone. An intent with a
 * "from" extra then produces an order notification on the second channel, and any other intent
 * produces a general notification on the first. Either notification opens NotificationActivity
 * when tapped. For a general notification it also records in the Realtime Database that the
 * current user has seen it.
 */
package com.brarenix.smartpos.common.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.database.FirebaseDatabase;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.GenNotifModel;

import app.prefs.SessionPrefs;

import java.util.ArrayList;

public class NotifService extends Service {
    /**
     * Overwritten from the "notif_al" extra on each general start; only element 0 is read.
     */
    public ArrayList<NotificationPojo> notificationList = new ArrayList<>();
    /**
     * Overwritten from the "order_notif_al" extra on each order start; only element 0 is read.
     */
    public ArrayList<GenNotifModel> genNotifList = new ArrayList<>();

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service does its work through start commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Re-creating an existing channel on a later start does not change its sound or
        // importance, so these settings count only when the channel is first made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "channel1";
            // The tone is addressed as an android.resource URI built from the package name and the
            // raw resource id.
            Uri attr = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getApplicationContext().getPackageName() + "/" + R.raw.notification_tone);

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            // "channel1" carries the general notifications posted in the else branch below.
            NotificationChannel channel = new NotificationChannel(id, "channel_id", NotificationManager.IMPORTANCE_MAX);
            channel.setDescription("This is channel 1");
            channel.setSound(attr, audioAttributes);

            NotificationManager nManager = getSystemService(NotificationManager.class);
            nManager.createNotificationChannel(channel);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id2 = "channel2";
            Uri attr = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getApplicationContext().getPackageName() + "/" + R.raw.notification_tone);

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            // "channel2" carries the order notifications; apart from id, name and description it
            // is set up like channel1.
            NotificationChannel channel = new NotificationChannel(id2, "channel_id_2", NotificationManager.IMPORTANCE_MAX);
            channel.setDescription("This is channel 2");
            channel.setSound(attr, audioAttributes);

            NotificationManager nManager = getSystemService(NotificationManager.class);
            nManager.createNotificationChannel(channel);

        }


        // A sticky restart after the process was killed brings no intent, so there is nothing to post.
        if (intent == null) {
            return START_STICKY;
        }

        // Only the presence of "from" chooses the order branch; its value is not read. The sender
        // must put a non-empty list under "order_notif_al", since a missing extra gives null and
        // get(0) on an empty list throws.
        if (intent.hasExtra("from")){
            genNotifList = (ArrayList<GenNotifModel>) intent.getSerializableExtra("order_notif_al");
            String customer_id = genNotifList.get(0).getCustomer_id();
            String order_no = genNotifList.get(0).getOrder_no();

            //creating an intent on click
            Intent intent2 = new Intent(NotifService.this, NotificationActivity.class);
            // Request code 0 with the same flags means this pending intent matches the general one, and
            // the existing one is reused. As a result, both open NotificationActivity without a
            // "from" extra.
            PendingIntent pendingIntent = PendingIntent.getActivity(NotifService.this, 0, intent2, PendingIntent.FLAG_IMMUTABLE);

            //creating the notification builder instance
            NotificationManagerCompat notifManager = NotificationManagerCompat.from(NotifService.this);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "channel2");
            notificationBuilder.setSmallIcon(R.drawable.logo);
            // Title and text use the first order only; for example order_no 1042 from customer_id
            // 017 gives "Order No. 1042" and "You Got an Order from 017".
            notificationBuilder.setContentTitle("Order No. " + order_no);
            notificationBuilder.setContentText("You Got an Order from " + customer_id);
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setPriority(2);
            notificationBuilder.setCategory("msg");
            notificationBuilder.setDefaults(-1);
            notificationBuilder.setLights(Color.BLUE, 300, 1000);
            notificationBuilder.setSound(Uri.parse("android.resource://" + this.getPackageName() + "/2131820546"));
            // With the fixed id 2, a newer order notification replaces the one still showing
            // instead of adding a second.
            int id = 2;
            notifManager.notify(id, notificationBuilder.build());
        }else {
            // This branch needs a non-empty list under "notif_al"; its element 0 supplies the
            // database id, title and body.
            notificationList = (ArrayList<NotificationPojo>) intent.getSerializableExtra("notif_al");

            String id = notificationList.get(0).getId();
            String title = notificationList.get(0).getTitle();
            String desc = notificationList.get(0).getBody();

            //creating an intent on click
            Intent intent1 = new Intent(NotifService.this, NotificationActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(NotifService.this, 0, intent1, PendingIntent.FLAG_IMMUTABLE);


            //creating the notification builder instance
            NotificationManagerCompat notifManager = NotificationManagerCompat.from(NotifService.this);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "channel1");
            notificationBuilder.setSmallIcon(R.drawable.logo);
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(desc);
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setPriority(2);
            notificationBuilder.setCategory("msg");
            notificationBuilder.setDefaults(-1);
            notificationBuilder.setLights(Color.BLUE, 300, 1000);
            notificationBuilder.setSound(Uri.parse("android.resource://" + this.getPackageName() + "/2131820546"));
            // Fixed id 1 makes each general notification replace the previous one, while ids 1 and
            // 2 keep the two kinds apart in the shade.
            int idi = 1;
            notifManager.notify(idi, notificationBuilder.build());


            // mark this notification as seen by the current user
            FirebaseDatabase.getInstance().getReference().child("notification").child(id).child("seen_by").child(SessionPrefs.getUserId(NotifService.this)).setValue(true);

        }

        // Returns the base class's start mode, unlike the early return above, which asks for
        // START_STICKY explicitly.
        return super.onStartCommand(intent, flags, startId);
    }

}
