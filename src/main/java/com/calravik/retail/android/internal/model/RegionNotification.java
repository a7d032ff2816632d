/*
 * A region-bound notification that is passed between components as a Parcelable. Identity rests on
 * the id alone: equals and hashCode ignore message, points, range and flags, so two instances with
 * the same id count as one in sets and maps. writeToParcel and CREATOR share one field order: id,
 * message, data, range, point count and pairs, dwelling, triggerOnExit, extras count and pairs.
 * Any field added must be written and read at the same position in both.
 */
package com.calravik.retail.android.internal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.calravik.retail.android.internal.util.None;
import com.calravik.retail.android.internal.util.Option;
import com.calravik.retail.android.internal.util.Some;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A notification bound to a region: its points, the range around them in metres, and how it triggers.
 */
public final class RegionNotification implements NotificationItem, Parcelable {
    public final String id;
    public final String message;
    public final String data;
    public final List<LocationFix> points;
    /**
     * Empty when the notification has no range of its own.
     */
    public final Option<Integer> matchRange;
    /**
     * Not set by the constructor; CREATOR sets both flags after building the object.
     */
    public boolean dwelling;
    public boolean triggerOnExit;
    public Map<String, String> extras = new HashMap<>();

    public RegionNotification(String id, String message, String data, List<LocationFix> points, Option<Integer> matchRange) {
        this.id = id;
        this.message = message;
        this.data = data;
        this.points = points;
        this.matchRange = matchRange;
    }

    public String regionId() {
        return id;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String getData() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RegionNotification && id.equals(((RegionNotification) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id + ": " + message;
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
        // An absent range is written as -1, and the reader turns any negative value back into
        // None; for example, Some(150) round-trips as 150.
        out.writeInt(matchRange.getOrElse(-1));
        // The count comes before the pairs so the reader knows how many doubles to read; an empty
        // list writes 0 and nothing more.
        out.writeInt(points.size());
        for (LocationFix point : points) {
            out.writeDouble(point.latitude);
            out.writeDouble(point.longitude);
        }
        out.writeInt(dwelling ? 1 : 0);
        out.writeInt(triggerOnExit ? 1 : 0);
        out.writeInt(extras.size());
        for (Map.Entry<String, String> entry : extras.entrySet()) {
            out.writeString(entry.getKey());
            out.writeString(entry.getValue());
        }
    }

    public static final Creator<RegionNotification> CREATOR = new Creator<RegionNotification>() {
        @Override
        public RegionNotification createFromParcel(Parcel in) {
            String id = in.readString();
            String message = in.readString();
            String data = in.readString();
            int range = in.readInt();
            List<LocationFix> points = new ArrayList<>();
            // Counts down from the written count; a count of 0 skips the loop and leaves the list
            // empty.
            for (int i = in.readInt(); i > 0; i--) {
                points.add(new LocationFix(in.readDouble(), in.readDouble()));
            }
            RegionNotification notification = new RegionNotification(id, message, data, points, range < 0 ? None.<Integer>getInstance() : new Some<>(range));
            // Flags are read after construction because they follow the points in the parcel and
            // the constructor does not take them.
            notification.dwelling = in.readInt() != 0;
            notification.triggerOnExit = in.readInt() != 0;
            // Each pair is read key first, then value, in the order writeToParcel wrote them.
            for (int i = in.readInt(); i > 0; i--) {
                notification.extras.put(in.readString(), in.readString());
            }
            return notification;
        }

        @Override
        public RegionNotification[] newArray(int size) {
            return new RegionNotification[size];
        }
    };
}
