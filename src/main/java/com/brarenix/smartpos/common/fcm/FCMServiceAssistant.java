/*
 * Turns each incoming Firebase Cloud Messaging push that carries a data payload into a system
 * notification that opens MainActivity. onMessageReceived takes the title and body from the
 * notification block and the url from the data map. It then calls showNotification, which puts
 * title and url as extras on a MainActivity intent, wraps the intent in a PendingIntent, registers
 * the "Default" channel where needed, and posts the notification.
 */
package com.brarenix.smartpos.common.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;

public class FCMServiceAssistant extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.i("onMessageReceived", "onMessageReceived: "+remoteMessage.getData());

        // A message with an empty data map posts nothing, even if it has a title and body. The
        // last argument is true exactly when the data map has no url key, and in that case the url
        // passed on is null.
        if (remoteMessage.getData().size()>0){
            // The title and body come from the notification part, so a data-only message with no
            // notification block leaves them null.
            showNotification(
                    remoteMessage.getNotification() != null ? remoteMessage.getNotification().getTitle() : null,
                    remoteMessage.getNotification() != null ? remoteMessage.getNotification().getBody() : null,
                    remoteMessage.getData().get("url"),
                    remoteMessage.getData().containsKey("url")?false:true
            );
        }
    }

    @Override
    public void onNewToken(String token) {

    }

    public final void showNotification(String title, String msg, String url, Boolean isRoot){
        String CHANNEL_ID="Default";
        String CHANNEL_NAME = "Default";
        Intent intent;
        if (isRoot){
            intent = new Intent(this, MainActivity.class);
        }else {
            intent = new Intent(this, MainActivity.class);
        }

        // If a MainActivity is already in the task, CLEAR_TOP closes the activities above it
        // instead of stacking another copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("title",title);
        intent.putExtra("url",url);

        // Request code 0 means later notifications reuse one PendingIntent, and FLAG_UPDATE_CURRENT
        // refreshes its extras; FLAG_ONE_SHOT lets it fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // On Android 8.0 and later a notification posted to a channel that isn't registered is not
        // shown, so the channel creation below must run before notify.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this,CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setChannelId(CHANNEL_ID)
                .setContentIntent(pendingIntent);

        // Channels exist only from API 26. Creating one whose id already exists keeps the
        // importance it was first given, so repeating this on every message is harmless. On these
        // versions the channel's importance, not setPriority, governs how the notification
        // appears.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel notificationChannelChannel = new NotificationChannel(CHANNEL_ID,CHANNEL_NAME,NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannelChannel.setDescription(CHANNEL_NAME);
            getSystemService(NotificationManager.class).createNotificationChannel(notificationChannelChannel);
        }

        builder.setContentTitle(title);
        builder.setContentText(msg);
        builder.setAutoCancel(true);
        NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        // Reusing id 0 replaces the notification this service posted last, so only the newest one
        // stays visible.
        notificationManager.notify(0,builder.build());

        Log.i("onMessageReceived", "onMessageReceived");
    }
}
