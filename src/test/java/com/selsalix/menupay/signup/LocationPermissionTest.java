/*
 * Follows sign-up to the location permission screen and checks what Continue does in two cases.
 * allowOnTheLocationScreen registers a new member, creates the PIN, passes the fingerprint screen
 * and taps Allow, then Continue. The first test sees a runtime request for fine location and no
 * settings intent, and granting it leads to the main screen. The second test refuses, reaches the
 * same screen again from Nearby, and expects the app-details settings intent.
 */
package com.selsalix.menupay.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;

import com.selsalix.menupay.AppTest;
import com.selsalix.menupay.R;
import com.selsalix.menupay.main.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Sign-up's location screen: the first Allow → Continue asks the system; once refused for good, Continue opens the settings page. */
@Config(qualifiers = "h2000dp")
public class LocationPermissionTest extends AppTest {
    /** Signs up, creates the PIN, passes the fingerprint screen and taps Allow → Continue on the location screen. */
    private void allowOnTheLocationScreen(String email) {
        app.launch().tap(R.id.tourSkipButton).tap(R.id.signupContainer);
        app.type(R.id.signupCode, "CITY-PRIVATE").tap(R.id.signupCodeContinue);
        SignUpSteps.register(app, email);
        app.tap(R.id.intermediateSecondaryButton);
        app.type(R.id.pinCode, "1357").tap(R.id.pinCodeContinue).type(R.id.pinCode, "1357").tap(R.id.pinCodeContinue);
        // The primary button leaves the PIN-created screen, and the permission button moves on
        // from the fingerprint screen to the location screen.
        app.tap(R.id.intermediatePrimaryButton).tap(R.id.permissionButton);
        assertTrue(app.describe(), app.texts().contains("No location access"));
        // On the location screen, the permission button is Allow, followed by tapping the Continue
        // text.
        app.tap(R.id.permissionButton).tapText("Continue");
    }

    @Test
    public void theFirstContinueAsksForTheLocationAndGrantingItOpensTheMainScreen() {
        allowOnTheLocationScreen("leo.berg@example.com");
        // No intent to the app-details settings may have gone out for a first request.
        for (Intent sent : app.outside) assertNotEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, sent.getAction());
        assertTrue(app.describe(), Arrays.asList(shadowOf(app.activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));
        app.answerPermissions(true);
        assertTrue(app.describe(), app.activity instanceof MainActivity);
    }

    @Test
    public void onceRefusedForGoodContinueOpensTheSettingsPage() {
        allowOnTheLocationScreen("maja.friis@example.com");
        // Even after a refusal, sign-up finishes on the main screen.
        app.answerPermissions(false);
        assertTrue(app.describe(), app.activity instanceof MainActivity);

        app.tap(R.id.categoryMenuButton);
        while (app.dialog() != null) app.back();
        app.tapText("Nearby").tap(R.id.permissionButton).tapText("Continue");
        // The last intent sent out is the one this Continue produced.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, app.outside.get(app.outside.size() - 1).getAction());
    }
}
