package com.calravik.retail.android.internal.data;

import com.calravik.retail.android.internal.model.LocationFix;
import com.calravik.retail.android.internal.model.RegionNotification;
import com.calravik.retail.android.internal.util.None;
import com.calravik.retail.android.internal.util.Some;

import java.util.Collections;

/**
 * One geohash of a {@link DataUpdate}: its notifications (4, a vector of tables with id 4, message 6,
 * data 8, latitude 10, longitude 12 and match range in metres 14, each a string or a double or an int).
 */
public final class UpdateRecord extends DataUpdate {

    public int itemCount() {
        return vectorLength(4);
    }

    public RegionNotification item(int i) {
        UpdateRecord item = new UpdateRecord();
        item.buffer = buffer;
        item.position = element(4, i);
        int range = item.fieldOffset(14) == 0 ? 0 : buffer.getInt(item.position + item.fieldOffset(14));
        LocationFix point = new LocationFix(item.number(10), item.number(12));
        return new RegionNotification(item.text(4), item.text(6), item.text(8), Collections.singletonList(point),
                range > 0 ? new Some<>(range) : None.<Integer>getInstance());
    }

    private String text(int vtableOffset) {
        int o = fieldOffset(vtableOffset);
        return o == 0 ? "" : string(position + o + buffer.getInt(position + o));
    }

    private double number(int vtableOffset) {
        int o = fieldOffset(vtableOffset);
        return o == 0 ? 0 : buffer.getDouble(position + o);
    }
}
