/*
 * Reaches the favourites list through Profile and checks the restaurant listed there. It then taps
 * the star to un-star it, and expects it gone both from the backend's favourites and from the
 * screen.
 */
package com.selsalix.menupay.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selsalix.menupay.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/** The favourites list shows the backend's favourites; un-starring one removes it there and from the list. */
public class FavouritesTest extends SignedIn {
    @Test
    public void favouritesListAndUnstarring() {
        openTabs();
        // A permission request raised on the way is answered with a refusal, and the list must
        // show anyway.
        app.tapText("Profile").tapText("My favourites").answerPermissions(false);
        assertTrue(app.describe(), app.texts().containsAll(Arrays.asList("Favorites", "Trattoria Lina")));

        app.tap(R.id.searchResultFavoriteView);
        // The star tap has to empty the backend's favourites, not just change the row on screen.
        assertEquals(Collections.emptyList(), favourites());
        assertFalse(app.describe(), app.texts().contains("Trattoria Lina"));
    }
}
