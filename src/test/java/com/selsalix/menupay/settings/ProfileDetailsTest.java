/*
 * Edits Personal details and reads them back both on screen and from the backend's account record.
 * The first test changes the name, phone, city, country and the two receipt switches, then saves
 * and reopens. It checks both the UI and the stored values. The second test empties the required
 * city while changing the phone. It shows the save is refused and the stored phone keeps its
 * earlier value.
 */
package com.selsalix.menupay.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Checkable;

import com.selsalix.menupay.AppTest;
import com.selsalix.menupay.R;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/** Settings → Personal details: changes are saved and shown again on reopening; an emptied required field is refused. */
public class ProfileDetailsTest extends AppTest {
    @Test
    public void changedDetailsAreSavedAndShownOnReopening() {
        SettingsSteps.openSettings(app);
        app.tapText("Personal details");
        assertTrue(app.describe(), app.texts().containsAll(List.of("Anna", "Holm", "+45 20 11 22 33", "Denmark", "Copenhagen")));

        app.type(R.id.profileDetailsName, "Annika").type(R.id.profileDetailsPhoneNumber, "+45 20 99 88 77")
                .type(R.id.profileDetailsCity, "Malmö");
        // The country comes from a picker, so the picker is opened, an entry is tapped by its text
        // and the choice is saved.
        app.tap(R.id.profileDetailsCountry).tapText("Sweden").tap(R.id.pickerSave);
        // These two taps leave private receipts off and additional business receipts on, as the
        // checks after reopening confirm.
        app.tap(R.id.profileDetailsPrivateReceipts).tap(R.id.profileDetailsAdditionalBusinessReceipts);
        app.tap(R.id.profileDetailsSaveButton);
        assertEquals(app.describe(), "SettingsController", app.top().getClass().getSimpleName());

        app.tapText("Personal details");
        assertTrue(app.describe(), app.texts().containsAll(List.of("Annika", "+45 20 99 88 77", "Sweden", "Malmö")));
        assertFalse(((Checkable) app.view(R.id.profileDetailsPrivateReceipts)).isChecked());
        assertTrue(((Checkable) app.view(R.id.profileDetailsAdditionalBusinessReceipts)).isChecked());
        Map<String, Object> a = SettingsSteps.account(backend);
        assertEquals("Annika", a.get("name"));
        // The country is stored as an id, not as its name.
        assertEquals(2L, ((Number) a.get("countryId")).longValue());
        assertEquals(false, ((Map<?, ?>) a.get("emailPreferences")).get("sendPrivate"));
        assertEquals(true, ((Map<?, ?>) a.get("additionalEmailPreferences")).get("sendBusiness"));
    }

    @Test
    public void anEmptiedRequiredFieldShowsTheErrorAndSavesNothing() {
        SettingsSteps.openSettings(app);
        app.tapText("Personal details");
        // Read before the refused save, so the comparison below shows nothing was written.
        Object phone = SettingsSteps.account(backend).get("phoneNumber");
        app.type(R.id.profileDetailsCity, "").type(R.id.profileDetailsPhoneNumber, "+45 11 11 11 11").tap(R.id.profileDetailsSaveButton);
        assertTrue(app.describe(), app.texts().contains("Enter your city"));
        // A refused save stays on the details screen.
        assertEquals("ProfileDetailsController", app.top().getClass().getSimpleName());
        assertEquals(phone, SettingsSteps.account(backend).get("phoneNumber"));
    }
}
