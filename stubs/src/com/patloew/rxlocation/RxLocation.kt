// Stand-in for the RxLocation library (Play services' fused location as RxJava streams): location is a device, so
// the fixes come from Android's LocationManager, and location counts as on while its GPS or network provider is.
package com.patloew.rxlocation

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.location.LocationRequest
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

class RxLocation(context: Context) {
    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val location = FusedLocation(manager)
    private val settings = LocationSettings(manager)

    fun location() = location

    fun settings() = settings
}

internal fun LocationManager.isOn() =
    isProviderEnabled(LocationManager.GPS_PROVIDER) || isProviderEnabled(LocationManager.NETWORK_PROVIDER)

class FusedLocation internal constructor(private val manager: LocationManager) {

    /** Nothing is batched on the way from the LocationManager, so there is nothing to flush. */
    fun flush(): Single<Boolean> = Single.just(true)

    val isLocationAvailable: Single<Boolean>
        get() = Single.fromCallable { manager.isOn() }

    /** Every fix the enabled providers report from now on, until disposed. */
    @Suppress("MissingPermission")
    fun updates(request: LocationRequest, strategy: BackpressureStrategy): Flowable<Location> =
        Observable.create<Location> { emitter ->
            val listener = LocationListener { emitter.onNext(it) }
            manager.getProviders(true).forEach {
                manager.requestLocationUpdates(it, request.interval, 0f, listener, Looper.getMainLooper())
            }
            emitter.setCancellable { manager.removeUpdates(listener) }
        }.toFlowable(strategy)
}

class LocationSettings internal constructor(private val manager: LocationManager) {

    /** Whether location is on; a device with it off shows no dialog here and answers false. */
    fun checkAndHandleResolution(request: LocationRequest): Single<Boolean> = Single.fromCallable { manager.isOn() }
}
