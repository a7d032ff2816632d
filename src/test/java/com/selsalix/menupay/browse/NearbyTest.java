package com.selsalix.menupay.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * J16 as far as it runs here: without Google Play services the map shows only its notice, so markers, clusters and
 * their info window can't appear. Without location access the tab asks for it and lists the restaurants; a row opens one.
 */
@Config(qualifiers = "h2000dp")
public class NearbyTest extends SignedIn {
    @Test
    public void withoutLocationTheTabAsksForItAndListsTheRestaurants() {
        openTabs();
        app.tapText("Nearby");
        assertTrue(app.describe(), app.texts().containsAll(Arrays.asList(
                "No location access", "Allow", "Grønt Hjørne", "Havnens Fisk", "Saigon Kitchen", "Smørrebrød & Co", "Trattoria Lina")));
        app.tapText("Allow");
        assertTrue(app.describe(), app.texts().contains("Allow location access to see restaurants near you."));

        app.tapText("Cancel").tapText("Havnens Fisk").tapText("Cancel");
        assertEquals("RegularRestDetailsController", app.top().getClass().getSimpleName());
        assertTrue(app.describe(), app.texts().contains("Havnegade 4, Aarhus C, 8000"));
    }
}
