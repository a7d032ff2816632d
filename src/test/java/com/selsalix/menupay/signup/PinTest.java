/*
 * Creates the PIN after sign-up and checks both the screen's rules and what the backend stored. A
 * two-digit PIN and a mismatched repeat are refused. A matching repeat shows PIN code created, and
 * the fingerprint and location screens then lead to the main activity. Finally, the test signs in
 * at the backend and validates the same PIN, hashed with the app's own helper, expecting a 204
 * reply.
 */
package com.selsalix.menupay.signup;

import static org.junit.Assert.assertTrue;

import com.selsalix.menupay.AppDriver;
import com.selsalix.menupay.AppTest;
import com.selsalix.menupay.R;
import com.selsalix.menupay.main.MainActivity;
import com.selsalix.menupay.utils.Utils;

import org.json.JSONObject;
import org.junit.Test;

/** After sign-up, create the PIN (entered twice), then the fingerprint and location screens lead to the main screen. */
public class PinTest extends AppTest {
    @Test
    public void theRepeatedPinIsSavedAndThePermissionScreensLeadToTheMainScreen() throws Exception {
        app.launch().tap(R.id.tourSkipButton).tap(R.id.signupContainer);
        app.type(R.id.signupCode, "CITY-PRIVATE").tap(R.id.signupCodeContinue);
        SignUpSteps.register(app, "pia.lund@example.com");
        app.tap(R.id.intermediateSecondaryButton);

        app.type(R.id.pinCode, "13").tap(R.id.pinCodeContinue);
        assertTrue(app.describe(), app.texts().contains("The PIN code must have 4 digits."));
        app.type(R.id.pinCode, "1357").tap(R.id.pinCodeContinue);
        assertTrue(app.describe(), app.texts().contains("Repeat PIN code"));
        // A different second entry is refused and the screen stays on the repeat step, so the next
        // entry of the first PIN completes it.
        app.type(R.id.pinCode, "2468").tap(R.id.pinCodeContinue);
        assertTrue(app.describe(), app.texts().contains("The PIN codes do not match."));
        app.type(R.id.pinCode, "1357").tap(R.id.pinCodeContinue);
        assertTrue(app.describe(), app.texts().contains("PIN code created"));

        app.tap(R.id.intermediatePrimaryButton);
        assertTrue(app.describe(), app.texts().contains("Fingerprint"));
        app.tap(R.id.permissionButton);
        assertTrue(app.describe(), app.texts().contains("No location access"));
        // Skipping location access still ends on the main screen.
        app.tap(R.id.permissionSkipButton);
        assertTrue(app.describe(), app.activity instanceof MainActivity);

        JSONObject account = SignUpSteps.signIn(backend, "pia.lund@example.com");
        // The hash is built from the PIN and the member id taken from the sign-in reply; the third
        // argument is passed as null.
        String hash = Utils.INSTANCE.createPinHash("1357", account.getInt("memberId"), null);
        String reply = AppDriver.ask(backend, "POST", "api/user/validate-pin-code", account.getString("token"),
                new JSONObject().put("pinCode", hash).toString());
        assertTrue(reply, reply.startsWith("204"));
    }
}
