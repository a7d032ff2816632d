/*
 * Runs a change-password screen by sending the events from three password fields and a button into
 * a StateMachine of ChangePasswordState, then drawing each new state back onto the form. Each
 * state sets the field errors and the button's enabled flag, and may carry a command. A command
 * starts an AppService call, either to check the current password or to submit the change. The
 * call's success or failure goes back into the machine as another event, so the controller only
 * passes things along and the state makes the decisions.
 */
package com.selsalix.menupay.function.settings.changePassword

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.selsalix.menupay.Config
import com.selsalix.menupay.R
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.api.model.ChangePasswordRequest
import com.selsalix.menupay.api.model.ErrorField
import com.selsalix.menupay.api.model.PasswordModel
import com.selsalix.menupay.api.model.SuccessMessage
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty
import com.selsalix.menupay.function.login.SuccessController
import com.selsalix.menupay.function.settings.SettingsController
import com.selsalix.menupay.utils.FormVerifier
import com.selsalix.menupay.utils.extensions.apiFieldError
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally
import com.selsalix.menupay.utils.extensions.scheduleAsPostRequest
import com.selsalix.menupay.utils.extensions.subscribeWithComposerError
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.selsalix.menupay.utils.extensions.hideKeyboard
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.setAsPasswordInput
import com.selsalix.menupay.views.MenuPayEditText
import com.trafi.state.StateMachine

import javax.inject.Inject

class ChangePasswordController() : BaseController() {
    override var layoutId: Int = R.layout.controller_change_password

    /**
     * The flag is assigned through the delegate declared on isTrial, not stored in a plain backing
     * field.
     */
    constructor(isTrial: Boolean) : this() {
        this.isTrial = isTrial
    }

    /**
     * Built per view because containerView exists only after the view is created. First access must
     * come after onViewCreated.
     */
    private lateinit var formVerifier: FormVerifier

    /**
     * Pairs the new and repeated password fields with their ErrorField keys, so errors in the
     * state appear on the matching view.
     */
    private fun createFormVerifier(): FormVerifier {
        return FormVerifier(
            listOf(
                Pair(
                    containerView.findViewById<MenuPayEditText>(R.id.changePasswordNew),
                    ErrorField.NewPassword
                ),
                Pair(
                    containerView.findViewById<MenuPayEditText>(R.id.changePasswordNewRepeat),
                    ErrorField.NewPasswordRepeat
                )
            )
        )
    }

    /**
     * Kept apart from formVerifier so that current-password errors (verifyFormErrors) and
     * new-password errors (formErrors) are shown independently.
     */
    private lateinit var currentPasswordVerifier: FormVerifier

    private fun createCurrentPasswordVerifier(): FormVerifier {
        return FormVerifier(
            listOf(
                Pair(
                    containerView.findViewById<MenuPayEditText>(R.id.changePasswordCurrent),
                    ErrorField.Password
                )
            )
        )
    }

    private var isTrial: Boolean by ControllerDelegatedProperty()

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Both verifiers must be assigned here, because the state subscription set up in
        // postViewCreated reads them on every emission.
        formVerifier = createFormVerifier()
        currentPasswordVerifier = createCurrentPasswordVerifier()

        containerView.findViewById<TextView>(R.id.appBarTitle).setText(R.string.profile_settings_password)
        containerView.findViewById<ImageView>(R.id.appBarBack).onClick {
            router.handleBack()
        }
        containerView.findViewById<MenuPayEditText>(R.id.changePasswordCurrent)
            .setAsPasswordInput()
        containerView.findViewById<MenuPayEditText>(R.id.changePasswordNew).setAsPasswordInput()
        containerView.findViewById<MenuPayEditText>(R.id.changePasswordNewRepeat)
            .setAsPasswordInput()

        // Focus changes on the current-password field go to the machine as events, and
        // ChangePasswordState decides what they lead to.
        containerView.findViewById<MenuPayEditText>(R.id.changePasswordCurrent)
            .onFocusChanged { hasFocus ->
                machine.transition(ChangePasswordState.Event.CurrentPasswordFocusChanged(hasFocus))
            }

        // Each edit of the three fields sends the changed value as its own event, so the typed
        // values live in the state, not only in the views.
        containerView.findViewById<MenuPayEditText>(R.id.changePasswordCurrent).onTextChanged {
            machine.transition(ChangePasswordState.Event.TypedCurrentPassword(it))
        }

        containerView.findViewById<MenuPayEditText>(R.id.changePasswordNew).onTextChanged {
            machine.transition(ChangePasswordState.Event.TypedNewPassword(it))
        }

        containerView.findViewById<MenuPayEditText>(R.id.changePasswordNewRepeat).onTextChanged {
            machine.transition(ChangePasswordState.Event.TypedNewPasswordRepeat(it))
        }

        // The keyboard is hidden before the event is sent, so it is already closed when a
        // resulting command pushes a screen or shows a dialog.
        containerView.findViewById<Button>(R.id.changePasswordButton).onClick {
            containerView.findViewById<Button>(R.id.changePasswordButton).hideKeyboard()
            machine.transition(ChangePasswordState.Event.TappedChangePassword)
        }
    }

    override fun postViewCreated(view: View) {
        val m = machine
        // Every emitted state redraws the whole form: both sets of field errors, the button's
        // enabled flag from canGoNext, and then whatever command the state carries.
        m.subscribeWithRx(this) { _, newState ->
            formVerifier.showVerifications(newState.formErrors, newState.correctedErrors)
            currentPasswordVerifier.showVerifications(newState.verifyFormErrors,
                newState.verifyCorrectedErrors)
            containerView.findViewById<Button>(R.id.changePasswordButton).isEnabled =
                newState.canGoNext

            // States with no matching command only redraw and start no request or navigation.
            when (val command = newState.command) {
                is ChangePasswordState.Command.ChangePassword -> changePassword(command.changePasswordRequest)
                is ChangePasswordState.Command.VerifyPassword -> verifyPassword(command.password)
                is ChangePasswordState.Command.ShowChangeSuccess -> navigateToSuccessDialog(command.successMessage)
                is ChangePasswordState.Command.ShowErrorMessage -> showErrorDialog(command.message)
                else -> {}
            }
        }
    }

    /**
     * Posts the current password for validation. Success sends VerifiedPassword. Failure is parsed
     * with Config.moshi into an API field error and sent as ReceivedVerifyError. The subscription
     * is bound until DETACH, so a response that arrives after detaching is dropped.
     */
    private fun verifyPassword(password: String) {
        appService.validatePassword(PasswordModel(password))
            .scheduleAsPostRequest()
            .subscribeWithComposerError(bindUntilEvent(ControllerEvent.DETACH), {
                machine.transition(ChangePasswordState.Event.VerifiedPassword)
            }, {
                machine.transition(
                    ChangePasswordState.Event.ReceivedVerifyError(
                        it.apiFieldError(
                            Config.moshi
                        )
                    )
                )
            })
    }


    /**
     * Gives SuccessController this controller, the server's message, the GoBack button action and
     * SettingsController's tag.
     */
    private fun navigateToSuccessDialog(message: SuccessMessage) {
        router.pushControllerHorizontally(
            SuccessController(
                this,
                message,
                SuccessController.ButtonAction.GoBack,
                SettingsController.TAG
            )
        )
    }

    /**
     * Works like verifyPassword, but the subscription is bound until DESTROY_VIEW, and on success
     * the response's success message goes into ChangedSuccessfully.
     */
    private fun changePassword(changePasswordRequest: ChangePasswordRequest) {
        appService.changePassword(changePasswordRequest)
            .scheduleAsPostRequest()
            .subscribeWithComposerError(bindUntilEvent(ControllerEvent.DESTROY_VIEW), {
                machine.transition(ChangePasswordState.Event.ChangedSuccessfully(it.success))
            }, {
                machine.transition(
                    ChangePasswordState.Event.ReceivedError(
                        it.apiFieldError(
                            Config.moshi
                        )
                    )
                )
            })
    }


    /**
     * Closes the keyboard before the default back handling. When no view is attached, only the
     * default handling runs.
     */
    override fun handleBack(): Boolean {
        view?.let {
            it.hideKeyboard()
        }
        return super.handleBack()
    }

    @Inject
    lateinit var appService: AppService
    /**
     * Created on first use with a default ChangePasswordState. Because it belongs to the
     * controller rather than its view, the form state lasts as long as this controller instance
     * does.
     */
    val machine: StateMachine<ChangePasswordState, ChangePasswordState.Event> by lazy {
        StateMachine<ChangePasswordState, ChangePasswordState.Event>(ChangePasswordState())
    }
}
