/*
 * Publishes the device location to subscribers as LocationState values. Each currentLocation
 * subscription checks the GPS provider and the location permission, then counts itself so that one
 * listenWithRequest chain runs while any counted subscriber remains, and that chain is disposed
 * when the last one leaves. listenWithRequest asks the settings API for high-accuracy location and
 * repeats each second until a usable state appears. It then maps updates to GotLocation,
 * re-emitting the stored lastLocation unless the device moved past the minimum distance. States go
 * through a BehaviorSubject, so late subscribers get the latest one.
 */
package com.selsalix.menupay.common

import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.google.android.gms.location.LocationRequest
import com.selsalix.menupay.di.scopes.ActivityScope
import com.selsalix.menupay.function.permissions.PermissionManager
import com.selsalix.menupay.utils.Constants
import com.patloew.rxlocation.RxLocation
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@ActivityScope
class LocationRepository @Inject constructor(
    private val permissionManager: PermissionManager,
    private val rxLocation: RxLocation,
    private val context: Context
) {

    /**
     * Shared by the settings check and the update subscriptions, so the dialog asks for the same
     * high-accuracy, 5000 ms request that the updates use.
     */
    private val locationRequest = LocationRequest.create()
        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        .setInterval(5000L)

    /**
     * Last fix treated as significant; nearer updates are replaced by it, so subscribers see no
     * movement below the threshold.
     */
    private var lastLocation: Location? = null

    private var locationDisposable: Disposable? = null
    /**
     * Counts the subscriptions that passed the permission check and keep the shared listener open.
     */
    private var subscriberCount = 0

    /**
     * A BehaviorSubject replays the most recent state to each new subscriber.
     */
    private val _currentLocation: BehaviorSubject<LocationState> by lazy {
        BehaviorSubject.create<LocationState>()
    }
    val currentLocation: Observable<LocationState> = Observable.defer {
        // Created inside defer, so each subscription has its own flag and doOnDispose decrements
        // only for subscriptions that incremented.
        var counted = false
        _currentLocation.hide().doOnSubscribe {
        // listen for location if there is some subscriber and user didn't disable it manually
        if (!isLocationEnabled()) {
            _currentLocation.onNext(LocationState.NoGPS)
        } else {
            if (permissionManager.isGranted(PermissionManager.Permission.LOCATION)) {
                subscriberCount += 1
                counted = true
                // Only the first counted subscriber starts the listener; later ones reuse its
                // output through the subject.
                if (locationDisposable == null && subscriberCount >= 1) {
                    locationDisposable =
                        listenWithRequest().subscribe { _currentLocation.onNext(it) }
                }
            } else {
                _currentLocation.onNext(LocationState.NoPermission)
            }
        }
    }.doOnDispose {
        //dispose the last observable only when last subscription ends
        if (counted && subscriberCount >= 1) {
            counted = false
            subscriberCount -= 1
            // With two subscribers, the first dispose drops the count to 1 and keeps listening;
            // the second drops it to 0 and stops updates.
            if (subscriberCount == 0) {
                locationDisposable?.dispose()
                locationDisposable = null
            }
        }
    }
    }

    /**
     * Checks the GPS provider only; other providers being on doesn't count.
     */
    private fun isLocationEnabled(): Boolean {
        val locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * Polls isLocationAvailable each second instead of showing the settings dialog, then maps
     * updates the same way listenWithRequest does.
     */
    private fun listenForLocationUpdates(): Flowable<LocationState> {
        return rxLocation.location().flush()
            .flatMap { rxLocation.location().isLocationAvailable }
            .map { if (it) LocationState.GPSAvailable else LocationState.NoGPS }
            .repeatWhen { handler -> handler.delay(1L, TimeUnit.SECONDS) }
            .takeUntil { it != LocationState.NoGPS && it != LocationState.NoPermission }
            .flatMap { state ->
                if (state == LocationState.GPSAvailable)
                    rxLocation.location().updates(locationRequest, BackpressureStrategy.LATEST)
                        .map { location ->
                            // return location only when distance changes are significant
                            when {
                                lastLocation == null -> {
                                    lastLocation = location
                                    LocationState.GotLocation(location)
                                }
                                isDistanceFromLastLocationSignificant(location) -> {
                                    lastLocation = location
                                    LocationState.GotLocation(location)
                                }
                                else -> LocationState.GotLocation(lastLocation!!)
                            }
                        }
                else Flowable.just(state)
            }
    }

    fun listenWithRequest(): Flowable<LocationState> {
        // A declined dialog emits NoGPS and sets this flag; one second later the repeat yields
        // true, so the chain emits GPSAvailable and starts updates.
        var discardedGPSRequest = false

        // The Single is resubscribed one second after it completes, until an item other than NoGPS
        // or NoPermission passes takeUntil, which also ends repetition.
        return Single.just(Any())
            .flatMap {
                if (!discardedGPSRequest) {
                    rxLocation.settings().checkAndHandleResolution(locationRequest)
                } else {
                    Single.just(true)
                }

            }
            .flatMap {
                // Turns false into NoGPS and passes true through, so the next map sees a Boolean
                // or a LocationState.
                if (!it)
                    Single.just(LocationState.NoGPS)
                else Single.just(it)
            }
            .map {
                if (it is Boolean) {
                    if (it)
                        LocationState.GPSAvailable
                    else LocationState.NoGPS
                } else it as LocationState
            }
            .repeatWhen { handler -> handler.delay(1000L, TimeUnit.MILLISECONDS) }
            .takeUntil { it != LocationState.NoGPS && it != LocationState.NoPermission }
            .flatMap { state ->
                if (state is LocationState.GPSAvailable)
                    // LATEST backpressure keeps only the newest fix when the consumer falls
                    // behind.
                    rxLocation.location().updates(locationRequest, BackpressureStrategy.LATEST)
                        .map { location ->
                            // return location only when distance changes are significant
                            when {
                                lastLocation == null -> {
                                    lastLocation = location
                                    LocationState.GotLocation(location)
                                }
                                // A fix farther than the threshold replaces lastLocation;
                                // otherwise the stored fix is re-emitted.
                                isDistanceFromLastLocationSignificant(location) -> {
                                    lastLocation = location
                                    LocationState.GotLocation(location)
                                }
                                else -> LocationState.GotLocation(lastLocation!!)
                            }
                        } else {
                    if (state is LocationState.NoGPS) discardedGPSRequest = true
                    Flowable.just(state)
                }
            }
    }

    private fun isDistanceFromLastLocationSignificant(location: Location): Boolean {
        // Copied to a local so the null check holds for the mutable field.
        val last = lastLocation
        return if (last != null) {
            last.distanceTo(location) > Constants.MIN_MOVEMENT_DISTANCE_METERS
        } else false
    }

}
