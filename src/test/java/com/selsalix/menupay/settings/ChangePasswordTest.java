/*
 * Changes the password in Settings, checking each refusal along the way, then logs out and signs
 * in again. A wrong current password and a mismatched repeat are both refused, and the backend
 * keeps the old password. After success, only the new password signs in, and the backend record
 * holds it.
 */
package com.selsalix.menupay.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selsalix.menupay.AppTest;
import com.selsalix.menupay.R;
import com.selsalix.menupay.main.MainActivity;

import org.junit.Test;

/** Change the password; signing in then takes the new one. */
public class ChangePasswordTest extends AppTest {
    @Test
    public void signingInTakesTheChangedPassword() {
        SettingsSteps.openSettings(app);
        app.tapText("Change password").type(R.id.changePasswordCurrent, "Nordlys2025").type(R.id.changePasswordNew, "Fjord2026");
        // The wrong-current message shows before the change button is tapped.
        assertTrue(app.describe(), app.texts().contains("The password is wrong"));
        app.type(R.id.changePasswordCurrent, "Nordlys2024").type(R.id.changePasswordNew, "Fjord2026")
                .type(R.id.changePasswordNewRepeat, "Fjord2062").tap(R.id.changePasswordButton);
        assertTrue(app.describe(), app.texts().contains("The passwords do not match"));
        // The mismatch leaves the stored password unchanged.
        assertEquals("Nordlys2024", SettingsSteps.account(backend).get("password"));
        app.type(R.id.changePasswordNewRepeat, "Fjord2026").tap(R.id.changePasswordButton);
        assertTrue(app.describe(), app.texts().contains("Password changed"));
        app.tap(R.id.successContinue).back().tap(R.id.profileMainLogout).tapText("Confirm");

        // SettingsSteps.signIn types on the sign-in screen that logging out left open, with no
        // launch in between; the old password is refused there.
        SettingsSteps.signIn(app, "Nordlys2024");
        assertTrue(app.describe(), app.texts().contains("The password is wrong"));
        SettingsSteps.signIn(app, "Fjord2026");
        assertTrue(app.describe(), app.activity instanceof MainActivity);
        assertEquals("Fjord2026", SettingsSteps.account(backend).get("password"));
    }
}
