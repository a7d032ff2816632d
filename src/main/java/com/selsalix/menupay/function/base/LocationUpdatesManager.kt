/*
 * Turns RxLocation checks into a stream of LocationState values. Both methods repeat an
 * availability check every second while it reports no usable GPS. When a check passes, they switch
 * to high-accuracy updates at a 5000 ms interval, each mapped to GotLocation. listen only queries
 * availability. listenWithRequest asks the settings API, which may show the system resolution
 * dialog.
 */
package com.selsalix.menupay.function.base

import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.model.LatLng
import com.selsalix.menupay.utils.extensions.getLatLng
import com.patloew.rxlocation.RxLocation
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class LocationUpdatesManager(private val rxLocation: RxLocation) {
  private var locationRequest =
      LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(5000)

  // Returns if GPS service is enabled, no any dialog with request for enabled if
  // it disabled
  fun listen(): Flowable<LocationState> {
    // The availability query runs only after the flush call emits, once for each emission.
    return rxLocation.location().flush()
        .flatMap {
          rxLocation.location().isLocationAvailable
        }
        .map { passedCheck ->
          if (passedCheck) {
            LocationState.GPSAvailable
          } else {
            LocationState.NoGPS
          }
        }
        .repeatWhen { it.delay(1000, TimeUnit.MILLISECONDS) }
        .takeUntil { it !is LocationState.NoGPS }
        .flatMap {
          if (it == LocationState.GPSAvailable) {
            rxLocation.location().updates(locationRequest, BackpressureStrategy.LATEST).map {
              LocationState.GotLocation(it.getLatLng())
            }
          } else {
            Flowable.just(it)
          }
        }
  }

  // Returns if GPS service is enabled, has dialog with request for enabled if
  // it disabled
  fun listenWithRequest(): Flowable<LocationState> {
    // Local to each call and captured by the lambdas. It is set once a DisabledGPS value reaches
    // the last flatMap. Later repeats then skip the settings check and take its result as true.
    var showGPSErrorDialog = false
    return Single.just(Object())
        .flatMap {
          if (!showGPSErrorDialog) {
            rxLocation.settings().checkAndHandleResolution(locationRequest)
          } else {
            Single.just(true)
          }
        }
        .flatMap { GPSRequest ->
          if (!GPSRequest) {
            // A false settings result becomes DisabledGPS. This step can therefore emit either a
            // LocationState or a Boolean, and the map below resolves both.
            Single.just(LocationState.DisabledGPS)
          } else {
            Single.just(GPSRequest)
          }
        }
        .map { if (it is Boolean) { if (it) LocationState.GPSAvailable else LocationState.NoGPS } else it as LocationState }
        .repeatWhen { it.delay(1000, TimeUnit.MILLISECONDS) }
        .takeUntil { it !is LocationState.NoGPS && it !is LocationState.DisabledGPS }
        .flatMap {
          if (it is LocationState.GPSAvailable) {
            rxLocation.location().updates(locationRequest, BackpressureStrategy.LATEST).map {
              LocationState.GotLocation(it.getLatLng())
            }
          } else {
            // The flag is set here, before repeatWhen resubscribes after the one-second delay.
            if (it is LocationState.DisabledGPS) showGPSErrorDialog = true
            Flowable.just(it)
          }
        }
  }

  sealed class LocationState {
    object NoGPS : LocationState()
    object GPSAvailable : LocationState()
    object DisabledGPS : LocationState()
    data class GotLocation(val location: LatLng) : LocationState()
  }
}
