/*
 * Shows the fingerprint permission screen and sends its button taps as events into a
 * BiometricState machine. postViewCreated subscribes to that machine and turns each new command
 * into work: storing the fingerprint preference, asking for location permission, or showing an
 * error. Both allow and skip end in the same location permission step, which may open
 * MainActivity.
 */
package com.selsalix.menupay.function.login.signup.biometricAccess

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bluelinelabs.conductor.rxlifecycle2.RxController
import com.selsalix.menupay.R
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.permissions.PermissionManager
import com.selsalix.menupay.main.MainActivity
import com.selsalix.menupay.utils.PreferenceUtils
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.trafi.state.StateMachine
import kotlinx.android.synthetic.main.controller_permissions.view.*

class BiometricController : BaseController() {
    override var layoutId = R.layout.controller_permissions

    // Created lazily on first use, so the click handlers and the subscription share one machine,
    // which starts from a default BiometricState with no command and not loading.
    private val machine: StateMachine<BiometricState, BiometricState.Event> by lazy { StateMachine(BiometricState()) }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        containerView.permissionBackButton.onClick {
            router.handleBack()
        }

        containerView.permissionTitle.text = getString(R.string.permisison_fingerprint_title)
        containerView.permissionDescription.text = getString(R.string.permisison_fingerprint_description)
        // Trial accounts get the gold icon and others get the blue one. The same trial flag later
        // picks the location permission type.
        containerView.permissionImage.setImageResource(if (PreferenceUtils.getIsTrial(context)) R.drawable.ic_validation_fingerprint_gold else R.drawable.ic_validation_fingerprint_blue)

        containerView.permissionButton.text = getString(R.string.general_allow)
        containerView.permissionSkipButton.onClick {
            machine.transition(BiometricState.Event.TappedSkip)
        }

        containerView.permissionButton.onClick {
            machine.transition(BiometricState.Event.TappedEnable)
        }
    }

    override fun postViewCreated(view: View) {

        machine.subscribeWithRx(this) { previousState, newState ->
            previousState?.let {
                // Acts only when the callback supplies a previous state. The new state's command
                // then picks the action.
                when (val command = newState.command) {
                    is BiometricState.Command.EnableFingerprint -> {
                        // Enabling saves the fingerprint flag as true and then goes on to the same
                        // location step that skip uses.
                        PreferenceUtils.setFingerprint(context, true)

                        locationPermission()
                    }
                    is BiometricState.Command.OpenLocationPermission -> {
                        locationPermission()
                    }

                    is BiometricState.Command.ShowErrorMessage -> {
                        // A null message shows no dialog.
                        command.error?.let { error -> showErrorDialog(error) }
                    }
                    null -> {}
                }
            }
        }

    }

    private fun locationPermission() {
        val permissionType = if (PreferenceUtils.getIsTrial(context)) PermissionManager.Permission.LOCATION_TRIAL
        else PermissionManager.Permission.LOCATION


        // MainActivity starts only when getPermission returns true. Otherwise nothing more happens
        // here.
        if (permissionManager.getPermission(permissionType, router)) {
            startActivity(Intent(applicationContext, MainActivity::class.java))
        }
    }
}
