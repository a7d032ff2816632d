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

    /** From a fresh install: the sign-in screen, then the Profile tab. */
    static void openProfile(AppDriver app) {
        app.launch().tap(R.id.tourSkipButton);
        signIn(app, "Nordlys2024");
        profileFromCategories(app);
    }

    /** From the categories: Menu, then the Profile tab once Discover's notices are closed. */
    static void profileFromCategories(AppDriver app) {
        app.tap(R.id.categoryMenuButton);
        closeNotices(app);
        app.tapText("Profile");
    }

    /** Closes the notices Discover shows over the tabs (a gift to redeem, an expired card). */
    static void closeNotices(AppDriver app) {
        for (Dialog d = app.dialog(); d != null; d = app.dialog()) {
            d.onBackPressed();
            app.settle();
        }
    }

    static void openSettings(AppDriver app) {
        openProfile(app);
        app.tap(R.id.profileMainSettingsContainer);
    }

    /** From the categories: a bill of 100 kr. at Grønt Hjørne, private dining, Pay tapped and the bonus offer skipped. */
    static void payBill(AppDriver app) {
        app.tap(R.id.categoryPayButton).tapText("Grønt Hjørne");
        app.type(R.id.payAmountInput, "100").tap(R.id.payAmountContinueButton);
        app.tap(R.id.paymentConfirmPrivateButton).tap(R.id.paymentConfirmPayButton).tapText("Skip");
    }

    static Map<String, Object> account(Backend backend) {
        for (Map<String, Object> a : backend.records("accounts")) if (EMAIL.equals(a.get("email"))) return a;
        throw new AssertionError("no account");
    }
}
