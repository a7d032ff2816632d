/*
 * Asks for a sign-up code from the sign-up screen, first with an empty form and then a filled one,
 * and checks what the backend keeps.
 */
package com.selsalix.menupay.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selsalix.menupay.AppTest;
import com.selsalix.menupay.R;
import com.selsalix.menupay.function.login.signup.signupCode.SignupCodeController;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/** Asking for a sign-up code shows the backend's field errors, then sends the request, which the backend keeps. */
public class SignupCodeRequestTest extends AppTest {
    @Test
    public void sendsTheRequest() {
        app.launch().tap(R.id.tourSkipButton).tap(R.id.signupContainer).tap(R.id.signupNoCode);
        // Sending the empty form shows an error for each missing field, including the giver
        // picker.
        app.tap(R.id.noCodeSendButton);
        assertTrue(app.describe(), app.texts().containsAll(List.of("Enter your first name", "Choose who should give you the code")));

        app.type(R.id.noCodeName, "Ida").type(R.id.noCodeSurname, "Holm").type(R.id.noCodeEmail, "ida@holm.example")
                .type(R.id.noCodePhone, "20304050").type(R.id.noCodeCompanyName, "Holm ApS");
        // The choice shown as My employer is stored as employer.
        app.tap(R.id.noCodeType).tapText("My employer").tap(R.id.pickerSave);
        app.tap(R.id.noCodeSendButton);
        assertTrue(app.describe(), app.texts().contains("Request sent"));
        Map<String, Object> request = backend.records("codeRequests").get(0);
        assertEquals("ida@holm.example", request.get("email"));
        assertEquals("employer", request.get("type"));

        app.tap(R.id.successContinue);
        // Continue from the success screen returns to the sign-up code screen.
        assertTrue(app.describe(), app.top() instanceof SignupCodeController);
    }
}
