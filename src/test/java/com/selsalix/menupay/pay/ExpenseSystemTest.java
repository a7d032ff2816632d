/*
 * Pays a business bill for the account with the expense system switched on, then sends the receipt
 * to that system twice, from the success screen and from the receipt's details, and expects the
 * same outgoing URI both times.
 */
package com.selsalix.menupay.pay;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.selsalix.menupay.AppTest;
import com.selsalix.menupay.R;

import org.junit.Test;

/** With the expense system switched on, the receipt is handed to it from the success screen and from the receipt's details. */
public class ExpenseSystemTest extends AppTest {
    @Test
    public void theReceiptGoesToTheExpenseSystemFromBothScreens() throws Exception {
        PaySteps.signIn(app, PaySteps.IDA);
        PaySteps.openBill(app, "250");
        app.tap(R.id.paymentConfirmBusinessButton).tap(R.id.paymentConfirmPayButton).type(R.id.paymentPinCode, "2580");
        String order = PaySteps.orderNumber(app);

        app.tapText("Send to expense system");
        Uri sent = app.outside.get(app.outside.size() - 1).getData();
        assertEquals("acubiz://receipt", sent.getScheme() + "://" + sent.getAuthority());
        // The 250 bill at 15% off gives 212.5 paid and 37.5 discount; the URI carries decimal
        // amounts, not cents.
        assertEquals(order + " 212.5 250.0 37.5 DKK", sent.getQueryParameter("transactionId") + " " + sent.getQueryParameter("totalAmount")
                + " " + sent.getQueryParameter("amountBeforeDiscount") + " " + sent.getQueryParameter("discountAmount") + " " + sent.getQueryParameter("currency"));

        app.back();
        PaySteps.profileTab(app);
        app.tap(R.id.profileMainMyReceiptsContainer).tapText("Grønt Hjørne").tap(R.id.myReceiptsDetailsSendAcubiz);
        // Both screens must build an identical URI, query included.
        assertEquals(sent, app.outside.get(app.outside.size() - 1).getData());
    }
}
