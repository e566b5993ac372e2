/*
 * Renders each general notification as a list row with its title and an HTML-formatted body, and
 * opens the details screen when the row is tapped. Every getView call inflates a new row instead
 * of reusing convertView. Rows read directly from the list handed to the constructor, so changes
 * to that list appear on the next redraw.
 */
package app.notification;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.notification.GenOderDetailsActivity;
import com.brarenix.smartpos.common.notification.NotificationPojo;

import java.util.ArrayList;

public class NotificationAdapter extends ArrayAdapter<NotificationPojo> {
    public final Context context;
    /**
     * This is the same list reference passed to the superclass, and getView indexes into it
     * directly.
     */
    public ArrayList<NotificationPojo> notifications = null;

    public NotificationAdapter(Context context, ArrayList<NotificationPojo> notifications) {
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
        TextView notifBody = rowView.findViewById(R.id.notifbody);
        RelativeLayout wholeLinear = rowView.findViewById(R.id.wholeLin);

        notifTitle.setText(notifications.get(position).getTitle());

        // Long bodies are cut to 100 characters in the list
        if(notifications.get(position).getBody().length() > 100) {
            // Html.fromHtml with a flags argument exists only from API 24 (N), so older devices
            // take the single-argument form.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
                // A 150-character body becomes its first 100 characters followed by five dots. A
                // body of exactly 100 characters is shown whole, because the test is strictly
                // greater than 100.
                notifBody.setText(Html.fromHtml("<h2></h2><br><p>" + notifications.get(position).getBody().substring(0, 100) + ".....</p>"));
            } else {
                notifBody.setText(Html.fromHtml("<h2></h2><br><p>" + notifications.get(position).getBody().substring(0, 100) + ".....</p>", Html.FROM_HTML_MODE_COMPACT));
            }
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
                notifBody.setText(Html.fromHtml("<h2></h2><br><p>" + notifications.get(position).getBody() + "</p>"));
            } else {
                notifBody.setText(Html.fromHtml("<h2></h2><br><p>" + notifications.get(position).getBody() + "</p>", Html.FROM_HTML_MODE_COMPACT));
            }
        }

        // The lambda captures position, so each row passes its own title, full untruncated body
        // and video id. The video id may be null.
        wholeLinear.setOnClickListener(view -> {

            Intent intent = new Intent(context, GenOderDetailsActivity.class);
            intent.putExtra("title", notifications.get(position).getTitle());
            intent.putExtra("desc", notifications.get(position).getBody());
            intent.putExtra("youtube_video_id", notifications.get(position).getYoutube_video_id());
            context.startActivity(intent);

        });

        return rowView;

    }
}
