/*
 * Signs in with location permission granted, sends two location fixes, and checks through the
 * notification manager's shadow and the geofence server's records that only the fix near the
 * restaurant posts an offer, and that tapping the offer opens the restaurant's details and is
 * reported back.
 */
package com.selsalix.menupay.plot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.selsalix.menupay.AppDriver;
import com.selsalix.menupay.AppTest;
import com.selsalix.menupay.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stub.geofence.GeofenceServer;

/** A fix near Trattoria Lina posts its geofenced offer (one far away posts none); tapping it opens the restaurant. */
public class GeofenceNotificationTest extends AppTest {
    private static GeofenceServer geofence;

    @BeforeClass
    public static void startGeofenceServer() throws Exception {
        geofence = AppDriver.startGeofenceServer();
    }

    @AfterClass
    public static void stopGeofenceServer() {
        geofence.stop();
        // A system property lasts for the whole JVM, so it is cleared for the classes that run
        // later.
        System.clearProperty("plot.endpoint");
    }

    private void waitFor(BooleanSupplier check) {
        // Settles the app up to 20 times until the check holds, then asserts it, failing with the
        // app's description.
        for (int i = 0; i < 20 && !check.getAsBoolean(); i++) app.settle();
        assertTrue(app.describe(), check.getAsBoolean());
    }

    private boolean sawEvent(String type) {
        for (Map<String, Object> event : geofence.events()) if (type.equals(event.get("type"))) return true;
        return false;
    }

    @Test
    public void aFixNearARestaurantPostsItsOfferWhichOpensTheRestaurant() throws Exception {
        shadowOf(app.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        app.launch().tap(R.id.tourSkipButton)
                .type(R.id.signinEmail, "anna@nordlys.example").type(R.id.signinPassword, "Nordlys2024").tap(R.id.logInButton);
        NotificationManager notifications = (NotificationManager) app.app().getSystemService(Context.NOTIFICATION_SERVICE);

        app.locate(55.40, 10.39);
        // Waiting until the server holds the user's id shows the far fix was handled, so the empty
        // notification list that follows means no offer rather than one still on its way.
        waitFor(() -> "1001".equals(geofence.dataStore().get("user_id")));
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());

        app.locate(55.6718, 12.5541);
        // The test waits for both the posted notification and the server's notification_sent
        // event, because either may arrive after the other.
        waitFor(() -> shadowOf(notifications).getAllNotifications().size() > 0 && sawEvent("notification_sent"));
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Trattoria Lina is just around the corner: 25% off dinner tonight.",
                posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        posted.get(0).contentIntent.send();
        waitFor(() -> "MainActivity".equals(app.activity.getClass().getSimpleName()) && app.texts().contains("Trattoria Lina"));
        assertEquals("RegularRestDetailsController", app.top().getClass().getSimpleName());
        waitFor(() -> sawEvent("notification_opened"));
    }
}
