/*
 * Requests a password reset from sign-in, first with an unknown email and then with a known one,
 * checking the backend's outbox at each step and ending back on sign-in.
 */
package com.selsalix.menupay.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selsalix.menupay.AppTest;
import com.selsalix.menupay.R;
import com.selsalix.menupay.function.login.signin.SignInController;

import org.junit.Test;

import java.util.List;

/** An unknown email gets the backend's error; a known one gets the reset email and the success screen, back to sign-in. */
public class ForgotPasswordTest extends AppTest {
    @Test
    public void knownEmailGetsTheResetMail() {
        app.launch().tap(R.id.tourSkipButton).tap(R.id.forgotPassword);
        app.type(R.id.forgotPasswordEmail, "nobody@nordlys.example").tap(R.id.forgotPasswordConfirmButton);
        assertTrue(app.describe(), app.texts().contains("No account uses this email"));
        // An unknown email sends nothing.
        assertTrue(backend.records("outbox").isEmpty());

        app.type(R.id.forgotPasswordEmail, "anna@nordlys.example").tap(R.id.forgotPasswordConfirmButton);
        assertTrue(app.describe(), app.texts().containsAll(
                List.of("Check your email", "We have sent a link to reset your password to anna@nordlys.example")));
        // The reset mail goes to the address that was typed.
        assertEquals("anna@nordlys.example", backend.records("outbox").get(0).get("to"));

        app.tap(R.id.successContinue);
        // Continue from the success screen returns to sign-in.
        assertTrue(app.describe(), app.top() instanceof SignInController);
    }
}
