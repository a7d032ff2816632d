/*
 * Drives the intro tour through one AppTest driver: the first page, two Next taps to the last
 * page, then the Continue that opens sign-in, and a relaunch that must land on sign-in again.
 */
package com.selsalix.menupay.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selsalix.menupay.AppTest;
import com.selsalix.menupay.R;
import com.selsalix.menupay.function.login.signin.SignInController;

import org.junit.Test;

import java.util.List;

/** The intro tour pages through to its last page, whose Continue opens sign-in; a new start skips the tour. */
public class TourTest extends AppTest {
    @Test
    public void pagesThroughToSignIn() {
        app.launch();
        assertTrue(app.describe(), app.texts().containsAll(List.of("Discounts where you eat", "Next", "Skip")));

        // Two taps reach the last page, where the same tourNextButton view reads Continue and Skip
        // is gone.
        app.tap(R.id.tourNextButton).tap(R.id.tourNextButton);
        assertTrue(app.describe(), app.texts().containsAll(List.of("Bonuses and gift cards", "Continue")));
        assertFalse(app.describe(), app.texts().contains("Discounts where you eat") || app.texts().contains("Skip"));

        app.tap(R.id.tourNextButton);
        assertTrue(app.describe(), app.top() instanceof SignInController);
        app.launch();
        assertTrue(app.describe(), app.top() instanceof SignInController);
    }
}
