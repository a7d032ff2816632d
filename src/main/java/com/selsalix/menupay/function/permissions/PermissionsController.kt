/*
 * Shows one permission prompt and runs it through a state machine whose commands this controller
 * carries out. onViewCreated fills the title, description and image from the permission, wires the
 * allow and skip buttons, then fires Opened. postViewCreated subscribes to transitions, copies
 * each new state into the state property, and executes the command it holds, sending the results
 * back to the machine as events. Grant and denial both report to the permission manager and,
 * unless one of the two mode flags is set, open MainActivity.
 */
package com.selsalix.menupay.function.permissions

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.selsalix.menupay.R
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty
import com.selsalix.menupay.main.MainActivity
import com.selsalix.menupay.utils.extensions.changeConstraints
import com.selsalix.menupay.utils.extensions.connect
import com.selsalix.menupay.utils.extensions.observeOnUiThread
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.px
import com.selsalix.menupay.utils.extensions.showWarningDialog
import com.selsalix.menupay.utils.extensions.subscribeWithComposer
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.trafi.state.StateMachine

class PermissionsController() : BaseController() {
    override var layoutId: Int =
        R.layout.controller_permissions
    /**
     * The lazy machine reads this value once, on its first access; after that the machine keeps
     * its own state, and this property is only updated from it in postViewCreated.
     */
    private var state: PermissionsState by ControllerDelegatedProperty()
    /**
     * When this flag or discoverSpecific is true, skip is hidden, a back button is shown, and
     * granted() or denied() record the result without opening MainActivity.
     */
    private var notSignupSpecific: Boolean by ControllerDelegatedProperty()
    /**
     * Also hides the image and moves the title up to the top of the holder.
     */
    private var discoverSpecific: Boolean by ControllerDelegatedProperty()
    internal val machine: StateMachine<PermissionsState, PermissionsState.Event> by lazy {
        StateMachine(state)
    }

    /**
     * With both flags left false, this gives the plain flow, where any result leads on to
     * MainActivity.
     */
    constructor(
        permission: PermissionManager.Permission,
        notSignupSpecific: Boolean = false,
        discoverSpecific: Boolean = false
    ) : this() {
        this.state =
            PermissionsState(permission)
        this.notSignupSpecific = notSignupSpecific
        this.discoverSpecific = discoverSpecific
    }

    override fun onViewCreated(view: View) {
        val viewState = machine.state
        containerView.findViewById<TextView>(R.id.permissionTitle).text =
            getString(viewState.permission.titleId)
        containerView.findViewById<TextView>(R.id.permissionDescription).text =
            getString(viewState.permission.descriptionId)
        containerView.findViewById<ImageView>(R.id.permissionImage)
            .setImageDrawable(getDrawable(viewState.permission.imageId))
        // Allow only sends an event; any request or settings dialog follows from the command the
        // machine sets, which postViewCreated carries out.
        containerView.findViewById<Button>(R.id.permissionButton).onClick {
            machine.transition(PermissionsState.Event.TappedAllow)
        }
        // Skip goes around the machine and records a denial directly.
        containerView.findViewById<Button>(R.id.permissionSkipButton).onClick {
            denied()
        }

        if (notSignupSpecific || discoverSpecific) {
            containerView.findViewById<Button>(R.id.permissionSkipButton).visibility = View.GONE
            containerView.findViewById<ImageView>(R.id.permissionBackButton).visibility =
                View.VISIBLE
            containerView.findViewById<ImageView>(R.id.permissionBackButton).onClick {
                router.handleBack()
            }
        }

        if (discoverSpecific) {
            containerView.findViewById<ImageView>(R.id.permissionImage).visibility = View.GONE
            // With the image gone, the title's top is tied to the holder's top with a margin of
            // 54.px.
            containerView.findViewById<ConstraintLayout>(R.id.permissionHolder).changeConstraints {
                connect(
                    containerView.findViewById<TextView>(R.id.permissionTitle),
                    ConstraintSet.TOP,
                    containerView.findViewById<ConstraintLayout>(R.id.permissionHolder),
                    ConstraintSet.TOP,
                    54.px.toInt()
                )
            }
        }

        // Sent only after the views are filled in and both buttons are wired.
        machine.transition(PermissionsState.Event.Opened)
    }

    override fun postViewCreated(view: View) {
        // Each transition that carries a command leads to work whose result is sent back as a new
        // event, so the machine and this block form a loop until the command is null.
        machine.subscribeWithRx(this) { _, newState ->
            state = newState
            when (newState.command) {
                // Reports whether the permission was asked before; the mark is set where the
                // system is asked.
                PermissionsState.Command.GetPermissionRequestSavedStatus -> {
                    val status = permissionManager.wasPermissionRequestedBefore(newState.permission)
                    machine.transition(
                        PermissionsState.Event.PermissionRequestSavedStatusFetched(
                            status
                        )
                    )
                }
                PermissionsState.Command.GetPermissionRequestStatus -> {
                    // Android reports no rationale both before the first request and after "don't
                    // ask again". The saved flag tells these apart: before a first request the
                    // request stays enabled.
                    if (!permissionManager.wasPermissionRequestedBefore(newState.permission)) {
                        machine.transition(PermissionsState.Event.PermissionRequestStatusFetched(true))
                    } else {
                        // True means the user has already refused once but can still be asked.
                        // False after an earlier request means the system prompt will no longer
                        // appear.
                        rxPermissions.shouldShowRequestPermissionRationale(
                            baseActivity,
                            newState.permission.permissionId
                        ).subscribeWithComposer(bindToLifecycle()) {
                            machine.transition(PermissionsState.Event.PermissionRequestStatusFetched(it))
                        }
                    }
                }
                PermissionsState.Command.RequestPermission -> {
                    // Fine location goes through askLocationPermission, which gives a Boolean. All
                    // other permissions use rxPermissions, where each emitted result is checked
                    // for granted on the UI thread.
                    if (newState.permission.permissionId == Manifest.permission.ACCESS_FINE_LOCATION) {
                        askLocationPermission()
                            .subscribeWithComposer(bindUntilEvent(ControllerEvent.DESTROY_VIEW)) {
                                if (it) {
                                    granted()
                                } else {
                                    denied()
                                }
                            }
                    } else
                        rxPermissions.requestEach(newState.permission.permissionId)
                            .observeOnUiThread()
                            .subscribeWithComposer(bindToLifecycle()) { permissions ->
                                if (permissions.granted) granted()
                                else denied()
                            }
                }
                PermissionsState.Command.OpenSettings -> {
                    // The dialog's action opens this app's system details page, where the
                    // permission can be granted by hand. No result comes back here, so only
                    // onAttach can notice the change.
                    context.showWarningDialog(
                        R.drawable.ic_notif,
                        context.getString(R.string.location_permissions_title),
                        context.getString(R.string.location_permissions_message),
                        context.getString(R.string.location_permission_continue)
                    ) {
                        startActivity(Intent().apply {
                            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            data = Uri.fromParts("package", baseActivity.packageName, null)
                        })
                    }
                }
                // A state without a command needs no work.
                null -> {}
            }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // The command set below reaches the machine only if machine is first read after this
        // point, because the lazy machine copies state only once.
        super.onRestoreInstanceState(savedInstanceState)
        // Re-check the permission request status after the controller is restored
        state =
            state.copy(command = PermissionsState.Command.GetPermissionRequestStatus)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Catches a permission that is already held on attach, for example one granted in system
        // settings, and runs granted() each time this is true.
        if (rxPermissions.isGranted(machine.state.permission.permissionId)) {
            granted()
        }
    }

    /**
     * In the not-signup and discover modes nothing navigates here, so the screen stays open until
     * the back button is used.
     */
    fun granted() {
        permissionManager.permissionGranted(machine.state.permission)
        if (!notSignupSpecific && !discoverSpecific) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }

    fun denied() {
        // Reported the same way whether the denial came from the skip button or from the system
        // prompt.
        permissionManager.permissionDenied(machine.state.permission)
        if (!notSignupSpecific && !discoverSpecific) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }
}
