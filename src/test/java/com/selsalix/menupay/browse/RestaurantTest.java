/*
 * Opens a restaurant from the tabs, checks its details screen, toggles the favourite and follows
 * the phone number to the dialer.
 */
package com.selsalix.menupay.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.selsalix.menupay.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** A restaurant's page shows its details and discount days; the favourite is kept by the backend; the number dials. */
@Config(qualifiers = "h2000dp")
public class RestaurantTest extends SignedIn {
    @Test
    public void detailsShowTheFavouriteSticksAndTheNumberDials() {
        openTabs();
        app.tapText("Smørrebrød & Co").tapText("Cancel");
        // The class name is compared as a string, so the test needs no import of the controller.
        assertEquals("RegularRestDetailsController", app.top().getClass().getSimpleName());
        assertTrue(app.describe(), app.texts().containsAll(Arrays.asList(
                "Nyhavn 17, Copenhagen K, 1051", "+45 33 12 45 67", "20% off every day", "Saturday", "10:00-15:00", "Sunday", "No discounts")));

        app.tap(R.id.restaurantFavoriteView);
        // The comparison is exact and ordered, so the backend must hold both ids in this order.
        assertEquals(Arrays.asList(2, 1), favourites());

        app.tapText("+45 33 12 45 67");
        // app.outside records intents sent out of the app; the dial intent is the last one.
        Intent dial = app.outside.get(app.outside.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number arrives URL-encoded in the data: the plus becomes %2B and each space %20.
        assertEquals("tel:%2B45%2033%2012%2045%2067", dial.getDataString());
    }
}
