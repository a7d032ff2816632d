package com.selsalix.menupay.buy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selsalix.menupay.AppTest;
import com.selsalix.menupay.R;

import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

/** Anna (company plan) signs in from a fresh install and opens the tabs; what the backend keeps for her. */
@Config(qualifiers = "h2000dp")
abstract class Buyer extends AppTest {
    static final String EMAIL = "anna@nordlys.example";

    /** Signs in through the sign-in screen and opens the tabs with Menu, where Discover shows its notices. */
    void signIn() {
        app.launch().tap(R.id.tourSkipButton)
                .type(R.id.signinEmail, EMAIL).type(R.id.signinPassword, "Nordlys2024").tap(R.id.logInButton);
        app.tap(R.id.categoryMenuButton);
    }

    /** Signs in and closes Discover's notices. */
    void openTabs() {
        signIn();
        while (app.dialog() != null) app.tapText("Close");
    }

    /** Taps the button of the Discover section with this title ("View all" or "Read more"). */
    void openSection(String title) {
        View row = find(app.activity.getWindow().getDecorView(), title);
        while (row.findViewById(R.id.discoverGroupViewAllButton) == null) row = (View) row.getParent();
        row.findViewById(R.id.discoverGroupViewAllButton).performClick();
        app.settle();
    }

    /** A finger tap on the text of a form field (a picker field takes taps on its text only). */
    void touchField(int field) {
        app.touch(app.view(field).findViewById(R.id.menuPayEditTextValue));
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Anna's account as the backend holds it. */
    static Map<String, Object> anna() {
        for (Map<String, Object> account : backend.records("accounts")) if (EMAIL.equals(account.get("email"))) return account;
        throw new AssertionError("no account");
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> annas(String key) {
        return (List<Map<String, Object>>) anna().get(key);
    }
}
