/*
 * Lets the user choose whether biometric (fingerprint) sign-in is enabled, and shows a fallback
 * panel when the device can't authenticate biometrically. The switch starts from the stored
 * fingerprint preference. Turning it on while no user PIN is stored pushes PIN verification, whose
 * callbacks then set the switch on or off. Nothing is persisted until the save button writes the
 * switch state and navigates back.
 */
package com.selsalix.menupay.function.settings.biometrics

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.biometric.BiometricManager
import com.selsalix.menupay.R
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty
import com.selsalix.menupay.function.pinVerification.PinVerificationController
import com.selsalix.menupay.utils.PreferenceUtils
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally
import com.selsalix.menupay.views.MenuPaySwitch

class BiometricsController() : BaseController(), PinVerificationController.PinVerification {

    override var layoutId: Int = R.layout.controller_biometrics
    /**
     * Declared as a delegated property, so it can't be smart-cast after a null check and must be
     * unwrapped explicitly below.
     */
    private var memberId : Int? by ControllerDelegatedProperty()

    constructor(memberId: Int?) : this() {
        this.memberId = memberId
    }

    /**
     * The view is kept while this controller is detached, so the switch and the callbacks below
     * still work after returning from PIN verification.
     */
    override val initialRetainViewMode: RetainViewMode
        get() = RetainViewMode.RETAIN_DETACH

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        containerView.findViewById<TextView>(R.id.appBarTitle).text =
                getString(R.string.biometric_title_unknown)
        containerView.findViewById<ImageView>(R.id.appBarBack).onClick {
            router.handleBack()
        }

        if(isBiometricsAvailable()) {
            containerView.findViewById<RelativeLayout>(R.id.biometricsMainContainer).visibility =
                View.VISIBLE
            containerView.findViewById<RelativeLayout>(R.id.biometricsNotAvailable).visibility =
                View.GONE
            containerView.findViewById<MenuPaySwitch>(R.id.biometricsSwitch).isChecked =
                PreferenceUtils.getFingerprint(context)
            containerView.findViewById<MenuPaySwitch>(R.id.biometricsSwitch)
                .onCheckedChange { isChecked ->
                    if(isChecked && PreferenceUtils.getUserPinCode(context) == null && memberId != null){
                        openPinVerification(memberId!!)
                    }
                }
            containerView.findViewById<Button>(R.id.biomerticsSave).onClick {
                // The preference is written only here, so leaving with the back arrow discards any
                // change to the switch.
                PreferenceUtils.setFingerprint(
                    context,
                    containerView.findViewById<MenuPaySwitch>(R.id.biometricsSwitch).isChecked
                )
                router.handleBack()
            }
        } else {
            containerView.findViewById<RelativeLayout>(R.id.biometricsMainContainer).visibility =
                View.GONE
            containerView.findViewById<RelativeLayout>(R.id.biometricsNotAvailable).visibility =
                View.VISIBLE
        }
    }

    private fun isBiometricsAvailable(): Boolean {
        val biometricManager = BiometricManager.from(context)
        // Any status other than BIOMETRIC_SUCCESS counts as unavailable and shows the
        // not-available panel.
        return when (biometricManager.canAuthenticate()) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                true
            }
            else -> {
               false
            }
        }
    }

    private fun openPinVerification(memberId : Int) {
        // Passes this controller as the callback, so the verification result arrives in the two
        // methods below.
        router.pushControllerHorizontally(PinVerificationController(memberId,this))
    }

    override fun onSuccessfulVerification() {
        containerView.findViewById<MenuPaySwitch>(R.id.biometricsSwitch).isChecked =  true
    }

    override fun onVerificationFailure() {
        // A failed verification turns the switch back off, so the save button can't store the
        // biometric preference as enabled.
        containerView.findViewById<MenuPaySwitch>(R.id.biometricsSwitch).isChecked =  false
    }
}
