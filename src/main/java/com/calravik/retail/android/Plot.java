/*
 * Wires the SDK's parts together and drives matching from the platform's location updates. init
 * stores the settings and the key; given an endpoint, start builds the service, registry and
 * matcher and registers for location, so that every fix reaches onLocation on the main thread. A
 * fix near loadedNear is matched at once. A fix farther away is stored in pendingFix and a sync is
 * requested; that sync's dispatch step takes and clears pendingFix, and its callback records
 * loadedNear and then matches. All state is static and is shared between these calls and the
 * broadcast receiver's entry points.
 */
package com.calravik.retail.android;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.calravik.retail.android.internal.BackgroundExecutor;
import com.calravik.retail.android.internal.common.Preconditions;
import com.calravik.retail.android.internal.contracts.EventSource;
import com.calravik.retail.android.internal.core.Services;
import com.calravik.retail.android.internal.database.RegionIdStore;
import com.calravik.retail.android.internal.database.SettingsStore;
import com.calravik.retail.android.internal.database.SqlNotificationStore;
import com.calravik.retail.android.internal.device.NetworkStatusMonitor;
import com.calravik.retail.android.internal.device.PowerMonitor;
import com.calravik.retail.android.internal.http.HttpClient;
import com.calravik.retail.android.internal.log.FileLogger;
import com.calravik.retail.android.internal.logging.DebugLog;
import com.calravik.retail.android.internal.model.LocationFix;
import com.calravik.retail.android.internal.model.NotificationInfo;
import com.calravik.retail.android.internal.model.RegionNotification;
import com.calravik.retail.android.internal.model.RegionType;
import com.calravik.retail.android.internal.model.Trigger;
import com.calravik.retail.android.internal.model.UserLocation;
import com.calravik.retail.android.internal.notifications.BasicNotificationService;
import com.calravik.retail.android.internal.notifications.EventStorage;
import com.calravik.retail.android.internal.notifications.ForegroundNotificationController;
import com.calravik.retail.android.internal.notifications.NotificationFetcher;
import com.calravik.retail.android.internal.notifications.NotificationLog;
import com.calravik.retail.android.internal.notifications.PersistentStateHolder;
import com.calravik.retail.android.internal.notifications.SyncCallback;
import com.calravik.retail.android.internal.platform.AndroidDeviceInfo;
import com.calravik.retail.android.internal.platform.TrackerProvider;
import com.calravik.retail.android.internal.region.GeofenceMatcher;
import com.calravik.retail.android.internal.region.MatchRegistry;
import com.calravik.retail.android.internal.region.MatchResultCallback;
import com.calravik.retail.android.internal.storage.BeaconLoader;
import com.calravik.retail.android.internal.storage.BeaconRepository;
import com.calravik.retail.android.internal.system.RegionMonitor;
import com.calravik.retail.android.internal.tools.TaskTracker;
import com.calravik.retail.android.internal.util.None;
import com.calravik.retail.android.internal.util.Option;
import com.calravik.retail.android.internal.util.Some;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Entry point of the geofencing notification SDK. init reads the public key from the manifest
 * meta-data PLOT_PUBLIC_KEY and the server's address from the system property "plot.endpoint"
 * (without it the component stays idle); each location fix more than a kilometre from where the notifications were last loaded loads
 * those near it, and every fix is matched against the loaded ones.
 */
public final class Plot {
    private static final String VERSION = "3.12.0";
    /**
     * Threshold for onLocation: a fix within this many metres of loadedNear is matched against the
     * notifications already loaded, with no new load.
     */
    private static final double RELOAD_DISTANCE_METRES = 1000;

    /**
     * Null until init runs, so a null context means the SDK has not been set up.
     */
    private static Context context = null;
    private static SettingsStore settings;
    private static EventStorage events;
    private static BeaconRepository repository;
    private static BasicNotificationService service;
    private static GeofenceMatcher matcher;
    private static MatchRegistry registry;
    private static TaskTracker tasks;
    private static LocationListener listener;
    /**
     * The fix the notifications were last loaded around. It is written only after a successful
     * sync and read by onLocation and dispatch; volatile makes each read see the latest write.
     */
    private static volatile UserLocation loadedNear;
    /**
     * The fix waiting for the next dispatch. onLocation sets it and dispatch takes and clears it,
     * so a fix goes out with at most one sync.
     */
    private static volatile UserLocation pendingFix;

    private Plot() {
    }

    /**
     * Starts the SDK; call once from Application.onCreate.
     *
     * @param context any Context of the app
     */
    public static synchronized void init(Context context) {
        // Repeated calls for the same app return at once, so receivers may call ensureInitialized
        // freely.
        if (Plot.context == context.getApplicationContext()) {
            return;
        }
        Plot.context = context.getApplicationContext();
        settings = new SettingsStore(Plot.context.getSharedPreferences("plot", Context.MODE_PRIVATE));
        // Without the meta-data, the stored key is left as it was.
        Option<?> publicKey = AndroidDeviceInfo.getMetaData("PLOT_PUBLIC_KEY", None.getInstance(), Plot.context);
        if (publicKey.isDefined()) {
            settings.put("PLOT_PUBLIC_KEY", String.valueOf(publicKey.get()));
        }
        events = new EventStorage();
        // Without this property start never runs and service stays null, so sendEvents and
        // startLocationUpdates return at once.
        String endpoint = System.getProperty("plot.endpoint");
        if (endpoint != null) {
            start(endpoint);
        }
    }

    /**
     * Builds the component around the settings and starts following the location (once it is allowed).
     */
    private static void start(String endpoint) {
        repository = new BeaconRepository();
        tasks = new TaskTracker(Plot.context);
        RegionMonitor clock = new RegionMonitor();
        PersistentStateHolder state = new PersistentStateHolder(settings);
        HttpClient client = new HttpClient(Plot.context, 30, 15, VERSION, "plot", new com.calravik.retail.android.internal.metrics.MetricsRecorder(false));
        EventSource server = new EventSource(client, endpoint, events);
        String logBase = new File(Plot.context.getFilesDir(), "plot").getPath();
        service = new BasicNotificationService(new BackgroundExecutor(), events, server, clock, settings, new BeaconLoader(repository), repository,
                new ForegroundNotificationController((Application) Plot.context, settings, false), new DebugLog(new FileLogger(clock, Plot.context, logBase, ".log")),
                true, 60, 3600, 50, 1f, 100, 300, Plot.context, new PowerMonitor(Plot.context), new NetworkStatusMonitor(Plot.context),
                new com.calravik.retail.android.internal.performance.MetricsRecorder(false, "sync"), state);
        registry = new MatchRegistry(Plot.context, events, new NotificationFetcher(((TrackerProvider) Services.getServiceProvider(Plot.context)).getTracker(1)));
        matcher = new GeofenceMatcher(new SqlNotificationStore(Plot.context, clock), new RegionIdStore(clock), settings, service, 50f,
                client.performanceMonitoring, state, new NotificationLog(), Plot.context);
        // This call comes last because startLocationUpdates returns early while service is still
        // null.
        startLocationUpdates();
    }

    public static void ensureInitialized(Context context) {
        init(context);
    }

    public static boolean isEnabled() {
        // Before init, settings is null and this returns false; after init, a missing
        // PLOT_SERVICE_ENABLED counts as enabled.
        return settings != null && settings.getBoolean("PLOT_SERVICE_ENABLED").getOrElse(Boolean.TRUE);
    }

    public static String getVersion() {
        return VERSION;
    }

    /**
     * Stores a segmentation property, sent to the server with the next sync; notifications can be
     * targeted at users by these values. Also starts following the location if that is now allowed.
     *
     * @param property the property name
     * @param value    its value for this user
     */
    public static void setStringSegmentationProperty(String property, String value) {
        if (context == null) {
            throw new IllegalStateException("Plot.init has not been called");
        }
        settings.put(property, value);
        // Registration is retried here too, so a location permission granted after init is picked
        // up.
        startLocationUpdates();
    }

    static void logEvent(String type, String notificationId) {
        // The event is stamped with the current time and carries one property, notification_id.
        events.logEvent(type, new Date(), Collections.singletonMap("notification_id", notificationId));
    }

    /**
     * Sends the pending events now, unless a sync is running (they then go with the next one).
     */
    static void sendEvents() {
        if (service == null) {
            return;
        }
        // dispatch decides what this sync sends: events only, unless a fix is still waiting in
        // pendingFix.
        service.sync((successful, source) -> { }, "events", Plot::dispatch, None.<NotificationInfo>getInstance());
    }

    private static synchronized void startLocationUpdates() {
        // The listener check prevents a second registration; registration also waits for an
        // endpoint and the fine-location permission.
        if (listener != null || service == null || context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        listener = Plot::onLocation;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Registers on every provider except the passive one, enabled or not, with zero minimum
        // time and distance so that each update arrives; callbacks run on the main looper.
        for (String provider : manager.getProviders(false)) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                manager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper());
            }
        }
    }

    private static void onLocation(Location location) {
        final UserLocation fix = new UserLocation(location.getLatitude(), location.getLongitude(), location.getAccuracy());
        UserLocation near = loadedNear;
        // Before the first load, loadedNear is null and every fix syncs. Example, on one meridian:
        // a fix 0.005 degrees of latitude from loadedNear, about 556 m away, is matched at once;
        // one degree away, about 111 km, it triggers a sync.
        if (near != null && Preconditions.distanceTo(fix, Collections.<LocationFix>singletonList(near)) <= RELOAD_DISTANCE_METRES) {
            match(fix);
            return;
        }
        // A newer fix overwrites an older one that dispatch has not yet taken.
        pendingFix = fix;
        // The result is posted to the main thread so match runs there, as on the direct path.
        // loadedNear moves only on success, so a failed load is retried at the next far fix; the
        // fix is matched either way.
        SyncCallback matchAfterLoad = (successful, source) -> new Handler(Looper.getMainLooper()).post(() -> {
            if (successful) {
                loadedNear = fix;
            }
            match(fix);
        });
        service.sync(matchAfterLoad, "location", Plot::dispatch, None.<NotificationInfo>getInstance());
    }

    /**
     * One sync: loads the notifications near a new fix (sending the pending events with it), or only sends the events.
     */
    private static void dispatch(SyncCallback listener) {
        UserLocation fix = pendingFix;
        pendingFix = null;
        UserLocation near = loadedNear;
        // This is the distance moved since the last load; it is null when there is no fix to send
        // or nothing was loaded before.
        Float moved = fix == null || near == null ? null : (float) Preconditions.distanceTo(fix, Collections.<LocationFix>singletonList(near));
        // The trigger type follows whether a fix was taken: TRIGGER_LOCATION with one,
        // TRIGGER_EVENTS without.
        BasicNotificationService.sendEvents(service, events.pendingEvents(), fix, moved, None.getInstance(),
                fix == null ? Trigger.TRIGGER_EVENTS : Trigger.TRIGGER_LOCATION, listener, None.<NotificationInfo>getInstance());
    }

    /**
     * Offers the loaded notifications whose region holds the fix, each once.
     */
    private static void match(UserLocation fix) {
        // The same info returned by beginTrigger is passed to every region check, to the offer and
        // to the result callback.
        Option<NotificationInfo> info = registry.matchClearer.beginTrigger(Trigger.TRIGGER_LOCATION, GeofenceMatcher.class);
        List<RegionNotification> inside = new ArrayList<>();
        for (RegionNotification notification : repository.getRegions()) {
            // Each loaded region is tested against the fix, together with the matcher's verdict on
            // whether the fix is accurate enough for that region.
            if (matcher.isInsideRegion(notification, fix, false, matcher.isAccurateEnough(fix, notification), info)) {
                inside.add(notification);
            }
        }
        // The LinkedHashSet drops duplicate regions by equals and keeps their order before
        // filterAvailable narrows them for geofences.
        List<RegionNotification> offers = new ArrayList<>(registry.filterAvailable(new LinkedHashSet<>(inside), RegionType.GEOFENCE));
        if (!offers.isEmpty()) {
            // An offer is made only when something is left, each time under its own
            // GeofenceMatching task.
            registry.offerNotifications(offers, tasks.startTask("GeofenceMatching"), info);
        }
        // This runs after every match, even when nothing was offered.
        new MatchResultCallback(registry, info).onMatch(new Some<>(fix));
    }
}
