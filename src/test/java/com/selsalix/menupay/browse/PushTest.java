/*
 * Checks that push tokens reach the backend's account record and that silent pushes edit the
 * Discover tab in place, by driving the app's messaging service directly under Robolectric. Each
 * push wraps a JSON payload under the silentPush data key, hands it to onMessageReceived and then
 * settles the app, so the app's backend reads and view updates finish before the asserts. Backend
 * section records are changed before the matching push, so any content the app reads back is the
 * new content. One service instance serves every step, in this order: token renewal, insert,
 * remove, refresh, then an empty message.
 */
package com.selsalix.menupay.browse;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.selsalix.menupay.firebase.FirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

/**
 * The install's push token and a new one are kept by the backend for the account; silent pushes change the
 * Discover tab on screen: a section is inserted, one removed and one read again from the backend; a push without data
 * changes nothing.
 */
@Config(qualifiers = "h2400dp")
public class PushTest extends SignedIn {
    /** Firebase's part: the system creates the app's messaging service and hands it a message. */
    private void push(FirebaseMessagingService service, String json) {
        service.onMessageReceived(new RemoteMessage(Map.of("silentPush", json)));
        // Without settling, the asserts could run before the app has finished handling the
        // message.
        app.settle();
    }

    @Test
    public void tokensAreRegisteredAndSilentPushesChangeDiscover() {
        openTabs();
        List<Object> tokens = tokens();
        // The install's current Firebase token must already be in the account's list straight
        // after sign-in, before any renewal.
        assertTrue(tokens.toString(), tokens.contains(FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken()));

        // Robolectric builds the service and runs its create() lifecycle, as the system would
        // before delivering a message.
        FirebaseMessagingService service = Robolectric.buildService(FirebaseMessagingService.class).create().get();
        service.onNewToken("renewed-token");
        app.settle();
        assertTrue(tokens().toString(), tokens().contains("renewed-token"));

        // The section is added to the backend first. Only this record holds its restaurants list
        // (id 3); the push payload names the id and text fields.
        backend.records("sections").add(Map.of("id", 6, "title", "Just opened", "description", "New partners this month",
                "displayType", "mediumItems", "categoryType", "restaurantsList", "restaurants", List.of(3)));
        push(service, "{\"insertDiscoverSection\": {\"index\": 0, \"section\": {\"id\": 6, \"title\": \"Just opened\","
                + " \"description\": \"New partners this month\", \"displayType\": \"mediumItems\", \"categoryType\": \"restaurantsList\"}}}");
        // The old section and offer texts are still shown, so inserting at index 0 added a section
        // without replacing one.
        assertTrue(app.describe(), app.texts().containsAll(List.of("Just opened", "New partners this month", "Dining days", "Free coffee with breakfast")));

        push(service, "{\"removeDiscoverSectionId\": 2}");
        assertFalse(app.describe(), app.texts().contains("Dining days"));

        ((Map<String, Object>) ((List<?>) section(5).get("offers")).get(0)).put("title", "Free cake with lunch");
        // The offer title was changed only in the backend record of section 5, and the push
        // carries just the id, so the new text can only come from reading the section again.
        push(service, "{\"refreshDiscoverSectionId\": 5}");
        assertTrue(app.describe(), app.texts().contains("Free cake with lunch"));
        // The old title is gone, so the section's content was replaced rather than added to.
        assertFalse(app.describe(), app.texts().contains("Free coffee with breakfast"));

        // A message with no data must be ignored: after settling, the refreshed text is still
        // there.
        service.onMessageReceived(new RemoteMessage(Map.of()));
        assertTrue(app.settle().describe(), app.texts().contains("Free cake with lunch"));
    }

    /**
     * Reads the token list from the backend on every call, so the check after onNewToken sees the
     * backend's state after the update.
     */
    private static List<Object> tokens() {
        for (Map<String, Object> account : backend.records("accounts")) {
            if ("anna@nordlys.example".equals(account.get("email"))) return (List<Object>) account.get("fcmTokens");
        }
        throw new AssertionError("no account");
    }

    private static Map<String, Object> section(int id) {
        // Ids are compared through Number, so any numeric type the record holds matches.
        for (Map<String, Object> s : backend.records("sections")) if (((Number) s.get("id")).intValue() == id) return s;
        throw new AssertionError("no section " + id);
    }
}
