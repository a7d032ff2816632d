/*
 * Manages Android runtime permissions by combining RxPermissions checks and requests with a
 * per-permission "already asked" flag in SharedPreferences and a subject that broadcasts grant or
 * deny results. getPermissionWithCallback reports a granted permission at once, or shows the
 * system dialog, or pushes a PermissionsController screen; callers get the outcome through
 * listenForPermission. getPermission and getSimplePermission are lighter paths that skip the
 * shared subject. checkPermissions routes startup to biometric setup, the location screen or
 * MainActivity.
 */
package com.selsalix.menupay.function.permissions

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import androidx.biometric.BiometricManager
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.bluelinelabs.conductor.rxlifecycle2.RxController
import com.selsalix.menupay.R
import com.selsalix.menupay.function.login.signup.biometricAccess.BiometricController
import com.selsalix.menupay.main.MainActivity
import com.selsalix.menupay.utils.PreferenceUtils
import com.selsalix.menupay.utils.extensions.observeOnUiThread
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally
import com.selsalix.menupay.utils.extensions.subscribeWithComposer
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class PermissionManager(
    val rxPermissions: RxPermissions,
    val prefs: SharedPreferences
) {

    companion object {
        /**
         * Filled with the Android permission name, so LOCATION and LOCATION_TRIAL share one flag
         * because both carry ACCESS_FINE_LOCATION.
         */
        const val REQUESTED_PERMISSION_KEY = "permission_requested_%s"
    }

    data class PermissionResult(val permission: Permission, val granted: Boolean)

    /**
     * Keeps only the latest result across all permissions and replays it to new subscribers.
     */
    private val permissionResult = BehaviorSubject.create<PermissionResult>()

    fun permissionGranted(permission: Permission) {
        permissionResult.onNext(PermissionResult(permission, true))
    }

    fun permissionDenied(permission: Permission) {
        permissionResult.onNext(PermissionResult(permission, false))
    }

    /**
     * A late subscriber gets a replay only if the most recent result was for this exact enum
     * value. LOCATION listeners never see LOCATION_TRIAL results, even though both map to the same
     * Android permission.
     */
    fun listenForPermission(permission: Permission): Observable<PermissionResult> = permissionResult
        .filter { it.permission == permission }
        .hide()

    /**
     * Has three outcomes: emit granted immediately, run the system dialog (needs useModal), or
     * push the permission screen.
     */
    fun getPermissionWithCallback(
        permission: Permission,
        router: Router,
        useModal: Boolean = false,
        rxController: RxController? = null
    ) {
        if (rxPermissions.isGranted(permission.permissionId)) {
            permissionGranted(permission)
        } else if (useModal) {

            // The controller supplies both the activity for the rationale check and the lifecycle
            // that ends the subscriptions.
            if (rxController == null) throw IllegalArgumentException("rxController must be provided when useModal == true")

            // On API 29 and above, fine location is requested together with background location.
            val permissionsToRequest = when (permission.permissionId) {
                Manifest.permission.ACCESS_FINE_LOCATION -> {
                    //Android 10+ require to ask for background location permission separately
                    if (Build.VERSION.SDK_INT >= 29) arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    ) else
                        arrayOf(permission.permissionId)
                }
                else -> arrayOf(permission.permissionId)
            }

            //Create result callback to be reused
            val modalRequest = {
                rxPermissions.requestEach(*permissionsToRequest)
                    .observeOnUiThread()
                    .subscribeWithComposer(rxController.bindUntilEvent(ControllerEvent.DESTROY)) {
                        // requestEach emits once per requested name, so on API 29+ location fires
                        // two results for the same enum value. For example, fine location granted
                        // and background refused gives granted then denied.
                        if (it.granted) permissionGranted(permission)
                        else permissionDenied(permission)
                    }
            }

            // The stored flag separates "never asked" from "permanently denied", since the
            // rationale check returns false in both cases. The flag is written before the dialog
            // opens.
            if (!wasPermissionRequestedBefore(permission)) {
                //Permission was never requested - show its modal
                setPermissionWasRequestedBefore(permission)
                modalRequest()
            } else {
                //Permission was requested - check if it can be asked again
                rxPermissions.shouldShowRequestPermissionRationale(
                    rxController.activity,
                    permission.permissionId
                )
                    .subscribeWithComposer(rxController.bindUntilEvent(ControllerEvent.DESTROY)) {
                        // True means the user denied before without blocking further prompts.
                        if (it) {
                            //User can be asked again:
                            modalRequest()
                        } else {
                            //User needs to unlock manually - show screen
                            router.pushControllerHorizontally(PermissionsController(permission, true))
                        }
                    }
            }

        } else {
            // Without the modal, the screen is pushed even if the permission was never requested.
            router.pushControllerHorizontally(PermissionsController(permission, true))
        }
    }

    /**
     * Returns synchronously. False only means the screen was pushed; the later outcome is not
     * reported here.
     */
    fun getPermission(
        permission: Permission,
        router: Router
    ): Boolean {
        return if (rxPermissions.isGranted(permission.permissionId)) {
            true
        } else {
            router.pushControllerHorizontally(PermissionsController(permission))
            false

        }
    }

    fun checkPermissions(context: Context, router: Router) {
        // Biometric setup takes priority, so location is checked only when biometrics cannot
        // authenticate.
        if (checkBiometricAvailability(context)) {
            router.pushControllerHorizontally(BiometricController())
        } else if (!rxPermissions.isGranted(Permission.LOCATION.permissionId)) {
            // Trial users get LOCATION_TRIAL, which differs only by its image.
            router.pushControllerHorizontally(
                PermissionsController(
                    if (PreferenceUtils.getIsTrial(context)) Permission.LOCATION_TRIAL else Permission.LOCATION
                )
            )
        } else {
            // Starts MainActivity without finishing the current activity.
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }

    /**
     * Below API 23 (M) this returns false without querying BiometricManager.
     */
    private fun checkBiometricAvailability(context: Context): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                BiometricManager.from(context).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS

    fun isGranted(permission: Permission) = rxPermissions.isGranted(permission.permissionId)

    /**
     * Neither sets the requested flag nor emits to the subject; the caller handles each emitted
     * result.
     */
    fun getSimplePermission(permission: Permission): Observable<com.tbruyelle.rxpermissions2.Permission> {
        val permissionsToRequest = when (permission.permissionId) {
            Manifest.permission.ACCESS_FINE_LOCATION -> {
                //Android 10+ require to ask for background location permission separately
                if (Build.VERSION.SDK_INT >= 29) arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                ) else
                    arrayOf(permission.permissionId)
            }
            else -> arrayOf(permission.permissionId)
        }

        return rxPermissions.requestEach(*permissionsToRequest).observeOnUiThread()
    }

    //region local preference block
    fun wasPermissionRequestedBefore(permission: Permission) =
        prefs.getBoolean(
            String.format(REQUESTED_PERMISSION_KEY, permission.permissionId),
            false
        )

    /**
     * apply() writes asynchronously, but later reads through the same prefs see the value at once.
     */
    fun setPermissionWasRequestedBefore(permission: Permission) {
        prefs.edit()
            .putBoolean(
                String.format(REQUESTED_PERMISSION_KEY, permission.permissionId),
                true
            )
            .apply()
    }

    //endregion

    enum class Permission(
        val permissionId: String,
        val titleId: Int,
        val descriptionId: Int,
        val imageId: Int
    ) {
        /**
         * Same permission, title and description as LOCATION_TRIAL; only the drawable differs.
         */
        LOCATION(
            Manifest.permission.ACCESS_FINE_LOCATION,
            R.string.noLocation_title,
            R.string.noLocation_description,
            R.drawable.ic_location_access_blue
        ),
        LOCATION_TRIAL(
            Manifest.permission.ACCESS_FINE_LOCATION,
            R.string.noLocation_title,
            R.string.noLocation_description,
            R.drawable.ic_location_access_gold
        )
    }
}
