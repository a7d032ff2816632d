/*
 * Signs in with a wrong password and then the right one, checking which activity is showing and
 * when the backend's error message appears and clears.
 */
package com.selsalix.menupay.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selsalix.menupay.AppTest;
import com.selsalix.menupay.R;
import com.selsalix.menupay.function.login.LoginActivity;
import com.selsalix.menupay.main.MainActivity;

import org.junit.Test;

/** Sign-in's error path: a wrong password stays on sign-in with the backend's message, which typing clears. */
public class SignInTest extends AppTest {
    @Test
    public void wrongPasswordShowsTheError() {
        app.launch().tap(R.id.tourSkipButton);
        app.type(R.id.signinEmail, "anna@nordlys.example").type(R.id.signinPassword, "Nordlys2023").tap(R.id.logInButton);
        // A failed sign-in stays in the login activity.
        assertTrue(app.describe(), app.activity instanceof LoginActivity);
        assertTrue(app.describe(), app.texts().contains("The password is wrong"));

        app.type(R.id.signinPassword, "Nordlys2024");
        // Typing a new password clears the error before anything is sent.
        assertFalse(app.describe(), app.texts().contains("The password is wrong"));
        app.tap(R.id.logInButton);
        // The right password moves the app to the main activity.
        assertTrue(app.describe(), app.activity instanceof MainActivity);
    }
}
