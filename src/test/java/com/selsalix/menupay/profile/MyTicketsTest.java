/*
 * Buys a dining ticket from an event page and pays it by card, then checks the profile's ticket
 * list, the backend's two tickets, the new ticket's details against the stored dinner time, its
 * menu and its gallery.
 */
package com.selsalix.menupay.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selsalix.menupay.AppTest;
import com.selsalix.menupay.R;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** The member's dining tickets, one of them bought in the app; a ticket's details, its menu and its restaurant's gallery. */
@Config(qualifiers = "h2000dp")
public class MyTicketsTest extends AppTest {
    @Test
    public void aTicketBoughtInTheAppIsListedWithItsDetailsMenuAndGallery() throws Exception {
        ProfileSteps.signIn(app, ProfileSteps.ANNA, "Nordlys2024");
        ProfileSteps.openTabs(app);
        app.tapText("Autumn dining days").tapText("Cancel");
        app.tap(R.id.dinnerTermsAndConditionsCheckbox).tap(R.id.dinnerBuyButton);
        app.tap(R.id.paymentConfirmPrivateButton).tap(R.id.paymentConfirmPayButton).tapText("Skip");
        // Back leaves the success screen; the notices on the main screen are closed before the
        // Profile tab is tapped.
        app.type(R.id.paymentPinCode, "1234").back();
        ProfileSteps.closeNotices(app);

        app.tapText("Profile").tap(R.id.profileMainMyTicketsContainer);
        assertTrue(app.describe(), app.texts().containsAll(List.of("My tickets", "Order no. 75002", "Order no. 75003", "2 persons")));
        JSONArray kept = (JSONArray) ProfileSteps.get(backend, "api/user/tickets");
        assertEquals(2, kept.length());
        // The second stored ticket is the one just bought, order 75003.
        assertEquals(75003, kept.getJSONObject(1).getLong("orderNr"));
        // The timestamp is in seconds, so it is multiplied by 1000 for a Date; formatted in the
        // default locale and zone, it must match the details screen's text.
        String dinner = new SimpleDateFormat("dd MMMM yyyy, HH:mm").format(new Date(kept.getJSONObject(1).getLong("dinnerTimestamp") * 1000));

        app.tapText("Order no. 75003");
        assertEquals("MyTicketDetailsController", app.top().getClass().getSimpleName());
        // Two tickets at 299.00 kr. make 598.00 kr.
        assertTrue(app.describe(), app.texts().containsAll(List.of("Autumn dining days", "Trattoria Lina", "#75003", dinner,
                "Number of tickets", "2", "299.00 kr.", "598.00 kr.", "Menu")));
        app.tap(R.id.myTicketDetailsDescriptionMenuButton);
        assertTrue(app.describe(), app.texts().containsAll(List.of("Starter", "Pumpkin soup with roasted seeds", "Dessert")));

        app.tap(R.id.myTicketDetailsTitleImage);
        assertEquals("GalleryController", app.top().getClass().getSimpleName());
    }
}
