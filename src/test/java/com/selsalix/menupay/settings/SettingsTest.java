/*
 * Walks through the Settings screen. Each entry opens its screen, and Back returns to Settings.
 * The two system-settings entries send intents outside the app. Picking a language restarts the
 * activity. The expense-system switch and the newsletter choices are stored by the backend and
 * shown again on reopening. The tall h2000dp qualifier lets all entries be laid out at once.
 */
package com.selsalix.menupay.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Checkable;

import com.selsalix.menupay.AppTest;
import com.selsalix.menupay.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

/** Each settings entry opens its screen; the expense system and newsletters are kept by the backend; the system settings are sent for. */
@Config(qualifiers = "h2000dp")
public class SettingsTest extends AppTest {
    @Test
    public void eachEntryOpensItsScreen() {
        SettingsSteps.openSettings(app);
        // Each row holds the entry's text, the simple class name of the screen it opens, and a
        // text that screen must show; a null third value skips the text check.
        String[][] entries = {
                {"Language", "LocalePickController", "English"},
                {"About", "InfoController", "About us"},
                {"Contact us", "ContactUsController", "Topic"},
                {"FAQ", "InfoController", "FAQ"},
                {"Show intro", "TourPageController", "Discounts where you eat"},
                {"Terms and conditions", "TermsController", "Terms and conditions"},
                {"Privacy policy", "InfoController", "Privacy policy"},
        };
        for (String[] entry : entries) {
            app.tapText(entry[0]);
            assertEquals(app.describe(), entry[1], app.top().getClass().getSimpleName());
            if (entry[2] != null) assertTrue(app.describe(), app.texts().contains(entry[2]));
            // Going back to Settings each time lets the next entry's text be tapped there.
            app.back();
            assertEquals(app.describe(), "SettingsController", app.top().getClass().getSimpleName());
        }

        app.tapText("Push notifications").tapText("Permissions");
        // app.outside collects intents sent outside the app in order, so the notifications intent,
        // tapped first, is at index 0.
        Intent notifications = app.outside.get(0), permissions = app.outside.get(1);
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", notifications.getAction());
        // The package extra and the package: URI both name the installed application id, which
        // differs from the Java package.
        assertEquals("com.menucard.dk", notifications.getStringExtra("android.provider.extra.APP_PACKAGE"));
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", permissions.getAction());
        assertEquals("package:com.menucard.dk", permissions.getDataString());
    }

    @Test
    public void aLanguagePickedInSettingsRestartsTheAppOnSettings() {
        SettingsSteps.openSettings(app);
        Activity before = app.activity;
        app.tapText("Language").tapText("Dansk").tap(R.id.localePickSaveButton);
        // A new activity instance shows the restart happened, yet it reopens on Settings.
        assertNotSame(before, app.activity);
        assertEquals(app.describe(), "SettingsController", app.top().getClass().getSimpleName());
        app.back();
        // After the restart, going back lands under Discover's notices again, so they are closed
        // before the Profile tab is checked.
        SettingsSteps.closeNotices(app);
        assertEquals(app.describe(), "ProfileController", app.top().getClass().getSimpleName());
        // The Danish label shows the new locale took effect.
        assertTrue(app.describe(), app.texts().contains("Profil"));
    }

    @Test
    public void theExpenseSystemIsTurnedOnAndOff() {
        SettingsSteps.openSettings(app);
        // One tap turns the switch on, and saving writes it to the account, where it reads back as
        // true.
        app.tapText("Expense systems").tap(R.id.expensesAcubizSwitch).tap(R.id.expensesSave);
        assertEquals(app.describe(), "SettingsController", app.top().getClass().getSimpleName());
        assertEquals(true, SettingsSteps.account(backend).get("acubiz"));

        app.tapText("Expense systems");
        assertTrue(app.describe(), ((Checkable) app.view(R.id.expensesAcubizSwitch)).isChecked());
        app.tap(R.id.expensesAcubizSwitch).tap(R.id.expensesSave);
        assertEquals(false, SettingsSteps.account(backend).get("acubiz"));
    }

    @Test
    public void aNewsletterTypeTurnedOffIsKept() {
        SettingsSteps.openSettings(app);
        app.tapText("Newsletters");
        assertTrue(app.describe(), app.texts().containsAll(List.of("News and offers", "New restaurants near me", "Dining days")));
        // Tapping the type's text unchecks it; it is the first type in the stored list.
        app.tapText("News and offers").tap(R.id.newslettersSaveButton);
        assertEquals(app.describe(), "SettingsController", app.top().getClass().getSimpleName());
        Map<?, ?> newsletters = (Map<?, ?>) SettingsSteps.account(backend).get("newsletters");
        assertEquals(false, ((Map<?, ?>) ((List<?>) newsletters.get("types")).get(0)).get("enabled"));

        app.tapText("Newsletters");
        assertTrue(app.describe(), !((Checkable) app.view(R.id.newslettersCheckBox)).isChecked());
        // Turning the master option off hides the list of types, so Dining days disappears.
        app.tapText("Receive newsletters");
        assertTrue(app.describe(), !app.texts().contains("Dining days"));
        app.tap(R.id.newslettersSaveButton).tapText("Newsletters");
        assertEquals(false, ((Map<?, ?>) SettingsSteps.account(backend).get("newsletters")).get("receiveNotifications"));
        // After reopening, both the notifications switch and the hidden list reflect the saved
        // state.
        assertTrue(app.describe(), !((Checkable) app.view(R.id.newslettersNotificationsSwitch)).isChecked() && !app.texts().contains("Dining days"));
    }
}
