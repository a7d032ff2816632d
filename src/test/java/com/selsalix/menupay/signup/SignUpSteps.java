package com.selsalix.menupay.signup;

import com.selsalix.menupay.AppDriver;
import com.selsalix.menupay.R;

import org.json.JSONObject;

import stub.backend.Backend;

/** Steps the sign-up tests share: the registration form filled the way a person does, and a sign-in at the backend. */
final class SignUpSteps {
    static final String PASSWORD = "Havn2024";

    private SignUpSteps() {}

    /** Fills the form (the email too, unless null: it came filled in) and sends it. */
    static void register(AppDriver app, String email) {
        if (email != null) app.type(R.id.registrationEmail, email).type(R.id.registrationEmailConfirm, email);
        app.type(R.id.registrationName, "Ida").type(R.id.registrationSurname, "Holm")
                .type(R.id.registrationPassword, PASSWORD).type(R.id.registrationPasswordRepeat, PASSWORD)
                .type(R.id.registrationPhone, "+45 20 30 40 50").type(R.id.registrationCity, "Aarhus")
                .type(R.id.registrationZipCode, "8000");
        app.tap(R.id.registrationCountry).tapText("Denmark").tap(R.id.pickerSave);
        app.tap(R.id.registrationTerms).tap(R.id.registrationPrivacy).tap(R.id.registrationContinue);
    }

    /** The backend's answer to signing in with the sign-up password. */
    static JSONObject signIn(Backend backend, String email) throws Exception {
        String reply = AppDriver.ask(backend, "POST", "api/login", null,
                new JSONObject().put("_username", email).put("_password", PASSWORD).toString());
        if (!reply.startsWith("200 ")) throw new AssertionError(reply);
        return new JSONObject(reply.substring(4));
    }
}
