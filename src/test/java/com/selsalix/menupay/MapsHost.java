package com.selsalix.menupay;

import android.os.Handler;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's part of Google Maps, whose renderer Google Play services brings and which is missing here: in the place
 * of Play services' maps module it hands the app's MapView a map that keeps what the app puts on it (markers, camera),
 * and passes a person's taps to the listeners the app set, and no more. install() before the app creates its MapView.
 */
public final class MapsHost implements InvocationHandler {
    /** A marker the app put on the map. */
    private static final class Pin implements InvocationHandler {
        LatLng position;
        boolean visible, removed;
        final Object delegate;

        Pin(MarkerOptions options) {
            position = options.getPosition();
            visible = options.isVisible();
            delegate = proxy(com.google.android.gms.internal.maps.zzt.class, this);
        }

        @Override
        public Object invoke(Object self, Method m, Object[] a) {
            switch (m.getName()) {
                case "setPosition": position = (LatLng) a[0]; return null;
                case "getPosition": return position;
                case "setVisible": visible = (Boolean) a[0]; return null;
                case "isVisible": return visible;
                case "remove": removed = true; return null;
                case "getId": return "m" + System.identityHashCode(this);
                case "zzj": return a == null ? System.identityHashCode(this) : (Object) (a[0] == self);
                default: return plain(m, self, a, null);
            }
        }
    }

    private final List<Pin> pins = new ArrayList<>();
    public CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2);
    private final Map<String, Object> listeners = new HashMap<>();
    private final Map<String, Class<?>> listenerTypes = new HashMap<>();
    private final Object map = proxy(IGoogleMapDelegate.class, this);
    private final View screen = new View(RuntimeEnvironment.getApplication());

    /** Stands in for the maps module that Play services would load, until the next install. */
    public static MapsHost install() throws Exception {
        MapsHost host = new MapsHost();
        creator().set(null, proxy(com.google.android.gms.maps.internal.zze.class, host));
        return host;
    }

    /** Play services is missing again: a MapView made from now on shows its notice. */
    public static void uninstall() throws Exception {
        creator().set(null, null);
    }

    private static Field creator() throws Exception {
        Field f = com.google.android.gms.maps.internal.zzbz.class.getDeclaredField("zzcl");
        f.setAccessible(true);
        return f;
    }

    /** The markers on screen, those the app removed or hid left out. */
    public List<LatLng> shown() {
        List<LatLng> out = new ArrayList<>();
        for (Pin p : pins) if (p.visible && !p.removed) out.add(p.position);
        return out;
    }

    /** A tap on the marker shown at this place. */
    public void tapMarker(LatLng at) throws Exception {
        for (Pin p : pins) if (p.visible && !p.removed && p.position.equals(at)) call("setOnMarkerClickListener", p.delegate);
    }

    /** A tap on the map itself. */
    public void tapMap() throws Exception {
        call("setOnMapClickListener", camera.target);
    }

    /** A pinch: the camera moves to this zoom, and the map tells its listener when it stands still. */
    public void zoomTo(float zoom) {
        move(CameraPosition.fromLatLngZoom(camera.target, zoom));
    }

    private void move(CameraPosition to) {
        camera = to;
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                call("setOnCameraIdleListener");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    private void call(String setter, Object... args) throws Exception {
        Object listener = listeners.get(setter);
        if (listener != null) listenerTypes.get(setter).getDeclaredMethods()[0].invoke(listener, args);
    }

    @Override
    public Object invoke(Object self, Method m, Object[] a) {
        String name = m.getName();
        if (name.startsWith("setOn") && name.endsWith("Listener")) {
            listeners.put(name, a[0]);
            listenerTypes.put(name, m.getParameterTypes()[0]);
            return null;
        }
        switch (name) {
            case "getView": return ObjectWrapper.wrap(screen);
            case "getMap": return map;
            case "getMapAsync":
                Object ready = a[0];
                new Handler(Looper.getMainLooper()).post(() -> {
                    try {
                        ((com.google.android.gms.maps.internal.zzap) ready).zza((IGoogleMapDelegate) map);
                    } catch (RemoteException e) {
                        throw new AssertionError(e);
                    }
                });
                return null;
            case "addMarker":
                Pin pin = new Pin((MarkerOptions) a[0]);
                pins.add(pin);
                return pin.delegate;
            case "getCameraPosition": return camera;
            case "moveCamera": case "animateCamera": case "animateCameraWithCallback":
                move((CameraPosition) ObjectWrapper.unwrap((IObjectWrapper) a[0]));
                return null;
            case "newLatLngZoom": return ObjectWrapper.wrap(CameraPosition.fromLatLngZoom((LatLng) a[0], (Float) a[1]));
            case "newLatLngBounds": return ObjectWrapper.wrap(fit((LatLngBounds) a[0], (Integer) a[1]));
            case "getVisibleRegion":
                LatLngBounds world = new LatLngBounds(new LatLng(-85, -180), new LatLng(85, 179.99));
                return new VisibleRegion(world.southwest, new LatLng(-85, 179.99), new LatLng(85, -180), world.northeast, world);
            case "setMapStyle": return true;
            default:
                // Bitmap descriptors: the map keeps what the app drew or named.
                if (m.getReturnType() == IObjectWrapper.class && name.startsWith("zz")) return ObjectWrapper.wrap(a == null ? name : a[0]);
                return plain(m, self, a, this);
        }
    }

    /** The camera that shows the bounds on the map's screen, the padding in pixels left free. */
    private CameraPosition fit(LatLngBounds b, int padding) {
        double w = Math.max(screen.getWidth(), 320) - 2 * padding, h = Math.max(screen.getHeight(), 320) - 2 * padding;
        double lng = b.northeast.longitude - b.southwest.longitude;
        double lat = (b.northeast.latitude - b.southwest.latitude) / Math.cos(Math.toRadians(b.getCenter().latitude));
        double zoom = Math.log(Math.min(w * 360 / 256 / Math.max(lng, 1e-6), h * 360 / 256 / Math.max(lat, 1e-6))) / Math.log(2);
        return CameraPosition.fromLatLngZoom(b.getCenter(), (float) Math.min(zoom, 21));
    }

    /** The other calls: another part of the map (settings, projection) for one that gives one, else nothing. */
    private static Object plain(Method m, Object self, Object[] a, MapsHost parts) {
        Class<?> r = m.getReturnType();
        if (m.getName().equals("equals")) return self == a[0];
        if (m.getName().equals("hashCode")) return System.identityHashCode(self);
        if (m.getName().equals("toString")) return "maps host " + r.getSimpleName();
        if (parts != null && IInterface.class.isAssignableFrom(r)) return proxy(r, parts);
        if (r == boolean.class) return false;
        if (r == int.class) return 0;
        if (r == float.class) return 0f;
        return null;
    }

    private static Object proxy(Class<?> type, InvocationHandler h) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, h);
    }
}
