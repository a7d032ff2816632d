/*
 * Walks the app's navigation from the categories screen and compares the top controller's simple
 * class name with the expected screen after each tap. Pay and back return to the categories. Menu
 * opens Discover, whose notices are closed first, and then each of the tabs in turn.
 */
package com.selsalix.menupay.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selsalix.menupay.R;

import org.junit.Test;

/** From the categories, Pay opens the restaurants to pay at and Menu the five tabs, each showing its screen. */
public class GetAroundTest extends SignedIn {
    @Test
    public void categoriesLeadToPayAndToTheFiveTabs() {
        signIn();
        assertEquals("CategoryController", screen());
        app.tap(R.id.categoryPayButton);
        assertEquals("PayController", screen());
        app.back();
        assertEquals("CategoryController", screen());

        app.tap(R.id.categoryMenuButton);
        // Discover can raise notices on entry, and closing them lets the later taps reach the tabs
        // beneath.
        closeNotices();
        assertEquals("DiscoverController", screen());
        assertTrue(app.describe(), app.texts().contains("Lunch near work"));
        app.tapText("Profile");
        assertEquals("ProfileController", screen());
        assertTrue(app.describe(), app.texts().contains("Anna Holm"));
        app.tapText("Search");
        assertEquals("SearchController", screen());
        app.tapText("Nearby");
        assertEquals("NearbyController", screen());
        app.tapText("Pay");
        assertEquals("PayController", screen());
        app.tapText("Discover");
        // Returning to Discover is checked by its content text rather than by the controller name.
        assertTrue(app.describe(), app.texts().contains("Lunch near work"));
    }

    /**
     * Simple class name of the top controller, for example "PayController".
     */
    private String screen() {
        return app.top().getClass().getSimpleName();
    }
}
