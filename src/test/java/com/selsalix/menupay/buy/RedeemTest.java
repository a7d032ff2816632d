/*
 * Redeems seven-character gift codes through a form with one box per character. One path starts
 * from the reminder notice after sign-in: a typo in the last box is erased with the delete key and
 * replaced, and the gift then shows in the balance. The other path starts from the gift section
 * and submits the same code twice, then an unknown code. Both refusals leave the account's gift
 * count unchanged.
 */
package com.selsalix.menupay.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.EditText;

import com.bluelinelabs.conductor.RouterTransaction;
import com.selsalix.menupay.R;
import com.selsalix.menupay.function.base.BaseActivity;
import com.selsalix.menupay.function.category.CategoryController;
import com.selsalix.menupay.main.MainController;

import org.junit.Test;

import java.util.List;

/** Redeem a gift code from Discover's reminder (a wrong symbol erased by the delete key) or the gift section; a used or unknown code is refused. */
public class RedeemTest extends Buyer {
    private void typeCode(String code) {
        // The box ids follow the code's character order.
        int[] boxes = {R.id.redeemGiftPinCodePin1, R.id.redeemGiftPinCodePin2, R.id.redeemGiftPinCodePin3, R.id.redeemGiftPinCodePin4,
                R.id.redeemGiftPinCodePin5, R.id.redeemGiftPinCodePin6, R.id.redeemGiftPinCodePin7};
        // Needs at least seven characters, or substring throws.
        for (int i = 0; i < 7; i++) app.type(boxes[i], code.substring(i, i + 1));
    }

    @Test
    public void theReminderLeadsToRedeemingAndTheGiftShowsInTheBalance() {
        // signIn only, not openTabs, so the notices stay open and the reminder can be found among
        // them.
        signIn();
        while (app.dialog() != null && !app.texts().contains("Redeem now")) app.tapText("Close");
        app.tapText("Redeem now");
        while (app.dialog() != null) app.tapText("Close");
        typeCode("GIFT7AX");
        EditText last = app.view(R.id.redeemGiftPinCodePin7);
        // The caret goes after the box's single character, so the delete key removes it.
        last.setSelection(1);
        // A down and an up event, as a real key press sends.
        last.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        last.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        assertEquals("", last.getText().toString());
        // The last box now holds B, so the submitted code differs from the one first typed.
        app.type(R.id.redeemGiftPinCodePin7, "B").tap(R.id.redeemGiftSubmitButton);
        assertTrue(app.describe(), app.texts().containsAll(List.of("Gift card redeemed", "250.00 kr. was added to your balance.")));

        app.tap(R.id.redeemGiftSuccessContinueButton);
        while (app.dialog() != null) app.tapText("Close");
        List<RouterTransaction> stack = ((BaseActivity) app.activity).getRootRouter().getBackstack();
        // The back stack begins with the categories screen and then the main tabs.
        assertEquals(List.of(CategoryController.class, MainController.class), List.of(stack.get(0).controller().getClass(), stack.get(1).controller().getClass()));
        app.tapText("Profile").tap(R.id.profileMainMyBalanceContainer).tapText("Gift cards");
        assertTrue(app.describe(), app.texts().containsAll(List.of("Gift card from Jonas Lund", "250.00 kr.")));
        // The first code record is now marked used.
        assertEquals(Boolean.TRUE, backend.records("redeemCodes").get(0).get("used"));
    }

    @Test
    public void aUsedOrUnknownCodeIsRefused() {
        openTabs();
        openSection("Gift cards");
        app.tapText("Redeem a gift card");
        typeCode("WELCOME");
        // The first submit succeeds; backing out of the success screen returns to the form, where
        // the code is still entered.
        app.tap(R.id.redeemGiftSubmitButton).tap(R.id.redeemGiftSuccessBackButton);
        // The gift count after the first redeem is the baseline that the refusals must keep.
        int gifts = annas("gifts").size();

        // Submitting the same code again is refused.
        app.tap(R.id.redeemGiftSubmitButton);
        assertTrue(app.describe(), app.texts().contains("This code has already been used"));
        app.tapText("OK");
        typeCode("QQQQQQQ");
        app.tap(R.id.redeemGiftSubmitButton);
        assertTrue(app.describe(), app.texts().contains("This code is not valid"));
        // Neither refusal added a gift.
        assertEquals(gifts, annas("gifts").size());
    }
}
