/*
 * Fills the activity's general notification list from a Realtime Database snapshot and attaches a
 * new adapter once every child under notification has been read. The list is cleared on each
 * callback, so any change rebuilds it from scratch.
 */
package app.notification;

import android.util.Log;

import androidx.annotation.NonNull;

import com.brarenix.smartpos.common.notification.NotificationActivity;
import com.brarenix.smartpos.common.notification.NotificationPojo;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.Collections;

public class NotificationLoader implements ValueEventListener {

    public final NotificationActivity activity;

    public NotificationLoader(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {

        activity.notificationList.clear();

        // When the notification node is missing, the list is still cleared but no new adapter is
        // set.
        if(snapshot.child("notification").exists()) {
            long totalNotif = snapshot.child("notification").getChildrenCount();
            long counter = 0;
            Log.d("notify_snap", snapshot.child("notification").toString());
            for(DataSnapshot child : snapshot.child("notification").getChildren()) {
                // getKey on the title child returns the child's own name, "title", so every item
                // gets that same key.
                String key = child.child("title").getKey().toString();
                Log.d("notify_id", key);

                // Each child needs title and desc values, because toString is called on both.
                // youtube_video_id is optional and stays null when absent.
                String title = child.child("title").getValue().toString();

                String desc = child.child("desc").getValue().toString();

                String videoId = null;
                if (child.child("youtube_video_id").exists()) {
                    videoId = child.child("youtube_video_id").getValue().toString();
                }

                activity.notificationList.add(new NotificationPojo(key, title, desc, videoId));
                counter++;

                // Show the list once every child has been read, newest first
                if (totalNotif == counter) {
                    // Reversal waits for the last child. Children stored as A, B, C therefore
                    // appear as C, B, A.
                    Collections.reverse(activity.notificationList);
                    NotificationAdapter notificAdapter = new NotificationAdapter(activity, activity.notificationList);
                    activity.listView.setAdapter(notificAdapter);

                }

            }
        }

    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
