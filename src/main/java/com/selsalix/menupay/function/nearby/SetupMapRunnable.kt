/*
 * Runs the nearby tab's first-time setup, then starts the embedded MapView. With location
 * permission granted it starts location tracking at once. Without it, it reports NoGPS, shows the
 * permission dialog and waits, and a later grant hides the dialog and starts tracking. The map is
 * then taken through its lifecycle calls, and the controller receives the ready map.
 */
package com.selsalix.menupay.function.nearby

import android.os.Bundle
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.google.android.gms.maps.MapView
import com.selsalix.menupay.R
import com.selsalix.menupay.function.base.LocationUpdatesManager
import com.selsalix.menupay.function.permissions.PermissionManager
import com.selsalix.menupay.function.permissions.PermissionsController
import com.selsalix.menupay.utils.extensions.px
import com.selsalix.menupay.utils.extensions.subscribeWithComposer

class SetupMapRunnable(
        private val controller: NearbyController
) : Runnable {

    override fun run() {
        controller.machine.transition(NearbyState.Event.TabFirstTimeSelected)
        if (controller.permissionManager.isGranted(PermissionManager.Permission.LOCATION)) {
            controller.listenForLocationAvailability()
        } else {
            // Reports NoGPS at once, so the state shows no location until permission is granted.
            controller.machine.transition(NearbyState.Event.LocationInfoFetched(LocationUpdatesManager.LocationState.NoGPS))
            controller.showPermissionDialog()

            controller.permissionManager.listenForPermission(PermissionManager.Permission.LOCATION)
                    .subscribeWithComposer(controller.bindUntilEvent(ControllerEvent.DESTROY_VIEW)) { response ->
                        if (controller.rootRouter.backstack.last()?.controller() is PermissionsController) {
                            controller.rootRouter.popCurrentController()
                        }
                        if (response.granted) {
                            controller.hidePermissionDialog()
                            controller.listenForLocationAvailability()
                        }
                    }
        }
        // Uses the map's saved state under MapViewBundleKey when the controller has instance
        // state; otherwise onCreate gets null.
        var mapViewBundle: Bundle? = null
        if (controller.instanceState != null) {
            mapViewBundle = controller.instanceState?.getBundle("MapViewBundleKey")
        }

        // MapView needs its lifecycle forwarded by hand: onCreate, onStart and onResume in this
        // order before getMapAsync.
        controller.containerView.findViewById<MapView>(R.id.nearbyMapView).onCreate(mapViewBundle)
        controller.containerView.findViewById<MapView>(R.id.nearbyMapView).onStart()
        controller.containerView.findViewById<MapView>(R.id.nearbyMapView).onResume()
        controller.containerView.findViewById<MapView>(R.id.nearbyMapView).getMapAsync(controller)
        // Bottom padding of 40.px pixels moves the map's camera centre and built-in controls up.
        controller.containerView.findViewById<MapView>(R.id.nearbyMapView).setPadding(0, 0, 0, 40.px.toInt())
    }
}
