package com.selsalix.menupay.browse;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selsalix.menupay.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Discover shows the balance, the sections with their content, the notices for a gift to redeem and an expired
 * card, and the discount popup; notices muted with their buttons stay away on the next start.
 */
@Config(qualifiers = "h2000dp")
public class DiscoverTest extends SignedIn {
    @Test
    public void sectionsAndNoticesShowAndMutedNoticesStayAway() {
        signIn();
        app.tap(R.id.categoryMenuButton);
        List<String> notices = new ArrayList<>();
        while (app.dialog() != null) {
            notices.addAll(app.texts());
            app.tapText(app.texts().contains("Don't show again") ? "Don't show again" : "Do not remind me again");
        }
        assertTrue(notices.toString(), notices.containsAll(Arrays.asList("Your card has expired", "You have a gift card of 250.00 kr. from Jonas Lund")));
        assertTrue(app.describe(), app.texts().containsAll(Arrays.asList("250.00", "Lunch near work", "Smørrebrød & Co", "Dining days", "Autumn dining days", "Gift cards", "Events and catering", "This week", "Free coffee with breakfast")));

        app.tapText("20%");
        assertTrue(app.describe(), app.texts().contains("How discounts work"));
        app.back();

        app.launch().tap(R.id.categoryMenuButton);
        assertNull(app.describe(), app.dialog());
    }
}
