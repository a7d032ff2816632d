package com.selsalix.menupay;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start: `mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false` runs the app from its launcher
 * activity against the backend stand-in and prints where it lands; the screen is saved to target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {
    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in at " + backend.baseUrl());
        stub.geofence.GeofenceServer geofence = AppDriver.startGeofenceServer();
        System.out.println("Geofencing server stand-in at " + geofence.baseUrl());
        app.launch();
        System.out.println("Landed on: " + app.describe());
        System.out.println("Screen saved to " + app.screenshot(new File("target/start.png")));
        geofence.stop();
        System.clearProperty("plot.endpoint");
    }
}
