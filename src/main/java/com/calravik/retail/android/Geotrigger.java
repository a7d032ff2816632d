/*
 * Carries one geotrigger's id, data and trigger strings across intents: writeToParcel writes the
 * three strings and CREATOR reads them back.
 */
package com.calravik.retail.android;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A geofence the device entered or left, handed to the app's geotrigger handler.
 */
public final class Geotrigger implements Parcelable {
    public final String id;
    public final String data;
    public final String trigger;

    public Geotrigger(String id, String data, String trigger) {
        this.id = id;
        this.data = data;
        this.trigger = trigger;
    }

    @Override
    public int describeContents() {
        // The object holds no file descriptors, so there are no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Keep this order in step with createFromParcel, which reads id, data and trigger by
        // position; any of the three may be null.
        out.writeString(id);
        out.writeString(data);
        out.writeString(trigger);
    }

    public static final Creator<Geotrigger> CREATOR = new Creator<Geotrigger>() {
        @Override
        public Geotrigger createFromParcel(Parcel in) {
            return new Geotrigger(in.readString(), in.readString(), in.readString());
        }

        @Override
        public Geotrigger[] newArray(int size) {
            return new Geotrigger[size];
        }
    };
}
