/*
 * Parcelable notification, so instances can be passed through a Bundle or Intent. writeToParcel
 * writes the four strings and CREATOR rebuilds the object through the constructor.
 */
package com.brarenix.smartpos.common.notification;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * General notification: id, title, body and optional YouTube video id.
 */
public class NotificationPojo implements Parcelable {
    public String id,title,body,youtube_video_id;

    public NotificationPojo(String id, String title, String body, String youtube_video_id) {
        this.id = id;
        this.title = title;
        this.body = body;
        this.youtube_video_id = youtube_video_id;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getYoutube_video_id() {
        return youtube_video_id;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the read order. createFromParcel depends on id, title, body and
        // youtube_video_id staying in this sequence.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(body);
        dest.writeString(youtube_video_id);
    }

    public static final Creator<NotificationPojo> CREATOR = new Creator<NotificationPojo>() {
        @Override
        public NotificationPojo createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the four readString calls fill id, title,
            // body and youtube_video_id in the order they were written.
            return new NotificationPojo(in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public NotificationPojo[] newArray(int size) {
            return new NotificationPojo[size];
        }
    };
}
