/*
 * Runs a forgot-password screen by turning input from the email field and the send button into
 * events on a state machine, then drawing each new state back onto the view. When a new state
 * carries a command, the subscription acts on it: it sends the reminder request, opens the success
 * screen or shows an error dialog. The outcome of the network call goes back into the machine as a
 * success or error event, which closes the loop. Listeners are wired in onViewCreated and the
 * state subscription in postViewCreated.
 */
package com.selsalix.menupay.function.login.forgotPassword

import android.view.View
import android.view.WindowManager
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.selsalix.menupay.Config
import com.selsalix.menupay.R
import com.selsalix.menupay.api.LoginService
import com.selsalix.menupay.api.model.EmailModel
import com.selsalix.menupay.api.model.SuccessMessage
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty
import com.selsalix.menupay.function.login.SuccessController
import com.selsalix.menupay.function.login.signin.SignInController
import com.selsalix.menupay.utils.extensions.apiFieldError
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally
import com.selsalix.menupay.utils.extensions.scheduleAsGetRequest
import com.selsalix.menupay.utils.extensions.subscribeWithComposerError
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.selsalix.menupay.views.MenuPayEditText
import com.trafi.state.StateMachine
import kotlinx.android.synthetic.main.controller_forgot_password.view.*
import javax.inject.Inject

class ForgotPasswordController : BaseController {

    override var layoutId = R.layout.controller_forgot_password

    constructor() : super()

    /**
     * Held through ControllerDelegatedProperty; whether it is null decides which button action and
     * target tag the success screen gets.
     */
    private var tag: String? by ControllerDelegatedProperty()

    constructor(goBackToTag: String) : this() {
        tag = goBackToTag
    }

    @Inject lateinit var loginService: LoginService

    /**
     * Lazy, so the machine is built on first use and starts from a default ForgotPasswordState.
     */
    private val machine: StateMachine<ForgotPasswordState, ForgotPasswordState.Event> by lazy {
        StateMachine(ForgotPasswordState())
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Makes the window resize when the soft keyboard opens.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // View configuration
        containerView.forgotPasswordBack.onClick {
            router.handleBack()
        }

        (containerView.forgotPasswordEmail as MenuPayEditText).onTextChanged { s ->
            s?.let { machine.transition(ForgotPasswordState.Event.TypedEmail(it)) }
        }

        containerView.forgotPasswordConfirmButton
            .onClick {
                machine.transition(ForgotPasswordState.Event.TappedSend)
            }
    }

    override fun postViewCreated(view: View) {

        // The callback gets the previous and the new state; the field error is applied on every
        // emission, including one whose previous state is null.
        machine.subscribeWithRx(this) { state, newState ->
            (containerView.forgotPasswordEmail as MenuPayEditText).setError(newState.error)
            // With no previous state, no command runs and the loading indicator is left unchanged.
            if (state != null) {
                val currentState = newState
                when (val command = currentState.command) {
                    is ForgotPasswordState.Command.SendEmail -> {
                        sendRequest(command.email)
                    }
                    is ForgotPasswordState.Command.HandleResponse -> {
                        openSuccessWindow(command.messageData)
                    }
                    is ForgotPasswordState.Command.ShowErrorMessage -> {
                        // A command whose message is null shows no dialog.
                        command.message?.let { showErrorDialog(it) }
                    }
                    null -> {}
                }
                showLoading(newState.isLoading)
            }
        }
    }

    private fun openSuccessWindow(messageData: SuccessMessage) {
        // With a tag, the success button goes back using that tag; without one, it uses
        // NavigateToController with a null tag, and SignInController is passed in both cases.
        if (tag != null) {
            router.pushControllerHorizontally(
                SuccessController(
                    SignInController(),
                    messageData,
                    SuccessController.ButtonAction.GoBack,
                    tag,
                    false
                )
            )
        } else {
            router.pushControllerHorizontally(
                SuccessController(
                    SignInController(),
                    messageData,
                    SuccessController.ButtonAction.NavigateToController,
                    null,
                    false
                )
            )
        }
    }

    private fun sendRequest(email: String) {
        loginService.remindPassword(
            EmailModel(email)
        )
            .scheduleAsGetRequest()
            .subscribeWithComposerError(bindUntilEvent(ControllerEvent.DESTROY_VIEW), {
                // A response whose success is null sends no event, so the machine stays in its
                // current state.
                if (it.success != null) {
                    machine.transition(
                        ForgotPasswordState.Event.ReceivedSuccess(
                            it.success
                        )
                    )
                }
            },
                { error ->
                    machine.transition(ForgotPasswordState.Event.ReceivedError(error.apiFieldError(Config.moshi)))
                }
            )
    }
}
