package com.selsalix.menupay.profile;

import android.app.Dialog;

import com.selsalix.menupay.AppDriver;
import com.selsalix.menupay.R;

import org.json.JSONObject;

import stub.backend.Backend;

/** Steps the profile tests share: a member signs in from a fresh install and opens the Profile tab; what the backend holds. */
final class ProfileSteps {
    static final String ANNA = "anna@nordlys.example";

    private ProfileSteps() {}

    static void signIn(AppDriver app, String email, String password) {
        app.launch().tap(R.id.tourSkipButton);
        app.type(R.id.signinEmail, email).type(R.id.signinPassword, password).tap(R.id.logInButton);
    }

    /** From the categories: the tabs, with the notices over them closed. */
    static void openTabs(AppDriver app) {
        app.tap(R.id.categoryMenuButton);
        closeNotices(app);
    }

    /** Closes the notices Discover shows over the tabs (a gift to redeem, an expired card). */
    static void closeNotices(AppDriver app) {
        for (Dialog d = app.dialog(); d != null; d = app.dialog()) {
            d.onBackPressed();
            app.settle();
        }
    }

    /** Anna signs in and opens the Profile tab. */
    static void openProfile(AppDriver app) {
        signIn(app, ANNA, "Nordlys2024");
        openTabs(app);
        app.tapText("Profile");
    }

    /** The backend's answer to a GET by the member. */
    static Object get(Backend backend, String email, String password, String path) throws Exception {
        String login = AppDriver.ask(backend, "POST", "api/login", null,
                new JSONObject().put("_username", email).put("_password", password).toString());
        String reply = AppDriver.ask(backend, "GET", path, new JSONObject(login.substring(4)).getString("token"), null);
        if (!reply.startsWith("200 ")) throw new AssertionError(reply);
        return new org.json.JSONTokener(reply.substring(4)).nextValue();
    }

    static Object get(Backend backend, String path) throws Exception {
        return get(backend, ANNA, "Nordlys2024", path);
    }
}
