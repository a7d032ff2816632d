/*
 * Logs out from the Profile tab, first cancelling the confirmation to show nothing changes, then
 * confirming. After confirming, the app is on the login activity and no token is stored. A fresh
 * launch then goes straight to sign-in instead of the tour.
 */
package com.selsalix.menupay.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selsalix.menupay.AppTest;
import com.selsalix.menupay.R;
import com.selsalix.menupay.function.login.LoginActivity;
import com.selsalix.menupay.utils.PreferenceUtils;

import org.junit.Test;

/** Log out from the Profile tab: the token is gone, the sign-in screen shows, and a new launch lands on sign-in. */
public class LogOutTest extends AppTest {
    @Test
    public void loggingOutLandsOnSignInNowAndAtTheNextLaunch() {
        SettingsSteps.openProfile(app);
        app.tap(R.id.profileMainLogout);
        assertTrue(app.describe(), app.texts().contains("Do you want to log out?"));
        app.tapText("Cancel");
        assertEquals(app.describe(), "ProfileController", app.top().getClass().getSimpleName());

        app.tap(R.id.profileMainLogout).tapText("Confirm");
        assertTrue(app.describe(), app.activity instanceof LoginActivity);
        assertEquals("SignInController", app.top().getClass().getSimpleName());
        // With the token gone from preferences, the launch below is expected to open at sign-in.
        assertNull(PreferenceUtils.INSTANCE.getToken(app.app()));

        app.launch();
        assertEquals(app.describe(), "SignInController", app.top().getClass().getSimpleName());
    }
}
