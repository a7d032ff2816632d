/*
 * Carries a shown notification across process or component boundaries as a Parcelable.
 * writeToParcel writes id, message and data as three strings, and CREATOR reads them back in that
 * same order, so the two must change together. describeContents returns 0 because the record holds
 * no file descriptors.
 */
package com.calravik.retail.android.internal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.calravik.retail.android.SentNotification;

/**
 * A notification that was shown: its id, text and data string.
 */
public final class NotificationRecord implements SentNotification {
    public final String id;
    public final String message;
    public final String data;

    public NotificationRecord(String id, String message, String data) {
        this.id = id;
        this.message = message;
        this.data = data;
    }

    @Override
    public String getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(message);
        out.writeString(data);
    }

    public static final Parcelable.Creator<NotificationRecord> CREATOR = new Parcelable.Creator<NotificationRecord>() {
        @Override
        public NotificationRecord createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the three reads fill id, message and data
            // in the order writeToParcel wrote them.
            return new NotificationRecord(in.readString(), in.readString(), in.readString());
        }

        @Override
        public NotificationRecord[] newArray(int size) {
            return new NotificationRecord[size];
        }
    };
}
