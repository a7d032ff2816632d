/*
 * Pays the 250 kr. bill two ways and checks both the screens and the backend: by the saved card,
 * which leaves the bonus balance unchanged, and with the bonus balance after a wrong PIN, which
 * must take the amount off only once the right PIN is given.
 */
package com.selsalix.menupay.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selsalix.menupay.AppTest;
import com.selsalix.menupay.R;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

/** Pay a bill at a restaurant by the saved card or with the bonus balance, confirmed by the PIN. */
public class PayBillTest extends AppTest {
    @Test
    public void payingByTheSavedCardMakesAReceiptAndLeavesTheBalance() throws Exception {
        PaySteps.signIn(app);
        long balance = PaySteps.balance(backend);
        PaySteps.openBill(app, "250");
        // A 15% discount on 250 kr. leaves 212.50 kr. to pay.
        assertTrue(app.describe(), app.texts().containsAll(List.of("Discount 15%", "Total to pay", "212.50 kr.", "Private Visa")));

        // Skip turns down the offer to pay with the bonus, so the saved card pays.
        app.tap(R.id.paymentConfirmPrivateButton).tap(R.id.paymentConfirmPayButton).tapText("Skip");
        app.type(R.id.paymentPinCode, "1234");
        assertEquals("PaymentSuccessController", app.top().getClass().getSimpleName());
        assertTrue(app.describe(), app.texts().contains("Paid after discount: 212.50 kr."));

        JSONObject receipt = PaySteps.get(backend, "api/user/receipts/" + PaySteps.orderNumber(app));
        assertEquals("Grønt Hjørne", receipt.getString("title"));
        // 212.50 kr. is kept as 21250 cents.
        assertEquals(21250, receipt.getJSONObject("totalPaid").getLong("amountInCents"));
        assertEquals(balance, PaySteps.balance(backend));
    }

    @Test
    public void aWrongPinIsRefusedAndTheBonusPaysTheBill() throws Exception {
        PaySteps.signIn(app);
        long balance = PaySteps.balance(backend);
        PaySteps.startBill(app);
        app.tapText("Use bonus").tap(R.id.paymentMethodClose);
        assertTrue(app.describe(), app.texts().contains("Paid with balance"));

        app.tap(R.id.paymentConfirmPayButton).type(R.id.paymentPinCode, "9999");
        assertTrue(app.describe(), app.texts().contains("The PIN code is wrong"));
        // The refused PIN must leave the balance untouched.
        assertEquals(balance, PaySteps.balance(backend));

        app.type(R.id.paymentPinCode, "1234");
        assertEquals("PaymentSuccessController", app.top().getClass().getSimpleName());
        // The right PIN takes exactly the discounted 212.50 kr., as 21250 cents, off the balance.
        assertEquals(balance - 21250, PaySteps.balance(backend));
    }
}
