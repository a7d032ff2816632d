/*
 * Runs the screen where a trial user changes the account email. Typing in the email, confirm and
 * password fields and tapping continue all become events for a state machine. Each new state sets
 * the button's loading and enabled flags and the field errors. Its command either sends the change
 * request or, on success, leaves trial mode and opens the message screen. The form verifier is
 * built in onViewCreated and only then subscribed to in postViewCreated, and the Opened event is
 * sent last.
 */
package com.selsalix.menupay.function.trial.changeEmail

import android.view.View
import android.view.WindowManager
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.selsalix.menupay.Config
import com.selsalix.menupay.R
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.api.model.ChangeEmail
import com.selsalix.menupay.api.model.ErrorField
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty
import com.selsalix.menupay.function.trial.TrialMessageController
import com.selsalix.menupay.utils.FormVerifier
import com.selsalix.menupay.utils.PreferenceUtils
import com.selsalix.menupay.utils.extensions.apiFieldError
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.replaceTopControllerHorizontally
import com.selsalix.menupay.utils.extensions.scheduleAsPostRequest
import com.selsalix.menupay.utils.extensions.setAsPasswordInput
import com.selsalix.menupay.utils.extensions.subscribeWithComposerError
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.trafi.state.StateMachine
import javax.inject.Inject
import kotlinx.android.synthetic.main.controller_change_email.*

class ChangeEmailController : BaseController {

    @Inject
    lateinit var appService: AppService

    // These three values are assigned only by the three-argument constructor and are read when the
    // view is built.
    private var currentEmail: String by ControllerDelegatedProperty()

    private var planId: Long by ControllerDelegatedProperty()

    private var isEmailChangeMandatory: Boolean by ControllerDelegatedProperty()

    override var layoutId: Int = R.layout.controller_change_email

    // Held by the controller, not the view, so the form state stays across view recreation for
    // this instance.
    private val machine: StateMachine<ChangeEmailState, ChangeEmailState.Event> by lazy {
        StateMachine(ChangeEmailState())
    }

    // Built per view because the synthetic views exist only once the view is created; first use
    // must come after that.
    private lateinit var formVerifier: FormVerifier

    // Links each input to its API error field, so server or validation errors show on the matching
    // view.
    private fun createFormVerifier(): FormVerifier {
        return FormVerifier(
            listOf(
                changeEmailInput to ErrorField.NewEmail,
                changeEmailPassword to ErrorField.Password,
                changeEmailConfirmInput to ErrorField.RepeatEmail
            )
        )
    }

    constructor() : super()

    constructor(
        currentEmail: String,
        planId: Long,
        isEmailChangeMandatory: Boolean
    ) : this() {
        this.currentEmail = currentEmail
        this.planId = planId
        this.isEmailChangeMandatory = isEmailChangeMandatory
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // This must run before postViewCreated, whose subscriber calls formVerifier on every
        // state.
        formVerifier = createFormVerifier()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        changeEmailDescription.text = if (isEmailChangeMandatory)
            getString(R.string.trial_changeEmail_mandatoryEmailChange_description)
        else
            getString(R.string.trial_changeEmail_optionalEmailChange_description)
        changeEmailCurrentEmail.text = currentEmail
        changeEmailPassword.setAsPasswordInput()
        changeEmailBack.onClick {
            router.handleBack()
        }
        // Every text change sends one event, so the state always holds the latest field values.
        changeEmailInput.onTextChanged { email ->
            machine.transition(ChangeEmailState.Event.TypedEmail(email))
        }
        changeEmailConfirmInput.onTextChanged { emailConfirm ->
            machine.transition(ChangeEmailState.Event.TypedEmailConfirm(emailConfirm))
        }
        changeEmailPassword.onTextChanged { password ->
            machine.transition(ChangeEmailState.Event.TypedPassword(password))
        }
        // The mismatch message is resolved here and carried by the event for the state to use.
        changeEmailButton.onClick {
            machine.transition(
                ChangeEmailState.Event.TappedContinue(getString(R.string.trial_changeEmail_email_confirm_error))
            )
        }
    }

    override fun postViewCreated(view: View) {
        // Runs for the current state and then for every transition, with prev null only on the
        // first call.
        machine.subscribeWithRx(this) { prev, current ->
            changeEmailButton.showLoading(current.isLoading)
            changeEmailButton.isEnabled(current.canContinue)
            formVerifier.showVerifications(current.formErrors, current.correctedErrors)
            // Commands are only handled on transitions, not on the initial state
            if (prev == null) return@subscribeWithRx
            when (val command = current.command) {
                is ChangeEmailState.Command.SendRequest -> {
                    sendRequest(command.email, command.password)
                }
                is ChangeEmailState.Command.OpenSuccess -> {
                    // The trial flag is cleared before replacing the screen, so the next screen
                    // sees a non-trial user.
                    PreferenceUtils.setIsTrial(context, false)
                    router.replaceTopControllerHorizontally(
                        TrialMessageController(
                            TrialMessageController.Type.Profile,
                            message = command.success
                        )
                    )
                }
                null -> {}
            }
        }
        // Sent after subscribing, so the subscriber sees this transition with prev set and can act
        // on its command.
        machine.transition(ChangeEmailState.Event.Opened(isEmailChangeMandatory))
    }

    private fun sendRequest(email: String?, password: String?) {
        // The plan id goes to the service as a string, for example 42L becomes "42".
        appService.changeEmail(
            ChangeEmail(email, password),
            planId.toString()
        ).scheduleAsPostRequest()
            .subscribeWithComposerError(
                bindUntilEvent(ControllerEvent.DESTROY_VIEW),
                {
                    machine.transition(ChangeEmailState.Event.ReceivedSuccess(it))
                },
                {
                    // The failure is parsed with Moshi into a field error, which the state turns
                    // into form errors.
                    machine.transition(ChangeEmailState.Event.ReceivedError(it.apiFieldError(Config.moshi)))
                })
    }
}
