/*
 * Buys two gift cards from Discover's gift section and checks what the backend creates for the
 * receiver. A malformed receiver email first blocks the purchase, with the redeem codes and orders
 * left as they were. After the email is corrected, a delivery date of tomorrow is picked and the
 * cards are paid by card and PIN. The new code records, their delivery dates and the outgoing
 * mails are then read from the backend.
 */
package com.selsalix.menupay.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;

import com.bluelinelabs.conductor.RouterTransaction;
import com.selsalix.menupay.R;
import com.selsalix.menupay.function.base.BaseActivity;
import com.selsalix.menupay.main.MainController;

import org.junit.Test;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;

/**
 * Gift cards from Discover's gift section, sent at a chosen date and time: a malformed email shows the form's
 * error and buys nothing; once it is mended the cards are paid by card and PIN and the backend makes them for the
 * receiver's email.
 */
public class GiftCardTest extends Buyer {
    @Test
    public void giftCardsArePaidAndMadeForTheReceiver() {
        openTabs();
        openSection("Gift cards");
        // Choosing 500 and then the plus button sets two cards of 500 each.
        app.tapText("Buy").tapText("500").tap(R.id.giftPlusCard);
        app.type(R.id.giftFromNameEditText, "Anna Holm").type(R.id.giftToNameEditText, "Jonas Lund")
                .type(R.id.giftReceiverEmailEditText, "jonas@").type(R.id.giftMessageEditText, "Enjoy!");
        app.tapText("I accept the gift card terms and conditions");
        assertTrue(app.describe(), app.texts().contains("Gift cards are valid for 12 months from the day they are redeemed."));
        // back() leaves the terms text for the form before the checkbox is ticked.
        app.back().tap(R.id.giftTermsAndConditionsCheckbox).tap(R.id.giftBuyButton);
        assertTrue(app.describe(), app.texts().contains("Enter a valid email address"));
        // The two codes that existed before are still the only ones and there is no order, so the
        // bad email stopped the purchase before payment.
        assertEquals(2, backend.records("redeemCodes").size());
        assertTrue(backend.records("orders").isEmpty());

        app.type(R.id.giftReceiverEmailEditText, "jonas@lund.example").tapText("Send now");
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        touchField(R.id.giftDate);
        ((DatePickerDialog) app.dialog()).updateDate(tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
        app.tapText("OK");
        touchField(R.id.giftTime);
        app.tapText("OK").tap(R.id.giftBuyButton);
        // The summary shows the count and the total: 2 × 500 = 1,000.00 kr.
        assertTrue(app.describe(), app.texts().containsAll(List.of("Gift card x 2", "1,000.00 kr.")));

        // Pays with the private card, skips the next prompt, then confirms with the PIN.
        app.tap(R.id.paymentConfirmPrivateButton).tap(R.id.paymentConfirmPayButton).tapText("Skip");
        app.type(R.id.paymentPinCode, "1234").tap(R.id.paymentSuccessClose);
        List<RouterTransaction> stack = ((BaseActivity) app.activity).getRootRouter().getBackstack();
        // After closing the success screen, the top of the root router's back stack must be the
        // main screen.
        assertEquals(MainController.class, stack.get(stack.size() - 1).controller().getClass());

        // The new codes are records 2 and 3, after the two that existed before; the end index of
        // subList is exclusive.
        List<Map<String, Object>> codes = backend.records("redeemCodes").subList(2, 4);
        for (Map<String, Object> code : codes) {
            // 500 kr. is stored as 50000 cents.
            assertEquals(List.of("jonas@lund.example", 50000L), List.of(code.get("receiverEmail"), ((Number) code.get("amountInCents")).longValue()));
            long at = ((Number) code.get("deliveryDate")).longValue();
            // deliveryDate is in epoch seconds; converted in the device's time zone, it must fall
            // on the day picked.
            assertEquals(tomorrow, Instant.ofEpochSecond(at).atZone(ZoneId.systemDefault()).toLocalDate());
        }
        // One mail per card reaches the receiver, so exactly two are expected.
        assertEquals(2, backend.records("outbox").stream().filter(mail -> "jonas@lund.example".equals(mail.get("to"))).count());
    }
}
