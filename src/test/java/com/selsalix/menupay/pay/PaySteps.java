package com.selsalix.menupay.pay;

import android.app.Dialog;

import com.selsalix.menupay.AppDriver;
import com.selsalix.menupay.R;

import org.json.JSONObject;

import stub.backend.Backend;

/** Steps the payment tests share: Anna signs in, pays a bill by her saved card, opens her profile; and what the backend holds. */
final class PaySteps {
    static final String EMAIL = "anna@nordlys.example";
    /** A colleague with the expense system switched on; her card (PIN 2580) has 300 kr. of funds. */
    static final String IDA = "ida@nordlys.example";

    private PaySteps() {}

    static void signIn(AppDriver app) {
        signIn(app, EMAIL);
    }

    static void signIn(AppDriver app, String email) {
        app.launch().tap(R.id.tourSkipButton);
        app.type(R.id.signinEmail, email).type(R.id.signinPassword, "Nordlys2024").tap(R.id.logInButton);
    }

    /** From the categories: the restaurant's bill of 250 kr. up to the PIN screen, paid by card (the bonus offer skipped). */
    static void payBillByCard(AppDriver app) {
        startBill(app);
        app.tapText("Skip");
    }

    /** From the categories: the bill of 250 kr. at Grønt Hjørne, private dining, Pay tapped. */
    static void startBill(AppDriver app) {
        openBill(app, "250");
        app.tap(R.id.paymentConfirmPrivateButton).tap(R.id.paymentConfirmPayButton);
    }

    /** From the categories: a bill of this amount at Grønt Hjørne, continued to the payment confirmation. */
    static void openBill(AppDriver app, String amount) {
        app.tap(R.id.categoryPayButton).tapText("Grønt Hjørne");
        app.type(R.id.payAmountInput, amount).tap(R.id.payAmountContinueButton);
    }

    /** From the categories: the main screen's Profile tab, once its notices are closed. */
    static void openProfile(AppDriver app) {
        app.tap(R.id.categoryMenuButton);
        profileTab(app);
    }

    /** On the main screen: the Profile tab, once its notices are closed. */
    static void profileTab(AppDriver app) {
        for (Dialog d = app.dialog(); d != null; d = app.dialog()) {
            d.onBackPressed();
            app.settle();
        }
        app.tapText("Profile");
    }

    /** The order number the success screen shows. */
    static String orderNumber(AppDriver app) {
        for (String text : app.texts()) if (text.startsWith("Order #")) return text.substring(7);
        throw new AssertionError("no order number on " + app.describe());
    }

    /** The backend's answer to a GET by Anna. */
    static JSONObject get(Backend backend, String path) throws Exception {
        return get(backend, EMAIL, path);
    }

    static JSONObject get(Backend backend, String email, String path) throws Exception {
        String login = AppDriver.ask(backend, "POST", "api/login", null,
                new JSONObject().put("_username", email).put("_password", "Nordlys2024").toString());
        String reply = AppDriver.ask(backend, "GET", path, new JSONObject(login.substring(4)).getString("token"), null);
        if (!reply.startsWith("200 ")) throw new AssertionError(reply);
        return new JSONObject(reply.substring(4));
    }

    static long balance(Backend backend) throws Exception {
        return get(backend, "api/user/balance").getJSONArray("balances").getJSONObject(0).getLong("amountInCents");
    }

    /** Anna's newest receipt, as the receipt list gives it. */
    static JSONObject newestReceipt(Backend backend) throws Exception {
        return get(backend, "api/user/receipts?page=1").getJSONArray("receipts").getJSONObject(0);
    }
}
