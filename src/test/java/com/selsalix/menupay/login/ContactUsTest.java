/*
 * Opens the contact form from sign-in, dials the support number the backend supplies, then sends a
 * message and checks what the backend keeps before returning to sign-in.
 */
package com.selsalix.menupay.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.selsalix.menupay.AppTest;
import com.selsalix.menupay.R;
import com.selsalix.menupay.function.login.signin.SignInController;

import org.junit.Test;

import java.util.Map;

/** Contact support from sign-in: the backend's phone shows and Call dials it; the message is sent and kept. */
public class ContactUsTest extends AppTest {
    @Test
    public void dialsAndSendsAMessage() {
        app.launch().tap(R.id.tourSkipButton).tap(R.id.signInContactUsTextView);
        // The texts are joined with '|' so the number is found even inside a longer text.
        assertTrue(app.describe(), String.join("|", app.texts()).contains("+45 70 20 30 40"));
        app.tap(R.id.contactUsCallButton);
        assertEquals(Intent.ACTION_DIAL, app.outside.get(0).getAction());
        // Here the dial data is the number as shown, with no URL encoding.
        assertEquals("tel:+45 70 20 30 40", app.outside.get(0).getDataString());

        // The topic shown as The app is stored as app.
        app.tap(R.id.contactUsTopic).tapText("The app").tap(R.id.pickerSave);
        app.type(R.id.contactUsEmail, "ida@holm.example").type(R.id.contactUsMessage, "The map does not load");
        app.tap(R.id.contactUsSendButton);
        assertTrue(app.describe(), app.texts().contains("Thank you"));
        Map<String, Object> sent = backend.records("supportRequests").get(0);
        assertEquals("app", sent.get("bugType"));
        assertEquals("The map does not load", sent.get("message"));

        app.tap(R.id.successContinue);
        // Continue from the success screen returns to sign-in.
        assertTrue(app.describe(), app.top() instanceof SignInController);
    }
}
