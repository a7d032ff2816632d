// Stand-in for the RxPermissions library: checks and requests runtime permissions of an activity.
package com.tbruyelle.rxpermissions2

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable

class RxPermissions(private val activity: FragmentActivity) {

    fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    /** Emits one Permission per name: granted ones at once, the others after the system dialog. */
    fun requestEach(vararg permissions: String): Observable<Permission> = Observable.create { emitter ->
        val missing = permissions.filterNot { isGranted(it) }
        permissions.filter { isGranted(it) }.forEach { emitter.onNext(Permission(it, true)) }
        if (missing.isEmpty()) {
            emitter.onComplete()
        } else {
            fragment().request(missing.toTypedArray()) { results ->
                results.forEach { emitter.onNext(it) }
                emitter.onComplete()
            }
        }
    }

    /** Emits one Permission for all names, granted only when every one is granted. */
    fun requestEachCombined(vararg permissions: String): Observable<Permission> =
        requestEach(*permissions).toList()
            .map { list -> Permission(list.joinToString { it.name }, list.all { it.granted }) }.toObservable()

    /** True when any of the permissions is not granted and the system advises explaining it. */
    fun shouldShowRequestPermissionRationale(activity: Activity?, vararg permissions: String): Observable<Boolean> =
        Observable.fromCallable {
            val host = activity ?: this.activity
            permissions.any { !isGranted(it) && ActivityCompat.shouldShowRequestPermissionRationale(host, it) }
        }

    private fun fragment(): RxPermissionsFragment {
        val manager = activity.supportFragmentManager
        return manager.findFragmentByTag(TAG) as? RxPermissionsFragment
            ?: RxPermissionsFragment().also {
                manager.beginTransaction().add(it, TAG).commitNowAllowingStateLoss()
            }
    }

    private companion object {
        const val TAG = "RxPermissions"
    }
}
