/*
 * Types a place into search, then narrows the results through the filter screen, whose button
 * shows the estimated count, and opens the filtered list.
 */
package com.selsalix.menupay.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.selsalix.menupay.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** A query narrows the restaurants; filters (a menu type, a category) show the estimate and narrow them further. */
@Config(qualifiers = "h2000dp")
public class SearchTest extends SignedIn {
    @Test
    public void queryAndFiltersNarrowTheRestaurants() {
        openTabs();
        // The first check needs one restaurant to appear and another to disappear, so the query
        // narrows the list rather than only adding matches.
        app.tapText("Search").type(R.id.menuPaySearchEditText, "Copenhagen")
                .waitUntil(shown -> shown.contains("Trattoria Lina") && !shown.contains("Havnens Fisk"));

        // Choosing the menu type alone brings the estimate to 2.
        app.tap(R.id.searchFilterButton).tapText("Dinner").waitUntil(shown -> shown.contains("View restaurants (2)"));
        // back() leaves the category list and returns to the filter screen, where the estimate has
        // dropped to 1.
        app.tapText("Restaurant categories").tapText("All").tapText("Italian").back()
                .waitUntil(shown -> shown.contains("View restaurants (1)"));
        app.tapText("View restaurants (1)");
        assertEquals("SearchController", app.top().getClass().getSimpleName());
        // Order matters: the first three texts must be the query, a "2" and the one restaurant
        // left.
        assertEquals(app.describe(), Arrays.asList("Copenhagen", "2", "Trattoria Lina"), app.texts().subList(0, 3));
        assertFalse(app.describe(), app.texts().contains("Saigon Kitchen"));
    }
}
