/*
 * Buys dining-days tickets from Discover's tickets section and follows them to My tickets. Picking
 * a restaurant, date and time loads a slot whose minimum and maximum bound the ticket count, and
 * both bounds are pushed against. The purchase is refused until the terms box is ticked. After
 * payment by card and PIN, the tickets, the order and the receipt are checked in the app and in
 * the backend.
 */
package com.selsalix.menupay.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selsalix.menupay.R;

import org.junit.Test;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.List;
import java.util.Map;

/**
 * Dining-days tickets from Discover's tickets section: restaurant, date and time picked, the count kept within the
 * slot's minimum and maximum; without the terms accepted the purchase is refused; paid by card and PIN, the tickets
 * show in My tickets.
 */
public class TicketTest extends Buyer {
    @Test
    public void ticketsBoughtWithinTheLimitsShowInMyTickets() throws Exception {
        openTabs();
        openSection("Dining days");
        // Cancel closes what the price tap opens, so the form is back on top.
        app.tapText("299 kr. per ticket").tapText("Cancel");
        app.tap(R.id.dinnerName).tapText("Smørrebrød & Co").tap(R.id.pickerSave);
        // Picking the first restaurant fills its address, a time of 18:00 and a count of 1.
        assertTrue(app.describe(), app.texts().containsAll(List.of("Nyhavn 17, Copenhagen K, 1051", "18:00", "1")));
        app.tap(R.id.dinnerName).tapText("Trattoria Lina").tap(R.id.pickerSave);
        touchField(R.id.dinnerDatePicker);
        // Dates are listed as ISO strings; the one eight days after today in UTC is picked.
        app.tapText(LocalDate.now(ZoneOffset.UTC).plusDays(8).toString()).tap(R.id.pickerSave);
        touchField(R.id.dinnerTimePicker);
        app.tapText("21:00").tap(R.id.pickerSave);
        // This slot has 4 tickets left and a minimum of 2, and the count shows 2.
        assertTrue(app.describe(), app.texts().containsAll(List.of("4 tickets left", "2")));

        // Going below the minimum of 2 is refused with a message.
        app.tap(R.id.dinnerMinusTicket);
        assertTrue(app.describe(), app.texts().contains("You must buy at least 2 tickets."));
        // From 2, three taps on plus reach the limit of 4, and the tap past it shows the message.
        app.tap(R.id.dinnerPlusTicket).tap(R.id.dinnerPlusTicket).tap(R.id.dinnerPlusTicket);
        assertTrue(app.describe(), app.texts().containsAll(List.of("4", "No more tickets are available.")));

        app.tap(R.id.dinnerBuyButton);
        assertTrue(app.describe(), app.texts().contains("Accept the dining days terms"));
        // Without the terms accepted, the screen stays on the details controller.
        assertEquals("DinnerDetailsController", app.top().getClass().getSimpleName());
        app.tapText("I accept the ticket terms and conditions");
        assertTrue(app.describe(), app.texts().contains("Dining days tickets are valid for the chosen date and time only and cannot be refunded."));
        // back() leaves the terms text for the form before the checkbox is ticked.
        app.back().tap(R.id.dinnerTermsAndConditionsCheckbox).tap(R.id.dinnerBuyButton);
        // 4 tickets × 299 kr. = 1,196.00 kr.
        assertTrue(app.describe(), app.texts().containsAll(List.of("Autumn dining days x 4", "1,196.00 kr.")));

        app.tap(R.id.paymentConfirmPrivateButton).tap(R.id.paymentConfirmPayButton).tapText("Skip");
        app.type(R.id.paymentPinCode, "1234").tap(R.id.paymentSuccessClose);
        assertEquals("ThankYouController", app.top().getClass().getSimpleName());
        app.tap(R.id.thankYouClose);
        while (app.dialog() != null) app.tapText("Close");
        app.tapText("Profile").tap(R.id.profileMainMyTicketsContainer);
        assertTrue(app.describe(), app.texts().containsAll(List.of("Order no. 75003", "4 persons")));

        List<Map<String, Object>> tickets = annas("tickets");
        // The account now holds two tickets, and the second is the new one.
        assertEquals(2, tickets.size());
        assertEquals(104, ((Number) tickets.get(1).get("restaurantTicketId")).intValue());
        // The amount is in hundredths: 1196_00 is 119,600, the third receipt.
        assertEquals(1196_00, ((Number) annas("receipts").get(2).get("amount")).longValue());
    }
}
