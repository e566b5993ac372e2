package app.notification;

import android.util.Log;

import androidx.annotation.NonNull;

import com.brarenix.smartpos.common.notification.NotificationActivity;
import com.brarenix.smartpos.common.notification.NotificationPojo;

import h.j.c.r.a;
import h.j.c.r.b;
import h.j.c.r.s;

import java.util.Collections;

/**
 * Fills the activity's notification list from the "notification" child of a snapshot and sets the
 * list adapter once every child has been read.
 */
public class NotificationLoader implements s {

    public final NotificationActivity activity;

    public NotificationLoader(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(@NonNull a snapshot) {

        // Clearing first keeps repeated snapshot deliveries from adding duplicate rows.
        activity.notificationList.clear();

        if(snapshot.a("notification").b()) {
            // Total child count, compared with the running counter so the adapter is set only
            // after the last child.
            long totalNotif = snapshot.a("notification").a_4.c.A();
            long counter = 0;
            Log.d("notify_snap", snapshot.a("notification").toString());
            for(a child : snapshot.a("notification").c()) {
                // The key comes from the "title" child of each entry.
                String key = child.a("title").d().toString();
                Log.d("notify_id", key);

                String title = child.a("title").e().toString();

                String desc = child.a("desc").e().toString();

                // The video id is optional and stays null when the child is absent.
                String videoId = null;
                if (child.a("youtube_video_id").b()) {
                    videoId = child.a("youtube_video_id").e().toString();
                }

                activity.notificationList.add(new NotificationPojo(key, title, desc, videoId));
                counter++;

                // Show the list once every child has been read, newest first
                if (totalNotif == counter) {
                    Collections.reverse(activity.notificationList);
                    NotificationAdapter notificAdapter = new NotificationAdapter(activity, activity.notificationList);
                    activity.listView.setAdapter(notificAdapter);

                }

            }
        }

    }

    @Override
    public void a(@NonNull b databaseError) {

    }
}
