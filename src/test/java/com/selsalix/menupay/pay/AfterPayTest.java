/*
 * Pays a bill by card, then uses the success screen's note editor and the rating screen, checking
 * the note through the receipts API and the rating in the backend's stored account records.
 */
package com.selsalix.menupay.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selsalix.menupay.AppTest;
import com.selsalix.menupay.R;

import org.junit.Test;

import java.util.Map;

/** After paying, add a note to the receipt, then rate the experience (a rating is required) and see the thank-you. */
public class AfterPayTest extends AppTest {
    @Test
    public void theNoteAndTheRatingReachTheReceipt() throws Exception {
        PaySteps.signIn(app);
        PaySteps.payBillByCard(app);
        app.type(R.id.paymentPinCode, "1234");
        String order = PaySteps.orderNumber(app);

        // Saving the note keeps the success screen, whose note button then reads Edit note or
        // photo.
        app.tap(R.id.paymentSuccessAddNote).type(R.id.editReceiptAddNote, "Client lunch").tap(R.id.editReceiptButton);
        assertTrue(app.describe(), app.texts().contains("Edit note or photo"));
        assertEquals("Client lunch", PaySteps.get(backend, "api/user/receipts/" + order).getString("comment"));

        // Submitting with no star picked is refused by a dialog; OK closes it before a star is
        // chosen.
        app.tap(R.id.paymentSuccessClose).tap(R.id.rateSubmitButton);
        assertTrue(app.describe(), app.texts().contains("Please give a rating before you submit."));
        app.tapText("OK").touch(R.id.star4).type(R.id.rateComment, "Great food").tap(R.id.rateSubmitButton);
        assertTrue(app.describe(), app.texts().contains("Thank you for your feedback!"));

        Map<String, Object> receipt = receipt(order);
        assertEquals(4, ((Number) receipt.get("rating")).intValue());
        assertEquals("Great food", receipt.get("ratingMessage"));
    }

    /**
     * Finds the receipt with this id among the receipts of the account whose email is
     * PaySteps.EMAIL, or fails the test; ids are compared as long values turned to text, so a
     * stored 5002.0 matches "5002".
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> receipt(String id) {
        for (Map<String, Object> account : backend.records("accounts")) {
            if (!PaySteps.EMAIL.equals(account.get("email"))) continue;
            for (Map<String, Object> x : (Iterable<Map<String, Object>>) account.get("receipts")) {
                if (id.equals(String.valueOf(((Number) x.get("id")).longValue()))) return x;
            }
        }
        throw new AssertionError("no receipt " + id);
    }
}
