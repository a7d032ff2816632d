/*
 * Keeps campaigns, their notification regions, polygon points and segmentation properties in a
 * SQLite database, and reads nearby notifications back out. findNearby orders one region type's
 * rows by squared coordinate distance to the user and hands the result to a callback. query turns
 * cursor rows into RegionNotifications, skipping ids in an excluded set. That set is a volatile
 * field shared between calls: buildQuery and findNearby replace it, and query filters with
 * whatever was set last.
 */
package com.calravik.retail.android.internal.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calravik.retail.android.internal.model.LocationFix;
import com.calravik.retail.android.internal.model.NotificationRecord;
import com.calravik.retail.android.internal.model.RegionNotification;
import com.calravik.retail.android.internal.model.RegionType;
import com.calravik.retail.android.internal.model.UserLocation;
import com.calravik.retail.android.internal.notifications.NotificationLoadCallback;
import com.calravik.retail.android.internal.store.NotificationStore;
import com.calravik.retail.android.internal.system.RegionMonitor;
import com.calravik.retail.android.internal.util.None;
import com.calravik.retail.android.internal.util.Some;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The notifications of campaigns, with their geofences, polygons and segmentation, in SQLite.
 */
public class SqlNotificationStore extends SQLiteOpenHelper implements NotificationStore {
    public final RegionMonitor clock;
    /**
     * Starts empty, so query filters nothing until buildQuery or findNearby has set it; volatile
     * so a set made on one thread is seen by a query on another.
     */
    private volatile Set<String> excluded = Collections.emptySet();

    public SqlNotificationStore(Context context, RegionMonitor clock) {
        // Schema version 1; onUpgrade does nothing, so raising the version leaves existing tables
        // as they are.
        super(context, "plot_notifications.db", null, 1);
        this.clock = clock;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // findNearby joins notification.campaignid to campaign.id to pair each region with its
        // campaign's message, data, exit trigger and dwell time.
        db.execSQL("CREATE TABLE campaign (id INTEGER PRIMARY KEY, server_id TEXT, experiment_id TEXT, experiment_message_id TEXT, message TEXT,"
                + " trigger_on_exit INTEGER, dwelling_minutes INTEGER, handler_type TEXT, data TEXT, ignore_app_cooldown INTEGER,"
                + " campaign_start_timestamp INTEGER, campaign_end_timestamp INTEGER)");
        // One opening-hours column per weekday; buildQuery picks today's by name, so the column
        // names must stay opening_hours_ plus a three-letter English day.
        db.execSQL("CREATE TABLE notification (id INTEGER PRIMARY KEY, campaignid INTEGER, geofence_id TEXT, latitude REAL, longitude REAL,"
                + " match_range INTEGER, match_range_lat REAL, match_range_long REAL, beacon_uuid TEXT, beacon_major_id INTEGER, beacon_minor_id INTEGER,"
                + " region_label TEXT, opening_hours_mon TEXT, opening_hours_tue TEXT, opening_hours_wed TEXT, opening_hours_thu TEXT,"
                + " opening_hours_fri TEXT, opening_hours_sat TEXT, opening_hours_sun TEXT, offered INTEGER, is_polygon INTEGER, is_external_region INTEGER)");
        db.execSQL("CREATE TABLE polygon (notification_internal_id INTEGER, latitude REAL, longitude REAL, match_range INTEGER)");
        db.execSQL("CREATE TABLE segmentation_property (campaignid INTEGER, key TEXT, value TEXT, property_type TEXT, operator TEXT, interval INTEGER, occurrences INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Fills a query template's four %s: the first part's extra columns and today's opening hours,
     * its condition on the region type (which opens the bracket the template closes before LIMIT),
     * the second part's opening hours, and its condition. The
     * given ids are left out of what the next query returns.
     */
    public String buildQuery(String template, RegionType type, Set<String> excludedIds) {
        // Replaces the excluded set as a side effect, so the next query skips these ids.
        excluded = new HashSet<>(excludedIds);
        // Locale.ENGLISH keeps the day name matching the column names whatever the device locale;
        // a Wednesday gives opening_hours_wed.
        String hours = "opening_hours_" + new SimpleDateFormat("EEE", Locale.ENGLISH).format(clock.now()).toLowerCase(Locale.ENGLISH);
        // EXTERNAL maps to 1 and any other type to 0.
        String typeCondition = "is_external_region = " + (type == RegionType.EXTERNAL ? 1 : 0);
        // On a Monday with a non-external type the four arguments are "NULL is_inside, NULL
        // distance, opening_hours_mon", "is_external_region = 0 AND (", "opening_hours_mon" and
        // "is_external_region = 0".
        return String.format(template, "NULL is_inside, NULL distance, " + hours, typeCondition + " AND (", hours, typeCondition);
    }

    public List<RegionNotification> findNearby(UserLocation location, int limit, boolean external, RegionType type, Set<String> excludedIds,
                                               NotificationLoadCallback callback) {
        excluded = new HashSet<>(excludedIds);
        String lat = String.valueOf(location.latitude);
        String lon = String.valueOf(location.longitude);
        // Orders by squared difference in degrees, nearest first; with the user at (1, 2), a row
        // at (1.5, 2) scores 0.25. The bound arguments are the type flag, then the latitude twice
        // and the longitude twice, in placeholder order.
        List<RegionNotification> found = query("SELECT n.geofence_id, c.message, c.data, n.latitude, n.longitude, n.match_range, c.trigger_on_exit,"
                        + " c.dwelling_minutes FROM notification n JOIN campaign c ON n.campaignid = c.id WHERE n.is_external_region = ?"
                        + " ORDER BY (n.latitude - ?) * (n.latitude - ?) + (n.longitude - ?) * (n.longitude - ?)",
                new String[]{type == RegionType.EXTERNAL ? "1" : "0", lat, lat, lon, lon}, limit, external, new ArrayList<NotificationRecord>());
        // The callback runs synchronously on the calling thread and gets the same list that is
        // returned.
        callback.onLoaded(found);
        return found;
    }

    /**
     * Runs a query and reads up to limit distinct notifications from it, leaving out the excluded ids;
     * records gets a record of each.
     */
    public List<RegionNotification> query(String sql, String[] args, int limit, boolean external, ArrayList<NotificationRecord> records) {
        Set<RegionNotification> found = new LinkedHashSet<>();
        // Try-with-resources closes the cursor even if a column lookup throws;
        // getColumnIndexOrThrow throws IllegalArgumentException if the query lacks a column this
        // method reads.
        try (Cursor c = getReadableDatabase().rawQuery(sql, args)) {
            // Stops once limit distinct notifications are collected; a limit of 0 or less returns
            // an empty list.
            while (c.moveToNext() && found.size() < limit) {
                String id = c.getString(c.getColumnIndexOrThrow("geofence_id"));
                // Excluded rows are skipped before the limit is counted, so they do not use up
                // places in the result.
                if (excluded.contains(id)) {
                    continue;
                }
                int range = c.getInt(c.getColumnIndexOrThrow("match_range"));
                RegionNotification notification = new RegionNotification(id, c.getString(c.getColumnIndexOrThrow("message")),
                        c.getString(c.getColumnIndexOrThrow("data")),
                        Collections.singletonList(new LocationFix(c.getDouble(c.getColumnIndexOrThrow("latitude")), c.getDouble(c.getColumnIndexOrThrow("longitude")))),
                        range > 0 ? new Some<>(range) : None.<Integer>getInstance());
                notification.triggerOnExit = c.getInt(c.getColumnIndexOrThrow("trigger_on_exit")) != 0;
                // A notification counts as dwelling when its dwell time is above 0 minutes.
                notification.dwelling = c.getInt(c.getColumnIndexOrThrow("dwelling_minutes")) > 0;
                // The LinkedHashSet drops rows equal to one already read while keeping cursor
                // order; records gets an entry only for a newly added notification.
                if (found.add(notification)) {
                    records.add(new NotificationRecord(id, notification.message, notification.data));
                }
            }
        }
        return new ArrayList<>(found);
    }
}
