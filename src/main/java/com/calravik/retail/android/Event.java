package com.calravik.retail.android;

import java.util.Date;
import java.util.Map;

/**
 * Something that happened on the device (a notification sent or opened, a heartbeat, an error),
 * kept until it has been sent to the server.
 */
public final class Event {
    public final String type;
    public final Date date;
    public final Map<String, String> properties;

    public Event(String type, Date date, Map<String, String> properties) {
        this.type = type;
        this.date = date;
        this.properties = properties;
    }

    public String getType() {
        return type;
    }
}
