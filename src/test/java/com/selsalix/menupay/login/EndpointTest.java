/*
 * Starts a second stub backend as staging and points the app's staging endpoint at it through a
 * system property. A long press on sign-in opens a password prompt; the wrong password is refused,
 * and the right one lists the endpoints. Choosing staging restarts the activity, after which a
 * password reset reaches only the staging backend.
 */
package com.selsalix.menupay.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.selsalix.menupay.AppTest;
import com.selsalix.menupay.R;

import org.junit.Test;

import java.util.List;

import stub.backend.Backend;

/** A long press on sign-in asks for the password, lists the endpoints and restarts the app on the chosen one. */
public class EndpointTest extends AppTest {
    @Test
    public void switchesToStaging() throws Exception {
        // Port 0 lets the operating system pick a free port, and baseUrl gives the address to use.
        Backend staging = Backend.start(0);
        System.setProperty("menupay.endpoint.staging", staging.baseUrl());
        try {
            app.launch().tap(R.id.tourSkipButton).longPress(R.id.signInEndpoint);
            app.type(R.id.apiEndpointValue, "Blue").tap(android.R.id.button1);
            // The wrong password shows as an error on the field itself.
            assertEquals("Wrong password", String.valueOf(((TextView) app.view(R.id.apiEndpointValue)).getError()));
            app.type(R.id.apiEndpointValue, "Red").tap(android.R.id.button1);
            // Exactly the two endpoints are listed, in this order.
            assertEquals(List.of("Production", "Staging"), app.texts());

            Activity before = app.activity;
            app.tapText("Staging");
            // A new activity instance shows that choosing the endpoint restarted the app.
            assertNotSame(before, app.activity);
            assertTrue(app.describe(), app.texts().contains("Staging"));

            app.tap(R.id.forgotPassword).type(R.id.forgotPasswordEmail, "anna@nordlys.example").tap(R.id.forgotPasswordConfirmButton);
            // The reset mail lands in the staging outbox only, so requests now go to the chosen
            // endpoint.
            assertEquals(1, staging.records("outbox").size());
            assertTrue(backend.records("outbox").isEmpty());
        } finally {
            // Runs even when an assert fails, so later tests see no staging property and no
            // running second server.
            System.clearProperty("menupay.endpoint.staging");
            staging.stop();
        }
    }
}
