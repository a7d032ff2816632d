/*
 * Turns fingerprint payment on and off in Settings and checks which authorisation a payment then
 * asks for. The biometric manager is first made able to authenticate. Turning the switch on
 * requires the current PIN, and a wrong one is refused. While the switch is on, a successful
 * biometric prompt completes the payment and no log line contains the PIN. Once it is off, the
 * payment stops on the PIN screen.
 */
package com.selsalix.menupay.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.hardware.biometrics.BiometricManager;
import android.widget.Checkable;

import com.selsalix.menupay.AppTest;
import com.selsalix.menupay.R;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowLog;

/** Fingerprint payment turned on with the PIN (then the fingerprint pays, and the PIN stays out of the log) and off again (then the PIN is asked). */
public class FingerprintTest extends AppTest {
    @Test
    public void fingerprintPaymentIsTurnedOnWithThePinAndOffAgain() {
        ((ShadowBiometricManager) Shadow.extract(app.app().getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        SettingsSteps.openSettings(app);
        app.tapText("Fingerprint").tap(R.id.biometricsSwitch);
        assertTrue(app.describe(), app.texts().contains("Enter PIN"));
        app.type(R.id.pinCode, "9999").tap(R.id.pinCodeContinue);
        assertTrue(app.describe(), app.texts().contains("The PIN code is wrong"));
        app.type(R.id.pinCode, "1234").tap(R.id.pinCodeContinue);
        assertTrue(app.describe(), switchOn());
        // Reopening the screen after saving shows the state read back, not just the state that was
        // toggled.
        app.tap(R.id.biomerticsSave).tapText("Fingerprint");
        assertTrue(app.describe(), switchOn());

        SettingsSteps.payBill(app.launch());
        // Completes the prompt the payment opened, as if the finger had matched.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        app.settle();
        assertEquals(app.describe(), "PaymentSuccessController", app.top().getClass().getSimpleName());
        // Every captured log message is searched for the PIN's digits.
        for (ShadowLog.LogItem line : ShadowLog.getLogs()) assertFalse(line.msg, line.msg.contains("1234"));

        SettingsSteps.profileFromCategories(app.launch());
        app.tap(R.id.profileMainSettingsContainer).tapText("Fingerprint");
        app.tap(R.id.biometricsSwitch).tap(R.id.biomerticsSave).tapText("Fingerprint");
        assertFalse(app.describe(), switchOn());
        SettingsSteps.payBill(app.launch());
        assertEquals(app.describe(), "PinController", app.top().getClass().getSimpleName());
    }

    /**
     * The switch is read through Checkable, whatever concrete widget it is.
     */
    private boolean switchOn() {
        return ((Checkable) app.view(R.id.biometricsSwitch)).isChecked();
    }
}
