package com.selsalix.menupay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.selsalix.menupay.function.base.BaseActivity;
import com.selsalix.menupay.function.base.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import stub.backend.Backend;
import stub.geofence.GeofenceServer;

/**
 * Does the host's part and no more: starts the backend stand-in, points the endpoint setting at it, launches the
 * manifest's launcher activity and follows the activities the app starts, running the main looper while the
 * app's background calls come back. Taps and typing go through the real views.
 */
public final class AppDriver {
    public Activity activity;
    /** Intents the app sent to other apps (dialer, browser, mail), oldest first. */
    public final List<Intent> outside = new ArrayList<>();

    /** Starts the backend stand-in and points the endpoint setting at it; the app reads it when it is created. */
    public static Backend startBackend() throws Exception {
        Backend backend = Backend.start(0);
        System.setProperty("menupay.endpoint.production", backend.baseUrl());
        return backend;
    }

    /** Starts the geofencing server stand-in and points the component's setting at it; Plot reads it when the app is created. */
    public static GeofenceServer startGeofenceServer() throws Exception {
        GeofenceServer server = GeofenceServer.start(0);
        System.setProperty("plot.endpoint", server.baseUrl());
        return server;
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the app the way the launcher does and waits until its screen stands still. */
    public AppDriver launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app(), SplashActivity.class);
        return launch(main);
    }

    public AppDriver launch(Intent intent) {
        activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        return settle();
    }

    /** Runs the main looper as time passes (animations, delayed posts), follows started activities and waits until the shown texts stop changing. */
    @SuppressWarnings("unchecked")
    public AppDriver settle() {
        String last = null;
        int still = 0;
        for (int i = 0; i < 800 && still < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (activity != null) scroll(root());
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                outside.add(next);
                continue;
            }
            if (next != null) {
                try {
                    Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                    Activity old = activity;
                    activity = Robolectric.buildActivity(type, next).setup().get();
                    if (old != null && !old.isFinishing()) old.finish();
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
                still = 0;
                continue;
            }
            String now = String.join("|", texts());
            still = now.equals(last) ? still + 1 : 0;
            last = now;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return this;
    }

    /** What drawing a frame does to scrolling views (ViewPager page turns): moves their scroll on; nothing draws here. */
    private static void scroll(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scroll(((ViewGroup) v).getChildAt(i));
    }

    /** The controller on top of the activity's root router, or of the deepest child router showing one. */
    public Controller top() {
        Router router = activity instanceof BaseActivity ? ((BaseActivity) activity).getRootRouter() : null;
        Controller top = null;
        while (router != null && router.hasRootController()) {
            List<RouterTransaction> stack = router.getBackstack();
            top = stack.get(stack.size() - 1).controller();
            Router child = null;
            for (Router r : top.getChildRouters()) {
                View shown = r.hasRootController() ? r.getBackstack().get(0).controller().getView() : null;
                if (shown != null && onScreen(shown)) child = r;
            }
            router = child;
        }
        return top;
    }

    /** The dialog on screen (the latest one still showing), if any. */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i).isShowing()) return shown.get(i);
        return null;
    }

    private View root() {
        Dialog d = dialog();
        return d != null ? d.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    /** The texts a person sees: every shown TextView's text (and an empty field's hint), the dialog's when one shows. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(root(), out);
        return out;
    }

    /** False inside a ViewPager page that is scrolled out of sight. */
    private static boolean onScreen(View v) {
        for (View c = v; c.getParent() instanceof View; c = (View) c.getParent()) {
            if (c.getParent() instanceof ViewPager && !inWindow((ViewPager) c.getParent(), c)) return false;
        }
        return true;
    }

    private static boolean inWindow(ViewPager pager, View page) {
        return page.getRight() > pager.getScrollX() && page.getLeft() < pager.getScrollX() + pager.getWidth();
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence s = t.getText().length() > 0 ? t.getText() : (t instanceof EditText ? t.getHint() : null);
            if (s != null && s.toString().trim().length() > 0) out.add(s.toString().trim());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (!(g instanceof ViewPager) || inWindow((ViewPager) g, g.getChildAt(i))) collect(g.getChildAt(i), out);
            }
        }
    }

    /** The view with this id, the one on screen first (a tab's page in sight, not one scrolled away). */
    @SuppressWarnings("unchecked")
    public <T extends View> T view(int id) {
        T v = (T) shown(root(), id);
        if (v == null) v = root().findViewById(id);
        if (v == null) v = activity.findViewById(id);
        if (v == null) throw new AssertionError("no view " + app().getResources().getResourceEntryName(id) + " on " + describe());
        return v;
    }

    /** Taps the view; a compound check box that takes no click of its own (not a CompoundButton, which toggles on a click) is toggled, as a tap on its box does. */
    public AppDriver tap(int id) {
        View v = view(id);
        if (!v.performClick() && !v.callOnClick() && v instanceof Checkable && !(v instanceof CompoundButton)) ((Checkable) v).toggle();
        return settle();
    }

    /** Taps the shown text (a list row, a link) or icon label (a tab), or its nearest clickable parent. */
    public AppDriver tapText(String text) {
        View v = find(root(), text);
        if (v == null) throw new AssertionError("no text \"" + text + "\" on " + describe());
        for (View row = v; row.getParent() instanceof View; row = (View) row.getParent()) {
            if (row.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) row.getParent();
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                return settle();
            }
        }
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        return settle();
    }

    private static View shown(View v, int id) {
        if (!v.isShown()) return null;
        if (v.getId() == id) return v;
        if (!(v instanceof ViewGroup)) return null;
        ViewGroup g = (ViewGroup) v;
        for (int i = 0; i < g.getChildCount(); i++) {
            View found = g instanceof ViewPager && !inWindow((ViewPager) g, g.getChildAt(i)) ? null : shown(g.getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    private static View find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text)) return v;
        if (text.equals(String.valueOf(v.getContentDescription()))) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (g instanceof ViewPager && !inWindow((ViewPager) g, g.getChildAt(i))) continue;
                View found = find(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public AppDriver longPress(int id) {
        view(id).performLongClick();
        return settle();
    }

    /** A finger tap at the view's centre: a down and an up sent through the window, as the screen delivers them. */
    public AppDriver touch(int id) {
        return touch(view(id));
    }

    public AppDriver touch(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        return settle();
    }

    /** Answers the system's permission dialog the last request opened, as a person would: allow or deny all it asks. */
    public AppDriver answerPermissions(boolean allow) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        if (asked == null) throw new AssertionError("no permission asked on " + describe());
        if (allow) shadowOf(app()).grantPermissions(asked.requestedPermissions);
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        return settle();
    }

    /** The device's part of location: its GPS reports a fix at this place. */
    public AppDriver locate(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        return activity == null ? this : settle();
    }

    /** Presses the back key: the dialog's when one shows, else the activity's. */
    public AppDriver back() {
        Dialog d = dialog();
        if (d != null) d.onBackPressed();
        else activity.onBackPressed();
        return settle();
    }

    /** Settles until the shown texts pass the check (for answers that come after a pause: a debounce, a delayed request). */
    public AppDriver waitUntil(Predicate<List<String>> check) {
        for (int i = 0; i < 20 && !check.test(texts()); i++) settle();
        if (!check.test(texts())) throw new AssertionError("not there yet: " + describe());
        return this;
    }

    /** Calls the backend stand-in directly, to read what it now holds: the reply as "status body". */
    public static String ask(Backend backend, String method, String path, String token, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("Token", token);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        int status = c.getResponseCode();
        InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
        return status + " " + (in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }

    public AppDriver type(int id, String text) {
        View v = view(id);
        EditText e = v instanceof EditText ? (EditText) v : v.findViewById(R.id.menuPayEditTextValue);
        e.requestFocus();
        e.setText(text);
        return settle();
    }

    public String describe() {
        Controller top = top();
        return activity.getClass().getSimpleName() + " / " + (top == null ? "-" : top.getClass().getSimpleName()) + " " + texts();
    }

    /** Saves the screen as a PNG. */
    public File screenshot(File file) throws Exception {
        View root = root();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
