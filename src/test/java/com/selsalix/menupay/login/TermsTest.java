package com.selsalix.menupay.login;

import static org.junit.Assert.assertTrue;

import com.selsalix.menupay.AppTest;
import com.selsalix.menupay.R;

import org.junit.Test;

import java.util.List;

/** The general terms open from sign-in with the backend's title and text. */
public class TermsTest extends AppTest {
    @Test
    public void generalTermsFromSignIn() {
        app.launch().tap(R.id.tourSkipButton).tap(R.id.signInTermsTextView);
        assertTrue(app.describe(), app.texts().containsAll(List.of("Terms and conditions",
                "Discounts apply to food and drinks paid in the app. Payments are charged to the card you choose.")));
    }
}
