/*
 * Changes the PIN from Settings and proves it with a payment. The flow first asks for the account
 * password and refuses a wrong one. It then takes the new PIN twice and returns to Settings. A
 * bill paid from a fresh launch refuses the old PIN and accepts the new one.
 */
package com.selsalix.menupay.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selsalix.menupay.AppTest;
import com.selsalix.menupay.R;

import org.junit.Test;

/** Change the PIN after the password check; the new PIN authorises a payment. */
public class ChangePinTest extends AppTest {
    @Test
    public void theNewPinAuthorisesAPaymentAfterAWrongPasswordIsRefused() {
        SettingsSteps.openSettings(app);
        app.tapText("Change PIN code").type(R.id.enterPasswordInput, "Nordlys2025").tap(R.id.enterPasswordContinueButton);
        assertTrue(app.describe(), app.texts().contains("The password is wrong"));
        app.type(R.id.enterPasswordInput, "Nordlys2024").tap(R.id.enterPasswordContinueButton);
        assertTrue(app.describe(), app.texts().contains("Create PIN code"));
        app.type(R.id.pinCode, "2468").tap(R.id.pinCodeContinue);
        // The same screen takes the PIN a second time as the confirmation.
        app.type(R.id.pinCode, "2468").tap(R.id.pinCodeContinue);
        assertTrue(app.describe(), app.texts().contains("PIN code saved"));
        app.tap(R.id.successContinue);
        assertEquals(app.describe(), "SettingsController", app.top().getClass().getSimpleName());

        SettingsSteps.payBill(app.launch());
        // The PIN set before the change, now refused.
        app.type(R.id.paymentPinCode, "1234");
        assertTrue(app.describe(), app.texts().contains("The PIN code is wrong"));
        app.type(R.id.paymentPinCode, "2468");
        assertEquals(app.describe(), "PaymentSuccessController", app.top().getClass().getSimpleName());
    }
}
