/*
 * Three payment variants run separately: a bag fee and a tip, checked in the total and the
 * receipt's bill lines; a declined card that leads to the failure screen and back to the PIN; and
 * a wallet app that is not installed, which opens a store search and pays nothing.
 */
package com.selsalix.menupay.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selsalix.menupay.AppTest;
import com.selsalix.menupay.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

/** A bill's other parts: a bag fee and a tip change the bill, a declined card fails, MobilePay is not installed here. */
public class PayExtrasTest extends AppTest {
    @Test
    public void aBagFeeAndATipAreShownAndCharged() throws Exception {
        PaySteps.signIn(app);
        app.tap(R.id.categoryPayButton).tapText("Grønt Hjørne");
        // The bag fee is added from the amount screen before Continue; the tip comes later, from
        // the confirmation screen.
        app.type(R.id.payAmountInput, "250").tap(R.id.payAddBagFeeLayout);
        app.type(R.id.bagFeeAmountInput, "10").tap(R.id.bagFeeAmountContinueButton);
        // 250 less 15% is 212.50, and the 10 kr. fee makes 222.50; the fee itself is not
        // discounted.
        assertTrue(app.describe(), app.texts().containsAll(List.of("Bag fee", "10.00 kr.", "222.50 kr.")));

        app.tap(R.id.paymentConfirmTip).type(R.id.payAmountInput, "20").tap(R.id.payAmountContinueButton);
        // Adding the 20 kr. tip gives 242.50, or 24250 cents on the receipt.
        assertTrue(app.describe(), app.texts().containsAll(List.of("Bag fee", "Tips", "20.00 kr.", "242.50 kr.")));

        app.tap(R.id.paymentConfirmPrivateButton).tap(R.id.paymentConfirmPayButton).tapText("Skip");
        app.type(R.id.paymentPinCode, "1234");
        assertTrue(app.describe(), app.texts().contains("Paid after discount: 242.50 kr."));
        JSONObject receipt = PaySteps.get(backend, "api/user/receipts/" + PaySteps.orderNumber(app));
        assertEquals(24250, receipt.getJSONObject("totalPaid").getLong("amountInCents"));
        JSONArray bill = receipt.getJSONArray("billAttributes");
        // Positions 2 and 3 of the bill lines hold the fee and the tip, with amounts in cents.
        assertEquals("Bag fee 1000, Tips 2000", line(bill, 2) + ", " + line(bill, 3));
    }

    @Test
    public void aDeclinedCardShowsTheFailureAndTryAgainGoesBackToThePin() throws Exception {
        PaySteps.signIn(app, PaySteps.IDA);
        PaySteps.openBill(app, "400");
        app.tap(R.id.paymentConfirmBusinessButton).tap(R.id.paymentConfirmPayButton).type(R.id.paymentPinCode, "2580");
        // This PIN is the one that pays in the expense system test, so the failure screen here
        // comes from the card charge.
        assertEquals(app.describe(), "PaymentFailureController", app.top().getClass().getSimpleName());

        app.tap(R.id.paymentFailureTryAgain);
        assertEquals(app.describe(), "PinController", app.top().getClass().getSimpleName());
        // No receipt may exist for that account after the failed charge.
        assertEquals(0, PaySteps.get(backend, PaySteps.IDA, "api/user/receipts?page=1").getJSONArray("receipts").length());
    }

    @Test
    public void mobilePayIsNotInstalledSoItsStorePageOpensAndNothingIsPaid() throws Exception {
        PaySteps.signIn(app);
        // The newest receipt before paying, as text, so that afterwards it can show that none was
        // added.
        String newest = PaySteps.newestReceipt(backend).toString();
        PaySteps.openBill(app, "250");
        app.tap(R.id.paymentConfirmCreditCard).tap(R.id.paymentMethodMobilePayContainer).tap(R.id.paymentMethodClose);
        app.tap(R.id.paymentConfirmPrivateButton).tap(R.id.paymentConfirmPayButton).tapText("Skip");

        assertEquals("market://search?q=MobilePay", String.valueOf(app.outside.get(app.outside.size() - 1).getData()));
        assertEquals(app.describe(), "PaymentConfirmController", app.top().getClass().getSimpleName());
        assertEquals(newest, PaySteps.newestReceipt(backend).toString());
    }

    private static String line(JSONArray bill, int i) throws Exception {
        return bill.getJSONObject(i).getString("title") + " " + bill.getJSONObject(i).getLong("amountInCents");
    }
}
