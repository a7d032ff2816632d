/*
 * The tests place fixes due north of the region's single point and probe its matching distance
 * from both sides. For a coarse fix, they also check that the entry check and the widened check
 * disagree.
 */
package com.calravik.retail.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calravik.retail.android.internal.model.LocationFix;
import com.calravik.retail.android.internal.model.RegionNotification;
import com.calravik.retail.android.internal.model.UserLocation;
import com.calravik.retail.android.internal.region.GeofenceMatcher;
import com.calravik.retail.android.internal.util.None;
import com.calravik.retail.android.internal.util.Some;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** A region of range 100 m matches up to 150 m away (the padding is raised to 50 m); a coarse fix widens only the exit range. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GeofenceMatcherTest {
    /**
     * Metres per degree of latitude on a sphere of mean Earth radius 6371 km, about 111195 m.
     */
    private static final double METRES_PER_DEGREE = Math.PI / 180 * 6371000;
    private final GeofenceMatcher matcher = new GeofenceMatcher(null, null, null, null, 50f, null, null, null, RuntimeEnvironment.getApplication());
    private final RegionNotification region = new RegionNotification("n1", "Lunch nearby", "plot/restaurantId=3",
            Collections.singletonList(new LocationFix(56.15, 10.2)), new Some<>(100));

    /**
     * Only the latitude moves, so the fix lies the given number of metres from the region's point.
     */
    private static UserLocation north(double metres, float accuracy) {
        return new UserLocation(56.15 + metres / METRES_PER_DEGREE, 10.2, accuracy);
    }

    @Test
    public void aFixMatchesJustInsideTheRangeAndNotJustOutside() {
        // 149 m and 151 m straddle the 150 m limit by one metre each.
        assertTrue(matcher.isInsideRegion(region, north(149, 10), false, true, None.getInstance()));
        assertFalse(matcher.isInsideRegion(region, north(151, 10), false, true, None.getInstance()));
    }

    @Test
    public void aCoarseFixIsRefusedForEnteringButWidensTheExitRange() {
        // The fix is 350 m away with 300 m accuracy, well beyond the 150 m limit for an ordinary
        // match.
        UserLocation coarse = north(350, 300);
        assertFalse(matcher.isAccurateEnough(coarse, region));
        assertFalse(matcher.isInsideRegion(region, coarse, false, false, None.getInstance()));
        // With the third argument true, the same fix counts as inside. At 401 m it does not (next
        // line), so the widened limit lies between 350 and 401 m.
        assertTrue(matcher.isInsideRegion(region, coarse, true, false, None.getInstance()));
        assertFalse(matcher.isInsideRegion(region, north(401, 300), true, false, None.getInstance()));
    }
}
