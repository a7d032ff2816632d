/*
 * Throttles and runs syncs of notification data. `sync` admits at most one run per suspend window,
 * using a timestamp guarded by `lock`. `sendEvents` takes the first page of pending events. It
 * then either sends that page or asks for notifications with the location, battery and network
 * status. A `SendEventsTask` receives each response, stores the update's results in settings and
 * sends the next page until no events are left. A sticky notification handle may be opened before
 * the first request; it is hidden when paging ends, on a send error or when a step throws.
 */
package com.calravik.retail.android.internal.notifications;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

import com.calravik.retail.android.BackgroundProcessingService;
import com.calravik.retail.android.Event;
import com.calravik.retail.android.StickyNotificationValue;
import com.calravik.retail.android.internal.BackgroundExecutor;
import com.calravik.retail.android.internal.common.Preconditions2;
import com.calravik.retail.android.internal.contracts.EventSource;
import com.calravik.retail.android.internal.contracts.NetworkStatus;
import com.calravik.retail.android.internal.contracts.PreferenceSource;
import com.calravik.retail.android.internal.data.DataUpdate;
import com.calravik.retail.android.internal.data.UpdateRecord;
import com.calravik.retail.android.internal.device.NetworkStatusMonitor;
import com.calravik.retail.android.internal.device.PowerMonitor;
import com.calravik.retail.android.internal.device.RegionMonitor;
import com.calravik.retail.android.internal.logging.DebugLog;
import com.calravik.retail.android.internal.logging.Log2;
import com.calravik.retail.android.internal.model.LocationFix;
import com.calravik.retail.android.internal.model.NotificationInfo;
import com.calravik.retail.android.internal.model.NotificationItem;
import com.calravik.retail.android.internal.model.Trigger;
import com.calravik.retail.android.internal.performance.MetricsRecorder;
import com.calravik.retail.android.internal.storage.BeaconLoader;
import com.calravik.retail.android.internal.storage.BeaconRepository;
import com.calravik.retail.android.internal.storage.SettingsStore;
import com.calravik.retail.android.internal.util.None;
import com.calravik.retail.android.internal.util.Option;
import com.calravik.retail.android.internal.util.Some;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class BasicNotificationService implements NotificationSource {
	private static final String TAG = "BasicNotificationService";
	public final BackgroundExecutor executor;
	public final EventLogger callbacks;
	public final EventSource eventSource;
	public final RegionMonitor regionMonitor;
	public final PreferenceSource settings;
	public final StateHolder stateHolder;
	public final NotificationController notificationController;
	public final DebugLog debugLog;
	public final BeaconLoader beaconLoader;
	public final BeaconRepository beaconRepository;
	/**
	 * `maxEvents` caps how many events go into one request page. `minUpdateInterval` and
	 * `maxUpdateInterval` bound the retry interval written after a send error, and
	 * `maxUpdateInterval` is also the floor in `getSuspendInterval`.
	 */
	public final int maxUpdateInterval, minUpdateInterval, maxEvents, pageSize;
	public final long suspendIntervalMs;
	public final float batchFactor;
	public final Context context;
	/**
	 * Guards the read-check-write of `lastSyncTime` in `sync` and its reset in the completion
	 * wrapper, so two callers cannot both start a sync.
	 */
	public final Object lock = new Object();
	public final boolean syncEnabled;
	/**
	 * A value of -1 means no sync is currently claimed; any other value is the `elapsedRealtime`
	 * in milliseconds when the running sync started.
	 */
	public volatile long lastSyncTime = -1;
	public final PowerMonitor powerMonitor;
	public final NetworkStatus networkStatus;
	public final MetricsRecorder metrics;

	/**
	 * Ten of the dependencies go through `Preconditions2.checkNotNull`; `powerMonitor`,
	 * `networkStatus`, `metrics` and `stateHolder` are stored without that check.
	 */
	public BasicNotificationService(BackgroundExecutor executor, EventLogger callbacks, EventSource eventSource, RegionMonitor regionMonitor, PreferenceSource settings, BeaconLoader beaconLoader, BeaconRepository beaconRepository,
			NotificationController notificationController, DebugLog debugLog, boolean syncEnabled, int minUpdateInterval, int maxUpdateInterval, int pageSize, float batchFactor, int maxEvents, int suspendInterval,
			Context context, PowerMonitor powerMonitor, NetworkStatus networkStatus, MetricsRecorder metrics, StateHolder stateHolder) {
		this.powerMonitor = powerMonitor;
		this.networkStatus = networkStatus;
		this.metrics = metrics;
		Preconditions2.checkNotNull(executor);
		Preconditions2.checkNotNull(callbacks);
		Preconditions2.checkNotNull(eventSource);
		Preconditions2.checkNotNull(regionMonitor);
		Preconditions2.checkNotNull(settings);
		Preconditions2.checkNotNull(beaconLoader);
		Preconditions2.checkNotNull(beaconRepository);
		Preconditions2.checkNotNull(notificationController);
		Preconditions2.checkNotNull(context);
		Preconditions2.checkNotNull(debugLog);
		this.executor = executor;
		this.callbacks = callbacks;
		this.eventSource = eventSource;
		this.regionMonitor = regionMonitor;
		this.settings = settings;
		this.debugLog = debugLog;
		this.stateHolder = stateHolder;
		this.notificationController = notificationController;
		this.syncEnabled = syncEnabled;
		this.minUpdateInterval = minUpdateInterval;
		this.maxUpdateInterval = maxUpdateInterval;
		this.pageSize = pageSize;
		this.batchFactor = batchFactor;
		this.maxEvents = maxEvents;
		// `suspendInterval` arrives in seconds. Multiplying by `1000L` does the math in long, so
		// 30 becomes 30000 ms without int overflow.
		this.suspendIntervalMs = suspendInterval * 1000L;
		this.context = context;
		this.beaconLoader = beaconLoader;
		this.beaconRepository = beaconRepository;

	}

	@Override
	public boolean hasData(final DataUpdate update, Option<NotificationInfo> source) {
		int numIds = 0;
		// Called for its effect on the loader; the returned value is not used here.
		beaconLoader.loadBeacons(update);
		int count = update.geohashCount();
		UpdateRecord updateRecord = new UpdateRecord();
		boolean hasData = false;
		for (int i = 0; i < count; i++) {
			numIds = update.geohash(updateRecord, i).itemCount();
			// data is present as soon as one geohash holds any items
			if (numIds > 0) {
				hasData = true;
				break;
			}
		}

		return hasData;
	}

	/**
	 * Only starts a sync when none was started within the suspend interval.
	 */
	@Override
	public final void sync(final SyncCallback callback, final String triggeringSource, Dispatcher dispatcher, final Option<NotificationInfo> source) {
		// `elapsedRealtime` is monotonic, so changes to the wall clock cannot shorten or stretch
		// the suspend window.
		long currentTimestamp = SystemClock.elapsedRealtime();

		boolean run;
		long previousTimestamp;
		synchronized (lock) {
			boolean noPreviousSync = lastSyncTime == -1;
			// Strict less-than: with `lastSyncTime` 10000 and a 30000 ms interval, a call at 40000
			// is refused and one at 40001 runs.
			boolean suspendIntervalExceeded = lastSyncTime + suspendIntervalMs < currentTimestamp;
			run = noPreviousSync || suspendIntervalExceeded;
			previousTimestamp = lastSyncTime;
			if (run) {
				// Claiming the slot inside the lock makes any later caller see it before the
				// dispatcher runs.
				lastSyncTime = currentTimestamp;
			}
		}

		if (run) {
			// The wrapper sets `lastSyncTime` back to -1 when the dispatched work completes, so
			// the window only blocks new syncs while a claimed one is unfinished. If the
			// dispatcher never calls `onComplete`, the slot stays taken until the interval passes.
			dispatcher.run(new SyncCallback() {
				public boolean synced = false;

				@Override
				public void onComplete(boolean successful, Option<NotificationInfo> source) {
					synced = true;

					synchronized (lock) {
						lastSyncTime = -1;
					}

					callback.onComplete(successful, source);
				}
			});
		} else {
			// A refused sync reports failure at once with the same source.
			callback.onComplete(false, source);
		}

	}

	/**
	 * Sends the pending events, or syncs the notification cache when a location is given.
	 */
	public static void sendEvents(BasicNotificationService outer, final Set<Event> events, final LocationFix location, Float distanceMoved, Option updateId, Trigger trigger, SyncCallback callback,
			Option<NotificationInfo> source) {
		final SendEventsTask sendTask = outer.new SendEventsTask(events, callback, trigger);

		Option<String> publicKey = outer.settings.getString("PLOT_PUBLIC_KEY");
		Option<String> advertiserId = outer.settings.getString("PLOT_ADVERTISER_ID");
		final Option<Boolean> advertiserOptOut = outer.settings.getBoolean("PLOT_ADVERTISER_OPT_OUT");
		Map<String, String> dataStore = outer.settings.getAll();
		final Option<String> stickyText = outer.settings.getString("PLOT_STICKY_NOTIFICATION_TEXT");
		final Option<String> foregroundSetting = outer.settings.getString("PLOT_SHOW_STICKY_NOTIFICATION");
		// The sticky handle is prepared only when the setting is absent or equals the
		// `WAITING_FOR_NETWORK` value. The cast requires `notificationController` to be a
		// `ForegroundNotificationController`.
		if (foregroundSetting.isEmpty() || foregroundSetting.get().equalsIgnoreCase(StickyNotificationValue.WAITING_FOR_NETWORK.getValue())) {
			String text = stickyText.getOrElse("");
			ForegroundNotificationController controller = (ForegroundNotificationController) outer.notificationController;
			NotificationController.NotificationHandle handle;
			// A disabled sticky notification, or an app in the foreground, gets a no-op handle.
			// Otherwise the background service is started and bound with flag 1
			// (`BIND_AUTO_CREATE`), and the pending handle is added to the controller's list.
			if (!controller.isStickyNotificationEnabled()) {
				handle = new NoOpNotificationHandle(controller);
			} else if (controller.appState.isInForeground()) {
				handle = new NoOpNotificationHandle(controller);
			} else {
				// bind to the background service so it can show the sticky notification
				Intent intent = new Intent(null, null, controller.context, BackgroundProcessingService.class);
				controller.startService(intent);
				ForegroundNotificationController.PendingNotification pending = controller.new PendingNotification();
				controller.pendingNotifications.add(pending);
				Option<Integer> smallIcon = controller.settings.getInteger("PLOT_SMALL_ICON");
				StickyServiceConnection connection = new StickyServiceConnection(controller, pending, text, smallIcon);
				controller.context.bindService(intent, connection, 1);
				handle = pending;
			}
			sendTask.notification = handle;
		}
		try {
			// `collectEvents` removes the chosen events from the task's set, so later pages carry
			// only the rest.
			Set<Event> singlePageNotificationsEvents = sendTask.collectEvents();

			// Without a location, only events are sent. With one, the request also carries the
			// cached notifications and device status so notifications can be loaded.
			if (location == null) {
				Log2.debug(sendTask.outer().context, source, TAG, "Sending events. Triggered by %s", sendTask.trigger.reason);
				sendTask.outer().eventSource.sendEvents(singlePageNotificationsEvents, advertiserId, advertiserOptOut, dataStore, sendTask, publicKey, source);
			} else {
				Collection<NotificationItem> cached = sendTask.outer().beaconRepository.getCachedNotifications();
				final Float storedDistanceMoved = distanceMoved;

				Log2.debug(sendTask.outer().context, source, TAG, "Syncing cache. Triggered by %s", sendTask.trigger.reason);
				PowerMonitor powerMonitor = sendTask.outer().powerMonitor;
				Intent batteryStatus = powerMonitor.context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
				// Battery level is scaled to a percentage: level 45 with scale 100 gives 0.45 *
				// 100 = 45.
				int batteryPercentage = (int) ((float) (batteryStatus != null ? batteryStatus.getIntExtra("level", -1) : -1)
						/ (batteryStatus != null ? batteryStatus.getIntExtra("scale", -1) : -1) * 100.0F);
				NetworkStatusMonitor networkMonitor = (NetworkStatusMonitor) sendTask.outer().networkStatus;
				sendTask.outer().eventSource.loadNotifications(singlePageNotificationsEvents, location, storedDistanceMoved, updateId, advertiserId, advertiserOptOut, dataStore, sendTask, publicKey,
						sendTask.outer().syncEnabled, sendTask.trigger, batteryPercentage, powerMonitor.isCharging(),
						networkMonitor.status.wifi.booleanValue() ? "WIFI" : "NONE", networkMonitor.status.connected, networkMonitor.status.metered, cached, source);
			}

		} catch (Throwable t) {
			// Hides the sticky handle before rethrowing, so a failed request does not leave it
			// showing.
			sendTask.hideNotification();
			throw t;
		}

		// no public key configured: hide the sticky notification right away
		if (publicKey.isEmpty()) {
			sendTask.hideNotification();
		}
	}

	/**
	 * Listener for every page request. `events` holds the events not yet sent and shrinks as pages
	 * are taken, so the same task drives all pages of one sync.
	 */
	public final class SendEventsTask implements EventSource.EventSendListener, EventSource.SendErrorListener {
		public final Set<Event> events;
		public final SyncCallback callback;
		/**
		 * Stays null when no sticky handle was prepared; `hideNotification` clears it after
		 * hiding.
		 */
		public NotificationController.NotificationHandle notification;
		public final Trigger trigger;

		public SendEventsTask(Set<Event> events, SyncCallback callback, Trigger trigger) {
			this.events = events;
			this.callback = callback;
			this.trigger = trigger;
		}

		/**
		 * Sends the next page of remaining events, or finishes the sync when none are left.
		 */
		public static void sendAndLoad(SendEventsTask sendEventsTask, Option<NotificationInfo> source) {
			if (!sendEventsTask.events.isEmpty()) {
				// The 0 means the page is empty so far, so up to `maxEvents` events are taken.
				Set<Event> singlePageNotificationsEvents = sendEventsTask.takeEvents(0);

				Option<String> publicKey = sendEventsTask.outer().settings.getString("PLOT_PUBLIC_KEY");
				Option<String> advertiserId = sendEventsTask.outer().settings.getString("PLOT_ADVERTISER_ID");
				Option<Boolean> advertiserOptOut = sendEventsTask.outer().settings.getBoolean("PLOT_ADVERTISER_OPT_OUT");
				Map<String, String> dataStore = sendEventsTask.outer().settings.getAll();

				sendEventsTask.outer().eventSource.sendEvents(singlePageNotificationsEvents, advertiserId, advertiserOptOut, dataStore, sendEventsTask, publicKey, source);
			} else {
				sendEventsTask.hideNotification();
				sendEventsTask.callback.onComplete(true, source);
			}
		}

		/**
		 * Fills a page with "notification_sent" events first, then tops it up with any remaining
		 * events. Example: `maxEvents` 10 and 3 such events among 20 gives 3 first, then
		 * `takeEvents(3)` adds up to 7 more.
		 */
		public final Set<Event> collectEvents() {
			Set<Event> pageEvents = new HashSet<Event>(this.outer().maxEvents);
			Iterator<Event> iter = this.events.iterator();
			int i = 0;
			while (i < this.outer().maxEvents && iter.hasNext()) {
				Event event = iter.next();

				if ("notification_sent".equals(event.getType())) {
					pageEvents.add(event);
					iter.remove();
					i++;
				}
			}

			if (i < this.outer().maxEvents) {
				pageEvents.addAll(takeEvents(i));
			}

			return pageEvents;
		}

		@Override
		public void onError(Set<Event> ids, Exception e, Option<NotificationInfo> source) {
			// Error handling is moved onto the executor rather than run on the calling thread.
			outer().executor.execute(new ErrorCallback(this, e, source));
		}

		@Override
		public void onDataUpdate(final Set<Event> ids, final LocationFix location, Option<DataUpdate> result, final Option<String> publicKey, final Option<NotificationInfo> source) {
			// Wall-clock start, used for the `save_time_ms` metric.
			final long saveStart = System.currentTimeMillis();
			// An empty response still counts as a delivered page, so paging continues.
			if (result.isEmpty()) {
				Log2.debug(outer().context, source, TAG, "Received empty data update response");
				sendAndLoad(this, source);
			} else {
				final DataUpdate update = result.get();
				// A full update records the full-update date, a changed quick update records the
				// quick-update date, and an unchanged one records nothing. The casts require a
				// `PersistentStateHolder` whose settings are a `SettingsStore`.
				if (update.isFullUpdate()) {
					Date date = new Date();
					SettingsStore store = (SettingsStore) ((PersistentStateHolder) outer().stateHolder).settings;
					store.put("PLOT_LAST_FULL_DATA_UPDATE", store.dateFormat.format(date));
				} else if (!update.isUnchanged()) {
					Date date = new Date();
					SettingsStore store = (SettingsStore) ((PersistentStateHolder) outer().stateHolder).settings;
					store.put("PLOT_LAST_QUICK_DATA_UPDATE", store.dateFormat.format(date));
				}

				outer().executor.execute(new UiTask() {

					@Override
					public void doWork() {
						try {
							Log2.debug(outer().context, source, TAG, "Received %d geohashes.", update.geohashCount());

							// Sent events are acknowledged before the key check, so this happens
							// even when the update itself is discarded.
							outer().callbacks.onEventsSent(ids);

							// only apply the update when it was made for the current public key
							Option<String> v = outer().settings.getString("PLOT_PUBLIC_KEY");

							// `publicKey` is the key the request was made with. If the stored key
							// changed since then, the update is not applied but paging still goes
							// on.
							if (publicKey.equals(v)) {
								Set<String> beaconUuids = outer().beaconLoader.loadBeacons(update).uuids;

								// only if full update
								if (update.isFullUpdate()) {
									Log2.debug(outer().context, source, TAG, "Received %d beacon UUIDs: %s", beaconUuids.size(), beaconUuids);
									// replace with new ones
									outer().settings.setBeaconUuids(beaconUuids);

								} else if (!beaconUuids.isEmpty()) {
									Log2.debug(outer().context, source, TAG,
											"Received %d beacon UUIDs in quick data update. Adding them to the already existing list" + " of beacons", beaconUuids.size());
									SettingsStore s = (SettingsStore) outer().settings;
									// Get the current uuids
									Set<String> currentBeaconUuids = s.getBeaconUuids();
									// If we where empty then just set the new uuids
									if (currentBeaconUuids.isEmpty()) {
										s.setBeaconUuids(beaconUuids);
									} else {
										// Add the news ones to the existing uuids
										currentBeaconUuids.addAll(beaconUuids);
										s.setBeaconUuids(currentBeaconUuids);
									}
								}

								// -1 marks "no server interval" and clears the stored value.
								if (update.serverInterval() != -1) {
									outer().settings.setServerInterval(new Some<Integer>(update.serverInterval()));
								} else {
									outer().settings.setServerInterval(None.getInstance());
								}

								SettingsStore s = (SettingsStore) outer().settings;

								// the store-events flag defaults to true when the update leaves it out
								int storeEventsOffset = update.fieldOffset(16);
								// A zero field offset means the field is absent and gives true. A
								// present field gives false only when its byte is 0.
								Some<Boolean> storeEvents = new Some<Boolean>(storeEventsOffset != 0 && update.buffer.get(storeEventsOffset + update.position) == 0 ? false : true);
								if (storeEvents.isEmpty()) {
									s.remove("PLOT_STORE_EVENTS");
								} else {
									s.put("PLOT_STORE_EVENTS", storeEvents.get().booleanValue() ? "true" : "false");
								}

								// A successful update clears the retry interval that `onSendError`
								// builds up.
								outer().settings.remove("PLOT_NOTIFICATIONS_MINIMUM_UPDATE_INTERVAL");

								// Stores the location this update was requested for.
								s.put("PLOT_NOTIFICATIONS_LOCATION_LATITUDE", location.latitude);
								s.put("PLOT_NOTIFICATIONS_LOCATION_LONGITUDE", location.longitude);
							}

							// Operation finished take a time stamp
							MetricsRecorder metrics = outer().metrics;
							long saveTime = System.currentTimeMillis() - saveStart;
							// Metric failures are swallowed so they cannot stop the next page.
							try {
								if (metrics.enabled) {
									metrics.trace.putMetric("save_time_ms", saveTime);
								}
							} catch (Exception e) {
								e.getMessage();
							}
							// Dispatches the next page or finishes; `metrics.finish` runs after
							// that call returns.
							sendAndLoad(SendEventsTask.this, source);
							outer().metrics.finish();
						} catch (Throwable t) {
							hideNotification();
							throw t;
						}
					}

				});

			}
		}

		@Override
		public void onSendError(Set<Event> ids, Exception e, Option<NotificationInfo> source) {
			Log2.error(outer().context, TAG, "Failed to send events and load notifications", e);

			outer().executor.execute(new UiTask() {

				@Override
				public void doWork() {
					try {
						// Retry backoff: the stored value plus 60, clamped to the configured
						// range. With min 60 and max 600, a stored 120 becomes 180, a stored 580
						// becomes 600, and nothing stored gives 60.
						int inc = outer().settings.getInteger("PLOT_NOTIFICATIONS_MINIMUM_UPDATE_INTERVAL").getOrElse(0) + 60;
						int timeout = Math.max(outer().minUpdateInterval, Math.min(inc, outer().maxUpdateInterval));

						outer().settings.put("PLOT_NOTIFICATIONS_MINIMUM_UPDATE_INTERVAL", timeout);

						// The error event always has level INFO and domain "dataupdate"; a null
						// exception message becomes "".
						Map<String, String> message = new HashMap<String, String>(1);

						String v = e.getMessage();
						if (v == null)
							v = "";

						message.put("message", v);
						message.put("exception", "");
						message.put("level", "INFO");
						message.put("domain", "dataupdate");

						outer().callbacks.logEvent("error", new Date(), message);

						hideNotification();
						callback.onComplete(false, source);

						outer().metrics.finish();
					} catch (Throwable t) {
						hideNotification();
						throw t;
					}
				}

			});

		}

		/**
		 * Clearing the field makes repeated calls do nothing. Runtime exceptions from `hide` are
		 * logged and not thrown, so calling this from a catch block does not replace the throwable
		 * being rethrown.
		 */
		public final void hideNotification() {
			try {
				if (notification != null) {
					notification.hide();
					notification = null;
				}
			} catch (RuntimeException e) {
				Log2.error(outer().context, TAG, "Failed to hide notification", e);
			}
		}

		/**
		 * `count` is how many slots of the page are already used. This moves up to `maxEvents -
		 * count` events from the set into the page in the set's iteration order: count 3 with max
		 * 10 takes at most 7.
		 */
		public final Set<Event> takeEvents(int count) {
			Set<Event> pageEvents = new HashSet<Event>(outer().maxEvents);
			Iterator<Event> iter = this.events.iterator();
			int i = count;
			while (i < outer().maxEvents && iter.hasNext()) {
				pageEvents.add(iter.next());
				iter.remove();
				i++;
			}

			return pageEvents;
		}

		private BasicNotificationService outer() {
			return BasicNotificationService.this;
		}
	}

	/**
	 * Receives the wrapping callback from `sync`; the work it runs must call `onComplete` to
	 * release the throttle.
	 */
	public interface Dispatcher {
		void run(SyncCallback listener);
	}

	/**
	 * Uses the stored value, or 0 when none is stored, but never less than `maxUpdateInterval`.
	 * With a max of 300, a stored 120 gives 300 and a stored 900 gives 900.
	 */
	public static int getSuspendInterval(BasicNotificationService outer) {
		int v = outer.settings.getInteger("PLOT_SUSPEND_INTERVAL").getOrElse(0);
		return Math.max(outer.maxUpdateInterval, v);
	}

}
