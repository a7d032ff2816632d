package com.selsalix.menupay.settings;

import android.app.Dialog;

import com.selsalix.menupay.AppDriver;
import com.selsalix.menupay.R;

import java.util.Map;

import stub.backend.Backend;

/** Steps the settings tests share: Anna signs in from the launcher and opens Settings on the Profile tab; her account as the backend keeps it. */
final class SettingsSteps {
    static final String EMAIL = "anna@nordlys.example";

    private SettingsSteps() {}

    static void signIn(AppDriver app, String password) {
        app.type(R.id.signinEmail, EMAIL).type(R.id.signinPassword, password).tap(R.id.logInButton);
    }

    /** From a fresh install: sign-in, Menu, the Profile tab once Discover's notices are closed. */
    static void openProfile(AppDriver app) {
        app.launch().tap(R.id.tourSkipButton);
        signIn(app, "Nordlys2024");
        app.tap(R.id.categoryMenuButton);
        for (Dialog d = app.dialog(); d != null; d = app.dialog()) {
            d.onBackPressed();
            app.settle();
        }
        app.tapText("Profile");
    }

    static void openSettings(AppDriver app) {
        openProfile(app);
        app.tap(R.id.profileMainSettingsContainer);
    }

    static Map<String, Object> account(Backend backend) {
        for (Map<String, Object> a : backend.records("accounts")) if (EMAIL.equals(a.get("email"))) return a;
        throw new AssertionError("no account");
    }
}
