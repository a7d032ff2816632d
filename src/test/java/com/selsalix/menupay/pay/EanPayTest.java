/*
 * Two EAN invoice flows: a business bill paid by EAN, which needs a receipt photo from the camera
 * before the PIN, checked through the receipts API and the served image; and a switch to private
 * dining that removes the EAN choice and disables Pay.
 */
package com.selsalix.menupay.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selsalix.menupay.AppDriver;
import com.selsalix.menupay.AppTest;
import com.selsalix.menupay.R;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

/** Paying by EAN invoice: a business bill needs a photo of the receipt (the camera), then the PIN; the backend keeps the photo. */
public class EanPayTest extends AppTest {
    @Test
    public void anEanPaymentSendsThePhotoOfTheReceipt() throws Exception {
        // The photo is stored through the media store, which MediaStoreHost provides for this
        // test.
        MediaStoreHost.install();
        PaySteps.signIn(app);
        long balance = PaySteps.balance(backend);
        PaySteps.openBill(app, "318.40");
        app.tap(R.id.paymentConfirmBusinessButton).tap(R.id.paymentConfirmCreditCard);
        app.tap(R.id.paymentMethodEanContainer).tap(R.id.paymentMethodClose);
        assertTrue(app.describe(), app.texts().contains("EAN invoice"));

        app.tap(R.id.paymentConfirmPayButton).tap(R.id.eanPhotoAddPhotoButton).answerPermissions(true);
        // After the photo is taken, the photo screen stays on top until Continue is tapped.
        assertEquals("EanPhotoController", app.top().getClass().getSimpleName());
        app.tap(R.id.eanPhotoContinueButton).type(R.id.paymentPinCode, "1234");
        assertEquals(app.describe(), "PaymentSuccessController", app.top().getClass().getSimpleName());

        JSONObject receipt = PaySteps.get(backend, "api/user/receipts/" + PaySteps.orderNumber(app));
        assertTrue(receipt.getJSONObject("paidWith").getBoolean("eanPayment"));
        assertEquals("business", receipt.getString("diningType"));
        // The bill typed as 318.40 is kept before discount as 31840 cents.
        assertEquals(31840, receipt.getJSONObject("totalAmountBeforeDiscount").getLong("amountInCents"));
        // The image address is absolute, so the backend's base URL is cut off to get the path
        // AppDriver.ask expects.
        String photo = AppDriver.ask(backend, "GET", receipt.getString("receiptImageUrl").substring(backend.baseUrl().length()), null, null);
        assertTrue(photo, photo.startsWith("200 ") && photo.length() > 100);
        // An EAN invoice leaves the bonus balance as it was.
        assertEquals(balance, PaySteps.balance(backend));

        app.tap(R.id.paymentSuccessAddNote);
        assertTrue(app.describe(), app.texts().contains("The photo of an EAN receipt cannot be changed."));
        assertFalse(app.view(R.id.editReceiptAddPhoto).isShown());
    }

    @Test
    public void privateDiningDropsTheEanInvoice() throws Exception {
        PaySteps.signIn(app);
        PaySteps.openBill(app, "250");
        app.tap(R.id.paymentConfirmBusinessButton).tap(R.id.paymentConfirmCreditCard);
        app.tap(R.id.paymentMethodEanContainer).tap(R.id.paymentMethodClose).tap(R.id.paymentConfirmPrivateButton);
        // Going private after choosing EAN clears the payment method, so nothing can be paid.
        assertTrue(app.describe(), app.texts().contains("No payment method selected"));
        assertFalse(app.view(R.id.paymentConfirmPayButton).isEnabled());
    }
}
