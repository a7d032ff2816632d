package com.selsalix.menupay.login;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.selsalix.menupay.AppTest;
import com.selsalix.menupay.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The language picked on sign-in restarts the screen in that language; picked on the tour, the tour comes back
 * on its page in that language. The texts are the backend's translations.
 */
public class LanguageTest extends AppTest {
    @Test
    public void pickedOnSignInRestartsTheScreenInThatLanguage() {
        app.launch().tap(R.id.tourSkipButton);
        assertTrue(app.describe(), app.texts().contains("Log in"));

        app.tap(R.id.signinLocalePickButton);
        assertTrue(app.describe(), app.texts().containsAll(List.of("English", "Dansk")));
        Activity before = app.activity;
        app.tapText("Dansk").tap(R.id.localePickSaveButton);
        assertNotSame(before, app.activity);
        assertTrue(app.describe(), app.texts().contains("Log ind"));
    }

    @Test
    @Config(qualifiers = "da-rDK")
    public void aDanishDeviceStartsInDanish() {
        app.launch();
        assertTrue(app.describe(), app.texts().contains("Næste"));
    }

    @Test
    public void pickedOnTheTourKeepsItsPage() {
        app.launch().tap(R.id.tourNextButton);
        app.tap(R.id.localePickButton).tapText("Dansk").tap(R.id.localePickSaveButton);
        assertTrue(app.describe(), app.texts().containsAll(List.of("Pay in the app", "Næste")));
    }
}
