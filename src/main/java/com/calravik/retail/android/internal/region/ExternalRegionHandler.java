/*
 * Reacts to the external-region trigger intent by matching cached region notifications against the
 * regions named in a RegionRequest and offering the matches. handleIntent checks the enabled
 * setting and logs the request. If the cache was loaded within the last minute, it runs
 * offerMatches directly; otherwise it queues an OfferMatchesTask on the task runner. matchRegions
 * and refreshRegions reload the cache into the shared ExternalRegionStateHolder's notifications
 * list and stamp lastCheckTime, and clearRegions empties both. offerMatches reads that list
 * together with the cluster state's active IDs, so its result depends on which load ran last.
 */
package com.calravik.retail.android.internal.region;

import android.content.Context;
import android.content.Intent;

import com.calravik.retail.android.TriggerType;
import com.calravik.retail.android.internal.TaskContext;
import com.calravik.retail.android.internal.TriggerHandler;
import com.calravik.retail.android.internal.common.Preconditions;
import com.calravik.retail.android.internal.database.RegionIdStore;
import com.calravik.retail.android.internal.database.SettingsStore;
import com.calravik.retail.android.internal.database.SqlNotificationStore;
import com.calravik.retail.android.internal.lifecycle.Lifecycle;
import com.calravik.retail.android.internal.model.NotificationInfo;
import com.calravik.retail.android.internal.model.NotificationRecord;
import com.calravik.retail.android.internal.model.RegionNotification;
import com.calravik.retail.android.internal.model.RegionRequest;
import com.calravik.retail.android.internal.model.RegionType;
import com.calravik.retail.android.internal.model.Trigger;
import com.calravik.retail.android.internal.model.UserLocation;
import com.calravik.retail.android.internal.notifications.NotificationFetcher;
import com.calravik.retail.android.internal.notifications.NotificationLoadCallback;
import com.calravik.retail.android.internal.notifications.NotificationLog;
import com.calravik.retail.android.internal.notifications.RegionStore;
import com.calravik.retail.android.internal.service.TaskRunner;
import com.calravik.retail.android.internal.store.PreferenceSource;
import com.calravik.retail.android.internal.system.RegionMonitor;
import com.calravik.retail.android.internal.tools.DebugLog;
import com.calravik.retail.android.internal.tools.Log;
import com.calravik.retail.android.internal.tools.TaskTracker;
import com.calravik.retail.android.internal.util.None;
import com.calravik.retail.android.internal.util.Option;
import com.calravik.retail.android.internal.util.Some;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Handles external region trigger intents and offers the notifications that match them.
 */
public class ExternalRegionHandler implements TriggerHandler, Lifecycle {

    public final RegionMonitor clock;
    public final DebugLog settings;
    /**
     * Declared as RegionStateHolder, but every method here that reads it casts it to
     * ExternalRegionStateHolder, so it must be given an instance of that subtype.
     */
    public final RegionStateHolder state;
    public final NotificationFetcher notificationFetcher;
    public final TaskRunner taskRunner;
    /**
     * Cast to NotificationLog in offerMatches, which refreshes it before matching.
     */
    public final RegionStore regionStore;
    /**
     * Cast to SettingsStore in handleIntent to read the enabled flag.
     */
    public final PreferenceSource preferences;
    public final Context context;

    public ExternalRegionHandler(RegionMonitor clock,
            DebugLog settings,
            final RegionStateHolder state,
            NotificationFetcher notificationFetcher,
            TaskRunner taskRunner,
            RegionStore regionStore,
            PreferenceSource preferences,
            Context context ) {
        this.clock = clock;
        this.settings = settings;
        this.state = state;
        this.notificationFetcher = notificationFetcher;
        this.taskRunner = taskRunner;
        this.regionStore = regionStore;
        this.preferences = preferences;
        this.context = context;
    }

    /**
     * The lifecycle callbacks need no work here; the cached state is reset only through
     * clearRegions.
     */
    @Override
    public void onCreate(TaskContext tracker) {

    }

    @Override
    public void onResume(TaskContext tracker, final Option<NotificationInfo> info) {

    }

    @Override
    public void onPause(TaskContext tracker, final Option<NotificationInfo> info) {

    }

    @Override
    public void onStop(TaskContext tracker) {

    }

    @Override
    public Collection<String> getIntentActions() {
        // This action must equal the string tested in handleIntent, because an intent with any
        // other action is ignored there.
        return Collections.singletonList("com.calravik.internal.external-region-trigger");
    }

    /**
     * Drops the cached notifications and forgets the load time, so the next handleIntent finds
     * isRecentCheck false and takes the background path.
     */
    @Override
    public void clearRegions(TaskContext tracker, final Option<NotificationInfo> info) {
        ((ExternalRegionStateHolder) state).notifications = Collections.emptyList();
        lastCheckTime = None.getInstance();
    }

    @Override
    public void handleIntent(Intent intent, TaskContext tracker) {
        if ("com.calravik.internal.external-region-trigger".equals(intent.getAction())) {
            // Expects a RegionRequest serialized under the "request" extra; the cast throws
            // ClassCastException if the extra holds another type.
            RegionRequest regionRequest = (RegionRequest) intent.getSerializableExtra("request");

            // An unset PLOT_SERVICE_ENABLED counts as enabled, so only an explicit false stops the
            // trigger. That check comes before beginTrigger, so on this path nothing is acquired
            // or released.
            boolean plotEnabled = (Boolean) ((SettingsStore) preferences).getBoolean("PLOT_SERVICE_ENABLED").getOrElse(Boolean.TRUE);
            if (!plotEnabled) {
                Log.log(
                    context,
                    None.getInstance(),
                    "ExternalRegion",
                    "There was an external trigger but Plot is disabled."
                );
                return;
            }

            // beginTrigger yields the info that tags the log lines below and is released at the
            // end of this method on both paths.
            Option<NotificationInfo> info = notificationFetcher.beginTrigger(Trigger.TRIGGER_EXTERNAL_REGION, ExternalRegionHandler.class);

            // Describe the requested regions as "[region,region,...]"
            Collection<?> regions = Collections.unmodifiableList(regionRequest.regions);
            String regionsText;
            if (regions == null) {
                regionsText = "(null)";
            } else {
                StringBuilder builder = new StringBuilder();
                builder.append('[');
                boolean first = true;
                for (Object region : regions) {
                    if (first) {
                        first = false;
                    } else {
                        builder.append(",");
                    }
                    // Each region is cast to Map and rendered by Preconditions.describe, so two
                    // regions produce text such as [a,b] with no spaces.
                    builder.append(Preconditions.describe((Map) region));
                }
                regionsText = builder.append(']').toString();
            }

            Log.log(
                context,
                info,
                "ExternalRegion",
                "Checking external regions for %s: %s",
                regionRequest.triggerType,
                regionsText
            );

            // A cache loaded less than 60 seconds ago is offered from directly on this thread;
            // otherwise the work goes to OfferMatchesTask.
            if (isRecentCheck(true)) {
                offerMatches(regionRequest, tracker, info);
            } else {
                // begin and acquire run before the task is queued, while the release below runs on
                // both paths. On this path, therefore, one acquisition on info is still
                // outstanding when handleIntent returns.
                tracker.begin("ExternalRegion");
                notificationFetcher.acquire(info);
                taskRunner.execute(new OfferMatchesTask(this, regionRequest, tracker, info), info);
            }
            notificationFetcher.release(info);
        }
    }

    /**
     * Whether the regions were loaded less than one minute (short window) or fifteen minutes ago.
     */
    public final boolean isRecentCheck(boolean shortWindow) {
        // With no load yet, the check is never recent, whichever window is asked for.
        if (this.lastCheckTime.isEmpty()) {
            return false;
        }

        long lastCheck = this.lastCheckTime.get();
        long now = new Date().getTime();
        // Math.abs treats a stored time ahead of now like one behind it. For example, a load at
        // 10:00:00 checked at 10:00:45 differs by 45000 ms, which is recent under the 60000 ms
        // window. Checked at 10:14:00, it is recent only under the 900000 ms window.
        long threshold = shortWindow ? 60000L : 900000L;
        return Math.abs(lastCheck - now) < threshold;
    }

    /**
     * Loads external-region notifications near location through findNearby and makes them the
     * cached list that offerMatches reads. It passes the IDs already triggered or active in the
     * cluster state, and records the work under a tracked ExternalRegionMatching task.
     */
    public static void matchRegions(ExternalRegionHandler handler, UserLocation location) {
        ExternalRegionStateHolder state = (ExternalRegionStateHolder) handler.state;
        RegionIdStore clusterState = (RegionIdStore) state.clusterState;
        Set<String> firingEventNotificationIds = clusterState.getTriggeredIds(RegionType.EXTERNAL);
        Set<String> timeFenceNotificationIds = clusterState.getActiveIds(clusterState.timeSource.now(), RegionType.EXTERNAL);
        Set<String> usedNotificationIds = new HashSet<String>();
        // The triggered and time-fence IDs are merged into one set, so an ID present in both
        // appears once.
        usedNotificationIds.addAll(firingEventNotificationIds);
        usedNotificationIds.addAll(timeFenceNotificationIds);

        TaskContext taskContext = ((TaskTracker) state.tracker).startTask("ExternalRegionMatching");
        TaskTracker.TrackedTask task = (TaskTracker.TrackedTask) taskContext;
        task.begin("NotificationsLoaded");

        List<RegionNotification> newNotifications = ((SqlNotificationStore) state.notificationStore).findNearby(
            location,
            100,
            true,
            RegionType.EXTERNAL,
            usedNotificationIds,
            new NotificationLoadCallback(state.context, taskContext)
        );

        task.end("ExternalRegionMatching");
        // The list is replaced before lastCheckTime is stamped, so a handleIntent within the next
        // minute offers from this list synchronously.
        state.notifications = newNotifications;
        handler.lastCheckTime = new Some<>(new Date().getTime());
    }

    /**
     * Reloads the cache the same way as matchRegions, but through one SQL query that takes no
     * location. Preconditions.processLoaded then handles the rows before they replace the cached
     * list.
     */
    public static void refreshRegions(ExternalRegionHandler handler) {
        ExternalRegionStateHolder state = (ExternalRegionStateHolder) handler.state;
        RegionIdStore clusterState = (RegionIdStore) state.clusterState;
        Set<String> firingEventNotificationIds = clusterState.getTriggeredIds(RegionType.EXTERNAL);
        Set<String> timeFenceNotificationIds = clusterState.getActiveIds(clusterState.timeSource.now(), RegionType.EXTERNAL);
        Set<String> usedNotificationIds = new HashSet<String>();
        usedNotificationIds.addAll(firingEventNotificationIds);
        usedNotificationIds.addAll(timeFenceNotificationIds);

        TaskContext taskContext = ((TaskTracker) state.tracker).startTask("ExternalRegionMatching");
        TaskTracker.TrackedTask task = (TaskTracker.TrackedTask) taskContext;
        task.begin("NotificationsLoaded");

        SqlNotificationStore notificationStore = (SqlNotificationStore) state.notificationStore;
        ArrayList<NotificationRecord> records = new ArrayList<>();
        // The store's own clock supplies now as a string, which is bound twice below.
        String now = String.valueOf(notificationStore.clock.currentTime());
        // The four bound values fill, in order, the offered comparison with 1, the campaign start
        // and end checks with now, and the row limit with 200.
        List<RegionNotification> newNotifications = notificationStore.query(notificationStore.buildQuery("SELECT * FROM ( SELECT c.server_id campaign_id, geofence_id, experiment_id, experiment_message_id, latitude, longitude, c.message, c.trigger_on_exit, c.dwelling_minutes, c.handler_type, c.data, match_range, %s opening_hours, n.id, beacon_major_id, beacon_minor_id, ignore_app_cooldown, region_label, s.key, s.value, s.property_type, s.operator, s.interval, s.occurrences, coalesce(opening_hours_mon, opening_hours_tue, opening_hours_wed, opening_hours_thu, opening_hours_fri, opening_hours_sat, opening_hours_sun) opening_hours_set, c.id, n.is_polygon FROM (SELECT geofence_id, CASE WHEN p.latitude is null THEN n.latitude ELSE p.latitude END latitude, CASE WHEN p.longitude is null THEN n.longitude ELSE p.longitude END longitude, CASE WHEN p.match_range is null THEN n.match_range ELSE p.match_range END match_range, n.id, beacon_major_id, beacon_minor_id, region_label, match_range_lat, match_range_long, opening_hours_mon, opening_hours_tue, opening_hours_wed, opening_hours_thu, opening_hours_fri, opening_hours_sat, opening_hours_sun, offered,beacon_uuid, campaignid, is_polygon, is_external_region FROM notification n LEFT JOIN polygon p on p.notification_internal_id = n.id) n JOIN campaign c ON n.campaignid=c.id LEFT JOIN segmentation_property s ON c.id = s.campaignid WHERE %s (((offered = 0) OR (offered is NULL) OR (offered = ?)) AND (((? >= c.campaign_start_timestamp) OR (c.campaign_start_timestamp IS NULL)) AND ((? <= c.campaign_end_timestamp) OR (c.campaign_end_timestamp IS NULL))))) LIMIT ?) UNION ALL SELECT c.server_id campaign_id, geofence_id, experiment_id, experiment_message_id, latitude, longitude, c.message, c.trigger_on_exit, c.dwelling_minutes, c.handler_type, c.data, match_range, CASE WHEN ((? BETWEEN (latitude - match_range_lat) AND (latitude + match_range_lat)) AND (? between (longitude - match_range_long) AND (longitude + match_range_long))) THEN 1 ELSE 0 END is_inside, ((latitude - ?) * (latitude - ?) + (longitude - ?) * (longitude - ?)) distance, %s opening_hours, n.id, beacon_major_id, beacon_minor_id, ignore_app_cooldown, region_label, s.key, s.value, s.property_type, s.operator, s.interval, s.occurrences, coalesce(opening_hours_mon, opening_hours_tue, opening_hours_wed, opening_hours_thu, opening_hours_fri, opening_hours_sat, opening_hours_sun) opening_hours_set, c.id, n.is_polygon FROM (SELECT geofence_id, CASE WHEN p.latitude is null THEN n.latitude ELSE p.latitude END latitude, CASE WHEN p.longitude is null THEN n.longitude ELSE p.longitude END longitude, CASE WHEN p.match_range is null THEN n.match_range ELSE p.match_range END match_range, n.id, beacon_major_id, beacon_minor_id, region_label, match_range_lat, match_range_long, opening_hours_mon, opening_hours_tue, opening_hours_wed, opening_hours_thu, opening_hours_fri, opening_hours_sat, opening_hours_sun, offered,beacon_uuid, campaignid, is_polygon, is_external_region FROM notification n LEFT JOIN polygon p on p.notification_internal_id = n.id) n JOIN campaign c ON n.campaignid=c.id LEFT JOIN segmentation_property s ON c.id = s.campaignid WHERE %s",
                RegionType.EXTERNAL, usedNotificationIds), new String[]{String.valueOf(1), now, now, String.valueOf(200)}, 200, false, records);
        Preconditions.processLoaded(newNotifications, state.context, taskContext);

        // Both task segments are ended before the state is updated, unlike matchRegions, which
        // ends only ExternalRegionMatching.
        task.end("NotificationsLoaded");
        task.end("ExternalRegionMatching");
        state.notifications = newNotifications;
        handler.lastCheckTime = new Some<>(new Date().getTime());
    }

    /**
     * Picks the cached notifications that fall in the requested regions and offers them through
     * the notification source's MatchRegistry. On ENTER, dwelling notifications are only handed to
     * startDwelling, and the rest go through Preconditions.addMatch with the seen and pending
     * sets. On EXIT, a requested notification is added directly when it triggers on exit or its
     * region is still active. Other trigger types add nothing in the loop.
     */
    public final void offerMatches(RegionRequest regionRequest, TaskContext taskContext, Option<NotificationInfo> info) {
        ((NotificationLog) regionStore).refresh(RegionType.EXTERNAL);
        List regions = Collections.unmodifiableList(regionRequest.regions);
        TriggerType triggerType = regionRequest.triggerType;
        Map<String, String> extras = regionRequest.extras;
        ExternalRegionStateHolder stateHolder = (ExternalRegionStateHolder) state;
        RegionIdStore clusterState = (RegionIdStore) stateHolder.clusterState;
        // Active IDs are taken at the current time; on EXIT they let a notification without
        // triggerOnExit still match while its region is active.
        Set<String> activeIds = clusterState.getActiveIds(new Date(), RegionType.EXTERNAL);
        ArrayList<RegionNotification> matches = new ArrayList<>();
        HashSet<RegionNotification> seenNotifications = new HashSet<>();
        HashSet<RegionNotification> pendingNotifications = new HashSet<>();
        for (RegionNotification notification : stateHolder.notifications) {
            // The ENTER branch always ends with continue, so a notification handled here never
            // reaches the EXIT test.
            if (TriggerType.ENTER.equals(triggerType) && stateHolder.isRequested(notification, regions)) {
                if (notification.dwelling) {
                    ((NotificationLog) stateHolder.regionStore).startDwelling(notification, info);
                    continue;
                }
                Preconditions.addMatch(notification, matches, seenNotifications, pendingNotifications);
                continue;
            }
            if (TriggerType.EXIT.equals(triggerType) && stateHolder.isRequested(notification, regions)
                    && (notification.triggerOnExit || activeIds.contains(notification.regionId()))) {
                matches.add(notification);
            }
        }
        // Notifications that addMatch left in the pending set are offered only if filterAvailable
        // returns them, and they are appended after the direct matches.
        matches.addAll(((MatchRegistry) stateHolder.notificationSource).filterAvailable(pendingNotifications, RegionType.EXTERNAL));
        if (!matches.isEmpty()) {
            // Offers are prepared before extras are attached below, and the logged count is that
            // of the prepared offers, not of matches.
            List<RegionNotification> offers = Preconditions.prepareOffers(matches);
            Log.log(stateHolder.context, info, "ExternalRegionMatching",
                    "Offering %s external notifications", Integer.valueOf(offers.size()));
            // Extras are copied only when the request carries any, and only onto matches that lie
            // in the requested regions.
            if (!extras.isEmpty()) {
                for (RegionNotification notification : matches) {
                    if (stateHolder.isRequested(notification, regions)) {
                        notification.extras = extras;
                    }
                }
            }
            ((MatchRegistry) stateHolder.notificationSource).offerNotifications(offers, taskContext, info);
        } else {
            Log.log(stateHolder.context, info, "ExternalRegionMatching",
                    "No external notifications match");
        }
    }

    /**
     * Stays None until a load finishes. matchRegions and refreshRegions set it to the wall-clock
     * milliseconds of that load, and clearRegions resets it.
     */
    public Option<Long> lastCheckTime = None.getInstance();
}
