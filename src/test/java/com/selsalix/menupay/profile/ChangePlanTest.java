/*
 * Three plan scenarios, each checked on screen and, where it matters, through the backend's plan
 * endpoint: a code entered on the profile's change-plan screen with a confirmation, a trial
 * account whose company code leads through changing to a work email, and an ended trial whose
 * notice returns on each start.
 */
package com.selsalix.menupay.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selsalix.menupay.AppTest;
import com.selsalix.menupay.R;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

/** A plan changed by code, an unknown code refused; a trial account upgraded through the email change; the trial-over notice. */
public class ChangePlanTest extends AppTest {
    @Test
    public void aCodeChangesThePlanAndAnUnknownCodeIsRefused() throws Exception {
        ProfileSteps.openProfile(app);
        app.tap(R.id.profileMainChangePlanContainer);
        assertTrue(app.describe(), app.texts().contains("Current plan: Nordlys lunch plan"));

        // Change confirms the dialog that follows the button; the unknown code is then refused and
        // the plan left as it was.
        app.type(R.id.changePlanCode, "NO-SUCH-CODE").tap(R.id.changePlanButton).tapText("Change");
        assertTrue(app.describe(), app.texts().contains("This code is not valid"));
        // The result of ProfileSteps.get is cast to the JSON object this endpoint returns.
        assertEquals("Nordlys lunch plan", ((JSONObject) ProfileSteps.get(backend, "api/user/plan")).getString("title"));

        app.type(R.id.changePlanCode, "CITY-PRIVATE").tap(R.id.changePlanButton).tapText("Change");
        assertEquals("SuccessController", app.top().getClass().getSimpleName());
        assertTrue(app.describe(), app.texts().containsAll(List.of("Plan changed", "You are now on the City private plan.")));
        assertEquals("City private plan", ((JSONObject) ProfileSteps.get(backend, "api/user/plan")).getString("title"));
    }

    @Test
    public void aTrialAccountTakesTheCompanyPlanWithItsWorkEmail() throws Exception {
        ProfileSteps.signIn(app, "mikkel.berg@example.com", "Trial2024");
        ProfileSteps.openTabs(app);
        app.tapText("Profile").tap(R.id.profileTrialChangePlanContainer);
        // Unlike on the full plan screen, no confirmation dialog is tapped here.
        app.type(R.id.changePlanCode, "NO-SUCH-CODE").tap(R.id.changePlanButton);
        assertTrue(app.describe(), app.texts().contains("This code is not valid"));

        app.type(R.id.changePlanCode, "NORDLYS-LUNCH").tap(R.id.changePlanButton);
        // A valid company code on a trial account leads to the email change screen instead of
        // changing the plan at once.
        assertEquals("ChangeEmailController", app.top().getClass().getSimpleName());
        app.type(R.id.changeEmailInput, "mikkel.berg@nordlys.example").type(R.id.changeEmailConfirmInput, "mikkel.berg@nordlys.example");
        app.type(R.id.changeEmailPassword, "Trial2024").tap(R.id.changeEmailButton);
        assertEquals("TrialMessageController", app.top().getClass().getSimpleName());
        assertTrue(app.describe(), app.texts().contains("Welcome to the Nordlys lunch plan"));

        // The account is now reached by its new email.
        JSONObject plan = (JSONObject) ProfileSteps.get(backend, "mikkel.berg@nordlys.example", "Trial2024", "api/user/plan");
        assertEquals("Nordlys lunch plan", plan.getString("title"));
        app.tap(R.id.trialSuccessContinue);
        // After Continue, the trial marker is gone from the screen.
        assertFalse(app.describe(), app.texts().contains("Free trial"));
    }

    @Test
    public void anEndedTrialShowsTheTrialOverNoticeOnEveryStart() {
        ProfileSteps.signIn(app, "freja.lund@example.com", "Trial2024");
        assertEquals("TrialMessageController", app.top().getClass().getSimpleName());
        assertTrue(app.describe(), app.texts().containsAll(List.of("Trial ended", "Your trial has ended. Ask your employer for a code to continue.")));
        // Continuing past the notice does not stop it: a relaunch shows it again.
        app.tap(R.id.trialSuccessContinueUsing);

        app.launch();
        assertEquals("TrialMessageController", app.top().getClass().getSimpleName());
        assertTrue(app.describe(), app.texts().contains("Trial ended"));
    }
}
