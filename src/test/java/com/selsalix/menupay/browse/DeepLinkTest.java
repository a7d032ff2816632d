/*
 * Resolves each tapped link through the package manager as the system would, and launches the
 * activity that answers it. It then reports the activity and top controller the app lands on.
 * Signed-in and signed-out runs compare where the same kinds of link end up.
 */
package com.selsalix.menupay.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.selsalix.menupay.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * A tapped link reaches SplashActivity through the manifest's filters, which routes it into the app: the target
 * opens when signed in; signed out only sign-up and contact us go on, anything else lands on sign-in.
 */
@Config(qualifiers = "h2000dp")
public class DeepLinkTest extends SignedIn {
    /** What the system does with a tapped link: resolves it through the manifest and starts what answers it. */
    private String open(String link) {
        // CATEGORY_BROWSABLE is needed to match filters meant for links opened from a browser.
        // MATCH_DEFAULT_ONLY limits the match to activities that also accept CATEGORY_DEFAULT.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo to = app.app().getPackageManager().resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY);
        // Each link must resolve to SplashActivity, and the link is the failure message, so a
        // wrong match names the link that caused it.
        assertEquals(link, "SplashActivity", to.activityInfo.name.substring(to.activityInfo.name.lastIndexOf('.') + 1));
        // The resolved component is set on the intent, so launch starts exactly that activity with
        // the link as its data.
        app.launch(view.setClassName(to.activityInfo.packageName, to.activityInfo.name));
        while (app.dialog() != null) app.tapText("Cancel");
        // Gives, for example, "MainActivity SearchController": the activity's simple name, a
        // space, then the top controller's simple name.
        return app.activity.getClass().getSimpleName() + " " + app.top().getClass().getSimpleName();
    }

    @Test
    public void signedInEachLinkOpensItsTarget() {
        signIn();
        assertEquals("MainActivity RegularRestDetailsController", open("https://links.example/restaurants/3"));
        assertTrue(app.describe(), app.texts().contains("Saigon Kitchen"));
        assertEquals("MainActivity SearchController", open("https://links.example/restaurants/"));
        assertEquals("MainActivity InfoController", open("https://links.example/faq"));
        assertTrue(app.describe(), app.texts().contains("FAQ"));
        assertEquals("MainActivity EventServiceController", open("https://links.example/event-service"));
        assertEquals("MainActivity ContactUsController", open("https://links.example/contact-us"));
        assertEquals("MainActivity IntermediateController", open("https://links.example/gavekort-til-restaurant"));
        // The newsletter link carries its path URL-encoded in the url parameter: %2F decodes to /,
        // which gives /restaurants/2.
        assertEquals("MainActivity RegularRestDetailsController", open("https://newsletter.mail.example/click?url=%2Frestaurants%2F2"));
        assertTrue(app.describe(), app.texts().contains("Trattoria Lina"));
        // Here the id sits inside a path segment as restaurantId=5, and it still opens that
        // restaurant.
        assertEquals("MainActivity RegularRestDetailsController", open("https://links.example/plot/restaurantId=5"));
        assertTrue(app.describe(), app.texts().contains("Havnens Fisk"));
        // A path that no filter covers resolves to null, so the system would not offer the app for
        // it.
        assertNull(app.app().getPackageManager().resolveActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/about")).addCategory(Intent.CATEGORY_BROWSABLE), 0));
    }

    @Test
    public void signedOutOnlySignUpAndContactUsGoOn() {
        // Not signed in: the sign-up code link reaches registration, where the employee number
        // field must be visible.
        assertEquals("LoginActivity SignupUserRegistrationController", open("https://links.example/signUp?signUpCode=NORDLYS-LUNCH"));
        assertTrue(app.describe(), app.view(R.id.registrationEmployeeNumber).isShown());
        assertEquals("LoginActivity ContactUsController", open("https://links.example/contact-us"));
        // After a fresh launch with the tour skipped, a restaurant link lands on sign-in instead
        // of its target.
        app.launch().tap(R.id.tourSkipButton);
        assertEquals("LoginActivity SignInController", open("https://links.example/restaurants/3"));
    }

    @Test
    public void aBranchLinkOpensTheRestaurantItCarries() {
        signIn();
        // The restaurant_id query parameter beats the faq path, so the restaurant opens, not the
        // FAQ.
        assertEquals("MainActivity RegularRestDetailsController", open("https://links.example/faq?restaurant_id=4"));
        assertTrue(app.describe(), app.texts().contains("Grønt Hjørne"));
        // A plain relaunch afterwards opens the categories, so the link's target is not replayed.
        app.launch();
        assertEquals("CategoryController", app.top().getClass().getSimpleName());
    }
}
