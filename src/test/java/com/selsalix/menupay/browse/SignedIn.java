package com.selsalix.menupay.browse;

import com.selsalix.menupay.AppTest;
import com.selsalix.menupay.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Anna (company plan) signs in from a fresh install, which lands on the categories. */
abstract class SignedIn extends AppTest {
    void signIn() {
        app.launch().tap(R.id.tourSkipButton)
                .type(R.id.signinEmail, "anna@nordlys.example").type(R.id.signinPassword, "Nordlys2024").tap(R.id.logInButton);
    }

    /** Closes the notices Discover shows over the tabs (a gift to redeem, an expired card). */
    void closeNotices() {
        while (app.dialog() != null) app.tapText("Close");
    }

    /** Signs in and opens the tabs with Menu. */
    void openTabs() {
        signIn();
        app.tap(R.id.categoryMenuButton);
        closeNotices();
    }

    /** Anna's favourite restaurant ids as the backend holds them. */
    static List<Integer> favourites() {
        for (Map<String, Object> account : backend.records("accounts")) {
            if (!"anna@nordlys.example".equals(account.get("email"))) continue;
            List<Integer> ids = new ArrayList<>();
            for (Object id : (List<?>) account.get("favorites")) ids.add(((Number) id).intValue());
            return ids;
        }
        throw new AssertionError("no account");
    }
}
