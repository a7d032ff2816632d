package com.selsalix.menupay.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.selsalix.menupay.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

/**
 * When the backend knows a newer version, Discover shows the update notice, closable unless the update is
 * mandatory; its button opens the app's page in the store; the same version shows nothing.
 */
@Config(qualifiers = "h2000dp")
public class AppUpdateTest extends SignedIn {
    /** Opens Discover and closes the other notices; the update notice, if any, stays. */
    private Dialog openDiscover() {
        app.tap(R.id.categoryMenuButton);
        while (app.dialog() != null && app.dialog().findViewById(R.id.notificationDialogTitle) == null) app.tapText("Close");
        return app.dialog();
    }

    @Test
    public void aNewerVersionAsksForTheUpdate() {
        signIn();
        assertNull(app.describe(), openDiscover());

        Map<String, Object> version = backend.record("appVersion");
        version.put("latest", "6.4");
        app.launch();
        Dialog update = openDiscover();
        assertTrue(app.describe(), app.texts().containsAll(List.of("A new version is ready", "Update")));
        app.tap(R.id.notificationDialogMainButton);
        Intent store = app.outside.get(app.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.menucard.dk", store.getDataString());
        app.touch(R.id.notificationDialogCloseButton);
        assertFalse(update.isShowing());

        version.put("minimum", "6.4");
        app.launch();
        update = openDiscover();
        app.touch(R.id.notificationDialogCloseButton);
        assertTrue(update.isShowing());
    }
}
