/*
 * Drives the Nearby tab in two ways: with location granted, MapsHost installed and a fix set, and
 * with no location permission. The first run checks list order and distances, the markers,
 * clustering on zoom, the current-location button, map height, marker taps and filtering. The
 * second run checks the permission prompt and opening a row. After each test MapsHost is
 * uninstalled.
 */
package com.selsalix.menupay.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.google.android.gms.maps.model.LatLng;
import com.selsalix.menupay.MapsHost;
import com.selsalix.menupay.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * With location allowed and a fix in Nørrebro, the list is sorted by distance and the map shows the restaurants,
 * whose markers open their info window and the restaurant. Without location access the tab asks for it and lists
 * the restaurants; a row opens one.
 */
@Config(qualifiers = "h2000dp")
public class NearbyTest extends SignedIn {
    /**
     * NAMES is the expected order by distance from FIX, and DISTANCES holds the matching labels,
     * index by index.
     */
    static final List<String> NAMES = Arrays.asList("Saigon Kitchen", "Grønt Hjørne", "Trattoria Lina", "Smørrebrød & Co", "Havnens Fisk");
    static final List<String> DISTANCES = Arrays.asList("0.8 km", "1.0 km", "1.8 km", "2.2 km", "154.9 km");
    /**
     * FIX is the device's fix. AARHUS lies 154.9 km away while the other four are within 2.2 km,
     * so it stays apart when zoomed out.
     */
    static final LatLng FIX = new LatLng(55.688, 12.558), SAIGON = new LatLng(55.693, 12.548), GRONT = new LatLng(55.6915, 12.544),
            TRATTORIA = new LatLng(55.6717, 12.554), SMORREBROD = new LatLng(55.6798, 12.5907), AARHUS = new LatLng(56.153, 10.214);

    @After
    public void noMap() throws Exception {
        // Otherwise a MapView created in the next test would still get this test's map.
        MapsHost.uninstall();
    }

    @Test
    public void withAFixTheListAndTheMapShowTheRestaurantsNearIt() throws Exception {
        // Installed before the tabs open so that the MapView the tab creates takes this map.
        MapsHost map = MapsHost.install();
        shadowOf(app.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        openTabs();
        app.tapText("Nearby").locate(FIX.latitude, FIX.longitude);
        assertEquals(app.describe(), NAMES, shownOf(NAMES));
        assertEquals(app.describe(), DISTANCES, shownOf(DISTANCES));
        // FIX is among the markers, so the device position is drawn as a marker too.
        assertTrue(map.shown().toString(), map.shown().containsAll(Arrays.asList(FIX, SAIGON, GRONT, TRATTORIA, SMORREBROD, AARHUS)));
        // zoomTo posts the camera-idle callback to the main looper, and settle runs it before the
        // count.
        map.zoomTo(8);
        app.settle();
        // At zoom 8 the four Copenhagen restaurants merge into one cluster, and with the fix and
        // Aarhus that makes 3 shown markers.
        assertEquals("the four in Copenhagen in one cluster", 3, map.shown().size());

        map.tapMap();
        // The current-location button must move the camera target back to FIX.
        app.tap(R.id.nearbyMapCurrentLocationButton);
        assertEquals(FIX, map.camera.target);
        app.tap(R.id.nearbyMapSlider);
        // After the slider tap the map holder should be 360 dp high: density converts dp to
        // pixels, with a tolerance of one pixel.
        assertEquals(360 * app.app().getResources().getDisplayMetrics().density, app.view(R.id.nearbyMapHolder).getHeight(), 1);

        // The tap reaches the marker click listener the app set, with that marker as argument.
        map.tapMarker(AARHUS);
        app.settle();
        // The info window breaks the address after the street, unlike the one-line address on the
        // details screen.
        assertTrue(app.describe(), app.texts().containsAll(Arrays.asList("Havnens Fisk", "Seafood", "Havnegade 4,\nAarhus C, 8000")));
        app.tapText("Havnens Fisk");
        assertEquals("RegularRestDetailsController", app.top().getClass().getSimpleName());

        // The Dinner filter leaves two restaurants, still in distance order, and the map drops the
        // markers of the others.
        app.back().tap(R.id.nearbyFilterImage).tapText("Dinner").tap(R.id.searchFilterSearchButton);
        assertEquals(app.describe(), Arrays.asList("Saigon Kitchen", "Trattoria Lina"), shownOf(NAMES));
        assertTrue(map.shown().toString(), map.shown().containsAll(Arrays.asList(SAIGON, TRATTORIA)) && !map.shown().contains(GRONT));
    }

    /** The texts shown of these, in the order they are shown. */
    private List<String> shownOf(List<String> these) {
        // Works on a copy, and retainAll keeps on-screen order, so the result lists these texts in
        // the order they appear.
        List<String> out = new ArrayList<>(app.texts());
        out.retainAll(these);
        return out;
    }

    @Test
    public void withoutLocationTheTabAsksForItAndListsTheRestaurants() {
        openTabs();
        androidx.recyclerview.widget.RecyclerView rv0 = app.view(R.id.nearbyRecyclerView);
        rv0.getAdapter().registerAdapterDataObserver(new androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
        });
        app.tapText("Nearby");
        assertTrue(app.describe(), app.texts().containsAll(Arrays.asList(
                "No location access", "Allow", "Grønt Hjørne", "Havnens Fisk", "Saigon Kitchen", "Smørrebrød & Co", "Trattoria Lina")));
        // Tapping Allow brings up this explanation text.
        app.tapText("Allow");
        assertTrue(app.describe(), app.texts().contains("Allow location access to see restaurants near you."));

        // The first Cancel closes the explanation, and the second closes a dialog that the row tap
        // raises before the details show.
        app.tapText("Cancel").tapText("Havnens Fisk").tapText("Cancel");
        assertEquals("RegularRestDetailsController", app.top().getClass().getSimpleName());
        // Here the address shows on one line with a space after each comma.
        assertTrue(app.describe(), app.texts().contains("Havnegade 4, Aarhus C, 8000"));
    }
}
