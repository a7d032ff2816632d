/*
 * Drives sign-up through the app from a fresh install, past the tour to the sign-up code screen. A
 * valid code opens the registration form, which SignUpSteps.register fills and sends. Each test
 * then checks where the app lands and what the backend now holds. The first test reads the new
 * account's plan by signing in at the backend itself, not through the app. The second checks that
 * a bad code and an empty form are both answered with their error texts.
 */
package com.selsalix.menupay.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selsalix.menupay.AppDriver;
import com.selsalix.menupay.AppTest;
import com.selsalix.menupay.R;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

/** Sign up with a sign-up code, through the form with its country picker, terms and privacy, to the payment-card choice. */
public class SignUpTest extends AppTest {
    @Test
    public void aSignUpCodeOpensTheFormAndSigningUpMakesAnAccountOnItsPlan() throws Exception {
        app.launch().tap(R.id.tourSkipButton).tap(R.id.signupContainer);
        app.type(R.id.signupCode, "CITY-PRIVATE").tap(R.id.signupCodeContinue);
        // The plan behind CITY-PRIVATE keeps the employee number hidden; the NORDLYS-LUNCH plan in
        // the next test shows it.
        assertFalse(app.view(R.id.registrationEmployeeNumber).isShown());
        app.tapText("I accept the terms and conditions");
        assertTrue(app.describe(), app.texts().contains("Terms and conditions"));
        // Back returns to the form, so the privacy text can be tapped there.
        app.back().tapText("I accept the privacy policy");
        assertTrue(app.describe(), app.texts().contains("Privacy policy"));
        app.back();

        // After this the app should stand at the payment-card choice, which the next line checks.
        SignUpSteps.register(app, "ida.holm@example.com");
        assertTrue(app.describe(), app.texts().containsAll(List.of("Add a payment card", "Add card", "Later")));
        // The secondary button moves past the card step, and the next screen asks for a PIN.
        app.tap(R.id.intermediateSecondaryButton);
        assertTrue(app.describe(), app.texts().contains("Create PIN code"));

        // The token comes from a direct backend sign-in with the password register typed, so the
        // plan request is made as the new member.
        String token = SignUpSteps.signIn(backend, "ida.holm@example.com").getString("token");
        String plan = AppDriver.ask(backend, "GET", "api/user/plan", token, null);
        // The reply string carries a four-character status prefix such as "200 ", so substring(4)
        // leaves the JSON body.
        assertEquals("City private plan", new JSONObject(plan.substring(4)).getString("title"));
    }

    @Test
    public void aWrongCodeAndAnIncompleteFormAreRefused() throws Exception {
        app.launch().tap(R.id.tourSkipButton).tap(R.id.signupContainer);
        app.type(R.id.signupCode, "LUNCH-2019").tap(R.id.signupCodeContinue);
        // The code screen stays open with the error, so the next code goes into the same field.
        assertTrue(app.describe(), app.texts().contains("This sign-up code is not valid"));

        app.type(R.id.signupCode, "NORDLYS-LUNCH").tap(R.id.signupCodeContinue);
        assertTrue(app.view(R.id.registrationEmployeeNumber).isShown());
        // The form is sent empty, so several field errors appear at once.
        app.tap(R.id.registrationContinue);
        assertTrue(app.describe(), app.texts().containsAll(List.of("Enter your first name",
                "This field is required", "Accept the terms and conditions")));
        // The refused form must not move on: the registration controller is still on top.
        assertEquals("SignupUserRegistrationController", app.top().getClass().getSimpleName());
    }
}
