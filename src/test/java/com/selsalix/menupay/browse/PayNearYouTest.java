package com.selsalix.menupay.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** With location allowed, the Pay tab lists the restaurants to pay at nearest to the device's fix first; a discount bubble explains the discounts. */
@Config(qualifiers = "h2000dp")
public class PayNearYouTest extends SignedIn {
    @Test
    public void thePayTabListsTheRestaurantsNearestFirst() {
        shadowOf(app.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        openTabs();
        app.tapText("Pay").locate(55.688, 12.558);
        List<String> names = Arrays.asList("Saigon Kitchen", "Grønt Hjørne", "Trattoria Lina", "Smørrebrød & Co", "Havnens Fisk");
        List<String> shown = new ArrayList<>(app.texts());
        shown.retainAll(names);
        assertEquals(app.describe(), names, shown);

        app.tapText("10.0%");
        assertTrue(app.describe(), app.texts().contains("How discounts work"));
    }
}
