/*
 * Builds JSON POST requests for the server's "events" and "notifications" paths and runs them one
 * after another on a single background thread. sendEvents posts the events and the data store. On
 * success it tells the EventLogger the events went out and hands on to SendEventsTask.sendAndLoad;
 * on failure it reports to the listener's onError. loadNotifications sends the same body plus
 * location, device state and cached notification ids, reads the raw reply into a DataUpdate and
 * passes it to onDataUpdate. Requests are built on the calling thread, so JSON errors reach the
 * caller as IllegalArgumentException, while network failures come back through the listener.
 */
package com.calravik.retail.android.internal.contracts;

import com.calravik.retail.android.Event;
import com.calravik.retail.android.internal.base.Preconditions2;
import com.calravik.retail.android.internal.data.DataUpdate;
import com.calravik.retail.android.internal.http.HttpClient;
import com.calravik.retail.android.internal.http.HttpRequest;
import com.calravik.retail.android.internal.http.ResponseParser;
import com.calravik.retail.android.internal.model.LocationFix;
import com.calravik.retail.android.internal.model.NotificationInfo;
import com.calravik.retail.android.internal.model.NotificationItem;
import com.calravik.retail.android.internal.model.Trigger;
import com.calravik.retail.android.internal.notifications.BasicNotificationService.SendEventsTask;
import com.calravik.retail.android.internal.notifications.EventLogger;
import com.calravik.retail.android.internal.util.None;
import com.calravik.retail.android.internal.util.Option;
import com.calravik.retail.android.internal.util.Some;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.nio.ByteBuffer;
import java.text.DateFormat;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The geofencing server's API, on a background thread: POST events (JSON) sends events and the data
 * store; POST notifications (JSON) also sends the location and answers a {@link DataUpdate} with the
 * notifications near it. The public key is the user name of Basic authentication.
 */
public class EventSource {
    public final HttpClient client;
    public final String endpoint;
    public final EventLogger events;
    /**
     * With a single thread, requests run strictly in submission order and never at the same time,
     * so an events post always finishes before a later notifications load starts.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Used only by body to format each event's date; the pattern comes from
     * Preconditions2.createDateFormat.
     */
    private final DateFormat dateFormat = Preconditions2.createDateFormat();

    public EventSource(HttpClient client, String endpoint, EventLogger events) {
        this.client = client;
        this.endpoint = endpoint;
        this.events = events;
    }

    /**
     * Receives a successful notification load: the events that went with it, the location sent,
     * the parsed update, the key used and the source info.
     */
    public interface EventSendListener {
        void onDataUpdate(Set<Event> ids, LocationFix location, Option<DataUpdate> result, Option<String> publicKey, Option<NotificationInfo> source);
    }

    /**
     * In this class, failures of both request kinds are reported through onError.
     */
    public interface SendErrorListener {
        void onError(Set<Event> ids, Exception e, Option<NotificationInfo> source);

        void onSendError(Set<Event> ids, Exception e, Option<NotificationInfo> source);
    }

    public void sendEvents(final Set<Event> sent, Option<String> advertiserId, Option<Boolean> optOut, Map<String, String> dataStore,
                           final SendEventsTask listener, Option<String> publicKey, final Option<NotificationInfo> info) {
        // The request is built before the hand-off, so a JSONException from body reaches the
        // caller at once as IllegalArgumentException instead of failing on the worker thread.
        final HttpRequest request = request("events", body(sent, advertiserId, optOut, dataStore), publicKey);
        executor.execute(() -> {
            // The STRING parser reads the reply as text; only whether the call succeeded is used.
            HttpClient.Result<String> result = client.execute(request, ResponseParser.STRING);
            if (result.success) {
                // Events are marked as sent only after the server accepted the post.
                events.onEventsSent(sent);
                SendEventsTask.sendAndLoad(listener, info);
            } else {
                // Assumes a failed result always carries an error; the same source info is passed
                // back so the listener can tell which request failed.
                listener.onError(sent, result.error.get(), info);
            }
        });
    }

    public void loadNotifications(final Set<Event> sent, final LocationFix location, Float distanceMoved, Option<?> updateId, Option<String> advertiserId,
                                  Option<Boolean> optOut, Map<String, String> dataStore, final SendEventsTask listener, final Option<String> publicKey,
                                  boolean syncEnabled, Trigger trigger, int battery, boolean charging, String network, Boolean connected, Boolean metered,
                                  Collection<NotificationItem> cached, final Option<NotificationInfo> info) {
        JSONObject body = body(sent, advertiserId, optOut, dataStore);
        try {
            // Only the ids of cached notifications are sent, in the collection's iteration order;
            // an empty collection gives an empty array.
            JSONArray cachedIds = new JSONArray();
            for (NotificationItem item : cached) {
                cachedIds.put(item.getId());
            }
            // Android's org.json removes a key when put gets null, so an empty updateId, or a null
            // distanceMoved, connected or metered, leaves that key out of the body.
            body.put("latitude", location.latitude).put("longitude", location.longitude).put("distance_moved", distanceMoved)
                    .put("update_id", updateId.getOrElse(null)).put("sync_enabled", syncEnabled).put("trigger", trigger.reason)
                    .put("battery", battery).put("charging", charging).put("network", network).put("connected", connected)
                    .put("metered", metered).put("cached", cachedIds);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        final HttpRequest request = request("notifications", body, publicKey);
        executor.execute(() -> {
            // Reads the whole reply into memory in 4096-byte chunks; the array is wrapped without
            // copying, so DataUpdate reads its FlatBuffers table straight from these bytes.
            HttpClient.Result<DataUpdate> result = client.execute(request, in -> {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                for (int n; (n = in.read(chunk)) != -1; ) {
                    out.write(chunk, 0, n);
                }
                return new DataUpdate(ByteBuffer.wrap(out.toByteArray()));
            });
            if (result.success) {
                // The parsed DataUpdate is the response body, wrapped in Some for the listener.
                listener.onDataUpdate(sent, location, new Some<>(result.response.get().body), publicKey, info);
            } else {
                listener.onError(sent, result.error.get(), info);
            }
        });
    }

    /**
     * Each event becomes {type, date, properties}; empty advertiser id or opt-out options turn
     * into null and so drop their keys from the object.
     */
    private JSONObject body(Set<Event> sent, Option<String> advertiserId, Option<Boolean> optOut, Map<String, String> dataStore) {
        try {
            JSONArray list = new JSONArray();
            for (Event event : sent) {
                list.put(new JSONObject().put("type", event.getType()).put("date", dateFormat.format(event.date)).put("properties", new JSONObject(event.properties)));
            }
            return new JSONObject().put("events", list).put("data_store", new JSONObject(dataStore))
                    .put("advertiser_id", advertiserId.getOrElse(null)).put("advertiser_opt_out", optOut.getOrElse(null));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private HttpRequest request(String path, JSONObject body, Option<String> publicKey) {
        // The public key is the username with an empty password; without a key the request carries
        // no credentials.
        Option<HttpRequest.Credentials> credentials = publicKey.isEmpty() ? None.<HttpRequest.Credentials>getInstance()
                : new Some<>(new HttpRequest.Credentials(publicKey.get(), ""));
        // The URI is endpoint, a slash and the path, so endpoint E gives E/events; URI.create
        // throws IllegalArgumentException if that string is malformed.
        return new HttpRequest(URI.create(endpoint + "/" + path), HttpRequest.Method.POST, Collections.<String, String>emptyMap(), credentials, new Some<>(body.toString()));
    }
}
