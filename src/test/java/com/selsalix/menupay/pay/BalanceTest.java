/*
 * Opens the balance screen from the profile and checks the bonus list, the Gift cards tab and the
 * explanation page, each by the texts now on screen.
 */
package com.selsalix.menupay.pay;

import static org.junit.Assert.assertTrue;

import com.selsalix.menupay.AppTest;
import com.selsalix.menupay.R;

import org.junit.Test;

import java.util.List;

/** The balance from the profile, with its bonuses and gift cards tabs and the explanation. */
public class BalanceTest extends AppTest {
    @Test
    public void theBalanceShowsItsBonusesAndGiftCards() {
        PaySteps.signIn(app);
        PaySteps.openProfile(app);
        app.tap(R.id.profileMainMyBalanceContainer);
        assertTrue(app.describe(), app.texts().containsAll(List.of("250.00", "Welcome bonus", "50.00 kr.")));

        // Tapping the tab's label switches the list from bonuses to gift cards.
        app.tapText("Gift cards");
        assertTrue(app.describe(), app.texts().containsAll(List.of("Gift card from Sofie Berg", "200.00 kr.")));

        app.tap(R.id.balanceReadHowToButtonContainer);
        assertTrue(app.describe(), app.texts().contains("How bonuses work"));
    }
}
