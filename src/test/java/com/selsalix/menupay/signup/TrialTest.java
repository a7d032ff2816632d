/*
 * Takes each test from a fresh install through the free-trial message to the access check. The
 * email typed there then picks the path. An address with no company access is offered the trial
 * and signs up with the email already filled in. An existing account is refused. A company address
 * is confirmed and then needs that company's sign-up code. Skipping the check goes straight to a
 * trial sign-up form whose links open the trial's own terms.
 */
package com.selsalix.menupay.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selsalix.menupay.AppTest;
import com.selsalix.menupay.R;

import org.junit.Test;

import java.util.List;

/** The free trial from sign-in: the trial message, the access check by email, then sign-up with the trial code. */
public class TrialTest extends AppTest {
    /**
     * The trialSuccessContinue id also moves on from the result screens later in these tests.
     */
    private void openAccessCheck() {
        app.launch().tap(R.id.tourSkipButton).tap(R.id.signInTrialButton);
        assertTrue(app.describe(), app.texts().contains("Free trial"));
        app.tap(R.id.trialSuccessContinue);
    }

    @Test
    public void anEmailWithoutCompanyAccessSignsUpForTheTrial() throws Exception {
        openAccessCheck();
        // This address matches no company, so the check offers the trial instead of confirming
        // access.
        app.type(R.id.trialCheckEmail, "ola.nord@example.com").tap(R.id.trialCheckContinueButton);
        assertTrue(app.describe(), app.texts().containsAll(List.of("Access not confirmed", "Start free trial")));
        app.tap(R.id.trialSuccessContinue);
        // The form shows the checked email already filled in.
        assertTrue(app.describe(), app.texts().contains("ola.nord@example.com"));

        // Passing null makes register skip the email fields, since the form came filled.
        SignUpSteps.register(app, null);
        assertTrue(app.describe(), app.texts().contains("Add a payment card"));
        // The backend's sign-in reply marks the new account as a trial user in its profile.
        assertTrue(SignUpSteps.signIn(backend, "ola.nord@example.com").getJSONObject("profile").getBoolean("trialUser"));
    }

    @Test
    public void takenAndCompanyEmailsAreAnsweredApart() {
        openAccessCheck();
        app.type(R.id.trialCheckEmail, "anna@nordlys.example").tap(R.id.trialCheckContinueButton);
        // The check screen stays open with the error, so another email can be typed into the same
        // field.
        assertTrue(app.describe(), app.texts().contains("An account with this email already exists. Sign in instead."));

        app.type(R.id.trialCheckEmail, "jonas@nordlys.example").tap(R.id.trialCheckContinueButton);
        // The nordlys.example address is confirmed as company access, so the company's code is
        // asked for next.
        assertTrue(app.describe(), app.texts().contains("Access confirmed"));
        app.tap(R.id.trialSuccessContinue).type(R.id.signupCode, "NORDLYS-LUNCH").tap(R.id.signupCodeContinue);
        assertEquals("SignupUserRegistrationController", app.top().getClass().getSimpleName());
        // Registration carries over the checked email.
        assertTrue(app.describe(), app.texts().contains("jonas@nordlys.example"));
    }

    @Test
    public void skippingTheCheckOpensTheTrialSignUpWithTheTrialTerms() {
        openAccessCheck();
        // Skipping the check opens the trial sign-up, whose terms and privacy links lead to the
        // trial versions.
        app.tap(R.id.trialCheckSkip).tapText("I accept the terms and conditions");
        assertTrue(app.describe(), app.texts().contains("Free trial terms"));
        app.back().tapText("I accept the privacy policy");
        assertTrue(app.describe(), app.texts().contains("Privacy policy for the free trial"));
    }
}
