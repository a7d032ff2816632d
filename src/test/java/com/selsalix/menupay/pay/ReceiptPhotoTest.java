/*
 * Adds a receipt photo after a card payment, then views, replaces and removes it from the
 * receipt's details, checking after each save the photoUrl the receipts API reports and that the
 * backend serves an image there.
 */
package com.selsalix.menupay.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.selsalix.menupay.AppDriver;
import com.selsalix.menupay.AppTest;
import com.selsalix.menupay.R;

import org.json.JSONObject;
import org.junit.Test;

/** A photo of the receipt from the camera, added after paying, seen full screen, retaken and removed; the backend keeps it. */
public class ReceiptPhotoTest extends AppTest {
    @Test
    public void aReceiptPhotoIsAddedViewedRetakenAndRemoved() throws Exception {
        MediaStoreHost.install();
        PaySteps.signIn(app);
        PaySteps.payBillByCard(app);
        app.type(R.id.paymentPinCode, "1234");
        String order = PaySteps.orderNumber(app);
        // This account has no expense system, so that button is absent.
        assertFalse(app.describe(), app.texts().contains("Send to expense system"));

        // Permissions are granted once here; the later add-photo tap needs no second answer.
        app.tap(R.id.paymentSuccessAddNote).tap(R.id.editReceiptAddPhoto).answerPermissions(true).tap(R.id.editReceiptPhoto);
        assertEquals(app.describe(), "PhotoViewController", app.top().getClass().getSimpleName());
        app.tap(R.id.photoViewClose).tap(R.id.editReceiptButton);
        assertTrue(app.describe(), app.texts().contains("Edit note or photo"));
        String first = photo(order);

        app.back();
        PaySteps.profileTab(app);
        app.tap(R.id.profileMainMyReceiptsContainer).tapText("Grønt Hjørne").tap(R.id.myReceiptsDetailsNotePhoto);
        assertEquals(app.describe(), "PhotoViewController", app.top().getClass().getSimpleName());
        // Delete confirms the removal; a fresh photo is then taken and saved.
        app.tap(R.id.photoViewClose).tap(R.id.myReceiptsDetailsEdit).tap(R.id.editReceiptRemovePhoto).tapText("Delete");
        app.tap(R.id.editReceiptAddPhoto).tap(R.id.editReceiptButton);
        // A new photo must get a new address.
        assertNotEquals(first, photo(order));

        app.tap(R.id.myReceiptsDetailsEdit).tap(R.id.editReceiptRemovePhoto).tapText("Delete").tap(R.id.editReceiptButton);
        // Removing the only photo and saving leaves photoUrl null and hides the photo row.
        assertTrue(PaySteps.get(backend, "api/user/receipts/" + order).isNull("photoUrl"));
        assertFalse(app.view(R.id.myReceiptsDetailsNotePhoto).isShown());
    }

    /** The receipt's photo as the backend keeps it: its address, after checking that it serves an image. */
    private static String photo(String order) throws Exception {
        JSONObject receipt = PaySteps.get(backend, "api/user/receipts/" + order);
        String url = receipt.getString("photoUrl");
        // The address is absolute, so the base URL is cut off to get the path; the reply text
        // begins with its status, and more than 100 characters means a body came with it.
        String image = AppDriver.ask(backend, "GET", url.substring(backend.baseUrl().length()), null, null);
        assertTrue(image, image.startsWith("200 ") && image.length() > 100);
        return url;
    }
}
