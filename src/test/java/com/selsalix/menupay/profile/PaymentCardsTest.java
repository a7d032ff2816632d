/*
 * Exercises the payment cards screen against the stub backend, with the test itself answering a
 * card form shown in a web view. submitCardForm plays the browser: it reads the form URL the app
 * loaded, posts card fields to it, and reports the landing page to the app's web view client. The
 * backend's cardGateway decides whether the submitted card is accepted. cards and card read what
 * the backend holds, so each step in the UI is checked against stored state. The accepting test
 * restores a declining gateway in a finally block so later tests start from it.
 */
package com.selsalix.menupay.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.selsalix.menupay.AppTest;
import com.selsalix.menupay.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** The saved cards; one renamed, made the default and a business card, one deleted, the default then offered for a bill; a card added through the gateway's form. */
public class PaymentCardsTest extends AppTest {
    /** The browser's part: the gateway's form the web view was sent to is loaded, the card is submitted, and the page it lands on goes to the web view's client. */
    private void submitCardForm(String number) throws IOException {
        WebView web = app.view(R.id.creditCardWebView);
        String form = shadowOf(web).getLastLoadedUrl();
        // Reporting the form page as finished before posting gives the client the same order a
        // real browser would: first the form, then the result page.
        shadowOf(web).getWebViewClient().onPageFinished(web, form);
        HttpURLConnection post = (HttpURLConnection) new URL(form).openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        post.getOutputStream().write(("cardNumber=" + number + "&expiry=08%2F30&cvc=123").getBytes(StandardCharsets.UTF_8));
        assertEquals(200, post.getResponseCode());
        // The URL the POST ended on, after any redirects, is what the client inspects to tell an
        // added card from a declined one.
        shadowOf(web).getWebViewClient().onPageFinished(web, post.getURL().toString());
        app.settle();
    }

    private static JSONArray cards() throws Exception {
        return ((JSONObject) ProfileSteps.get(backend, "api/user/cards")).getJSONArray("cards");
    }

    private static JSONObject card(String cardNo) throws Exception {
        // Each use of cards() signs in and fetches again, so a match costs three backend round
        // trips; null means no stored card has that cardNo.
        for (int i = 0; i < cards().length(); i++) if (cards().getJSONObject(i).getString("cardNo").equals(cardNo)) return cards().getJSONObject(i);
        return null;
    }

    @Test
    public void anAcceptedCardIsAddedThenEditedAndAnExpiredOneDeleted() throws Exception {
        // Accepts every submitted form, for this test only.
        backend.cardGateway = form -> true;
        try {
            ProfileSteps.openProfile(app);
            app.tap(R.id.profileMainPaymentCardsContainer);
            assertTrue(app.describe(), app.texts().containsAll(List.of("Payment cards", "Private Visa", "Company card")));

            app.tap(R.id.paymentCardsAddNewCard);
            submitCardForm("4111111111111111");
            assertEquals("SignUpAddCardSuccessController", app.top().getClass().getSimpleName());
            assertTrue(app.describe(), app.texts().containsAll(List.of("Card added", "**** **** **** 1111")));
            app.tap(R.id.addCardContinueButton);
            assertTrue(app.describe(), app.texts().containsAll(List.of("Private Visa", "Company card", "**** 1111")));

            app.tapText("**** 1111").type(R.id.paymentCardEditCardLabel, "Lunch card");
            app.tap(R.id.paymentCardEditCheckAsDefaultCard).tap(R.id.paymentCardEditCheckAsBusinessCard).tap(R.id.paymentCardEditSaveChanges);
            assertTrue(app.describe(), app.texts().contains("Lunch card"));
            JSONObject added = card("1111");
            assertEquals("Lunch card", added.getString("title"));
            assertEquals("business", added.getString("label"));
            assertTrue(added.getBoolean("primary"));
            // Making the new card the default must clear the flag on the card that held it before.
            assertFalse(card("4242").getBoolean("primary"));

            app.tapText("Company card").tap(R.id.paymentCardEditDeleteCard).tapText("Delete");
            assertFalse(app.describe(), app.texts().contains("Company card"));
            // Once the deleted card is gone from the backend, card returns null.
            assertEquals(null, card("5454"));

            // Starting a bill afterwards shows which card is offered by default, which should be
            // the renamed one.
            app.launch().tap(R.id.categoryPayButton).tapText("Grønt Hjørne");
            app.type(R.id.payAmountInput, "100").tap(R.id.payAmountContinueButton);
            assertTrue(app.describe(), app.texts().contains("Lunch card"));
        } finally {
            backend.cardGateway = form -> false;
        }
    }

    @Test
    public void theGatewayDeclinesACardAndNoneIsAdded() throws Exception {
        ProfileSteps.openProfile(app);
        app.tap(R.id.profileMainPaymentCardsContainer);
        // The count is taken before the submission so the check below shows the decline stored
        // nothing.
        int before = cards().length();
        app.tap(R.id.paymentCardsAddNewCard);
        submitCardForm("4000000000000002");
        assertTrue(app.describe(), app.texts().contains("The card was declined. No card was added."));
        assertEquals(before, cards().length());
    }
}
