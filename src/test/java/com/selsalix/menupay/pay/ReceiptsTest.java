/*
 * Walks from the profile to the seeded receipts list and the details of receipt 5002, then checks
 * its three actions against the backend or the device: the email lands in the backend's outbox,
 * the PDF is saved in Downloads, and the edited note reaches the receipts API.
 */
package com.selsalix.menupay.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;

import com.selsalix.menupay.AppTest;
import com.selsalix.menupay.R;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/** The receipts list and a receipt's details: sent by email, saved as PDF, its note edited. */
public class ReceiptsTest extends AppTest {
    @Test
    public void aReceiptIsSentSavedAndGetsANote() throws Exception {
        PaySteps.signIn(app);
        PaySteps.openProfile(app);
        app.tap(R.id.profileMainMyReceiptsContainer);
        assertTrue(app.describe(), app.texts().containsAll(List.of("Smørrebrød & Co", "148.00 kr.", "Team lunch", "Saigon Kitchen", "130.00 kr.")));

        app.tapText("Saigon Kitchen");
        assertTrue(app.describe(), app.texts().containsAll(List.of("Receipt #5002", "CVR 38765432", "Tips", "Paid with balance", "20.00 kr.")));

        app.tap(R.id.myReceiptsDetailsEmail);
        assertTrue(app.describe(), app.texts().contains("Receipt sent by email"));
        // Any outbox record to this account with the receipt's subject is enough; the loop ors the
        // match over all mails.
        boolean mailed = false;
        for (Map<String, Object> mail : backend.records("outbox")) {
            mailed |= PaySteps.EMAIL.equals(mail.get("to")) && "Your receipt 5002".equals(mail.get("subject"));
        }
        assertTrue(mailed);

        // Storage permission is granted beforehand through Robolectric's shadow application.
        shadowOf(app.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.tap(R.id.myReceiptsDetailsPdf);
        assertTrue(app.describe(), app.texts().contains("Receipt downloaded"));
        // The file is named by the receipt number, 5002.pdf.
        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "5002.pdf");
        // ISO-8859-1 maps each byte to one character, so the file's first four bytes can be
        // compared to %PDF.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));

        app.tap(R.id.myReceiptsDetailsEdit).type(R.id.editReceiptAddNote, "Dinner with a client").tap(R.id.editReceiptButton);
        assertTrue(app.describe(), app.texts().contains("Dinner with a client"));
        assertEquals("Dinner with a client", PaySteps.get(backend, "api/user/receipts/5002").getString("comment"));
    }
}
