/*
 * Launches from the launcher on a fresh install, skips the tour and signs in, then launches again.
 * The second start must go straight to the categories, because the sign-in state persists across
 * launches within the test.
 */
package com.selsalix.menupay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selsalix.menupay.function.login.LoginActivity;
import com.selsalix.menupay.main.MainActivity;

import org.junit.Test;

/** The launcher opens the tour on a fresh install; after signing in, a new start opens the categories. */
public class StartTest extends AppTest {
    @Test
    public void freshInstallShowsTheTourAndAStoredTokenOpensTheCategories() {
        app.launch();
        assertTrue(app.activity instanceof LoginActivity);
        assertTrue(app.describe(), app.texts().contains("Discounts where you eat"));

        app.tap(R.id.tourSkipButton);
        app.type(R.id.signinEmail, "anna@nordlys.example").type(R.id.signinPassword, "Nordlys2024").tap(R.id.logInButton);
        assertTrue(app.describe(), app.activity instanceof MainActivity);

        // Nothing is reset between the two launches, so only the stored sign-in decides this start
        // screen.
        app.launch();
        assertTrue(app.activity instanceof MainActivity);
        assertEquals("CategoryController", app.top().getClass().getSimpleName());
    }
}
