/*
 * Checks a typed e-mail for trial access by turning taps and text changes into events for a
 * CheckAccessState state machine and rendering each state it emits. onViewCreated connects the
 * views to events. postViewCreated subscribes to the machine, updates the loading indicator and
 * e-mail error on every state, then carries out the state's command. Skip first checks the trial
 * registration code, while sending runs sendRequest, whose result goes back into the machine as an
 * event. The next state's command then opens a success or failure TrialMessageController, and each
 * network call is disposed at DESTROY_VIEW.
 */
package com.selsalix.menupay.function.trial.checkAccess

import android.view.View
import android.view.WindowManager
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.selsalix.menupay.Config
import com.selsalix.menupay.R
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.api.LoginService
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.login.signup.signupUserRegistration.SignupUserRegistrationController
import com.selsalix.menupay.common.SuccessMessageResources
import com.selsalix.menupay.function.trial.TrialMessageController
import com.selsalix.menupay.utils.extensions.apiFieldError
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally
import com.selsalix.menupay.utils.extensions.scheduleAsGetRequest
import com.selsalix.menupay.utils.extensions.scheduleAsPostRequest
import com.selsalix.menupay.utils.extensions.subscribeWithComposerError
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.trafi.state.StateMachine
import kotlinx.android.synthetic.main.controller_trial_check.view.*
import javax.inject.Inject

class CheckAccessController : BaseController() {
    @Inject lateinit var appService: AppService
    @Inject lateinit var loginService: LoginService
    override var layoutId: Int = R.layout.controller_trial_check

    /**
     * Created on first access and kept by the controller, so the view listeners, the subscription
     * and the request callbacks all drive the same state.
     */
    private val machine by lazy { StateMachine(CheckAccessState()) }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        // Resizes the activity window when the soft keyboard opens, so the e-mail field and
        // continue button stay reachable; the mode is set on the activity window, not only on this
        // view.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        containerView.trialCheckBack.onClick {
            router.handleBack()
        }

        containerView.trialCheckSkip.onClick {
            // The tap only raises an event; the network call happens when the machine emits the
            // Skip command.
            machine.transition(CheckAccessState.Event.TappedSkip)
        }

        containerView.trialCheckEmail.onTextChanged {
            // Sends the whole current text on every change, so the machine always holds the latest
            // e-mail.
            machine.transition(CheckAccessState.Event.TypedEmail(it))
        }

        containerView.trialCheckContinueButton.onClick {
            machine.transition(CheckAccessState.Event.TappedSend)
        }
    }

    override fun postViewCreated(view: View) {
        // Bound to this controller, so states are rendered only while it is subscribed.
        machine.subscribeWithRx(this) { state, newState ->
            containerView.trialCheckContinueButton.showLoading(newState.isLoading)
            // Both are applied on every emission, so the button and field always match the newest
            // state.
            containerView.trialCheckEmail.setError(newState.error)

            // When the first argument is null, only loading and error are rendered and no command
            // is carried out.
            state ?: return@subscribeWithRx

            when (val command = newState.command) {
                is CheckAccessState.Command.Skip -> {
                    // The skip button is swapped for a progress bar while the code check runs;
                    // onError swaps them back, while success leaves the screen by pushing the next
                    // controller.
                    containerView.trialCheckSkip.visibility = View.GONE
                    containerView.trialCheckSkipProgressBar.visibility = View.VISIBLE

                    // The response is passed, together with the same constant code, to the user
                    // registration screen.
                    loginService
                        .checkRegistrationCode(TRIAL_REGISTRATION_CODE)
                        .scheduleAsPostRequest()
                        .subscribeWithComposerError(bindUntilEvent(ControllerEvent.DESTROY_VIEW),
                            onSuccess = {
                                router.pushControllerHorizontally(
                                    SignupUserRegistrationController(TRIAL_REGISTRATION_CODE, it)
                                )
                            }, onError = {
                                containerView.trialCheckSkip.visibility = View.VISIBLE
                                containerView.trialCheckSkipProgressBar.visibility = View.GONE
                                showErrorDialog(getString(R.string.common_unkonwnError))
                            })
                }
                is CheckAccessState.Command.SendEmail -> {
                    // The outcome reaches the machine as an event, not through this branch.
                    sendRequest(command.email)
                }
                is CheckAccessState.Command.OpenSuccess -> {
                    // The success variant uses the SignUpCode type and only a title and
                    // description.
                    router.pushControllerHorizontally(
                        TrialMessageController(
                            type = TrialMessageController.Type.SignUpCode,
                            resources = SuccessMessageResources(
                                R.string.trial_validation_success_title,
                                R.string.trial_validation_success_description
                            ),
                            email = command.email
                        )
                    )
                }
                is CheckAccessState.Command.OpenSuccessError -> {
                    // The failure variant adds an action button title and the error icon, and uses
                    // the SignUp type.
                    router.pushControllerHorizontally(
                        TrialMessageController(
                            type = TrialMessageController.Type.SignUp,
                            resources = SuccessMessageResources(
                                R.string.trial_validation_failure_title,
                                R.string.trial_validation_failure_description,
                                R.string.trial_validation_failure_actionButton_title
                            ),
                            successIcon = R.drawable.ic_trial_error,
                            email = command.email
                        )
                    )
                }
                // A state without a command needs no action beyond the rendering above.
                null -> {}
            }
        }
    }

    /**
     * A true offerTrial becomes ReceivedNotFound and a false one ReceivedSuccess. Errors are
     * parsed into an API field error with Config.moshi and sent as ReceivedError. Because the
     * subscription ends at DESTROY_VIEW, a response that arrives after the view is gone never
     * reaches the machine.
     */
    private fun sendRequest(email: String) {
        loginService
            .checkTrialEmail(email)
            .scheduleAsGetRequest()
            .subscribeWithComposerError(bindUntilEvent(ControllerEvent.DESTROY_VIEW),
                onSuccess = {
                    // An offered trial means the e-mail has no existing access yet
                    val offerTrial = it.offerTrial
                    if (offerTrial)
                        machine.transition(CheckAccessState.Event.ReceivedNotFound)
                    else if (!offerTrial)
                        machine.transition(CheckAccessState.Event.ReceivedSuccess)
                }, onError = { error ->
                    machine.transition(CheckAccessState.Event.ReceivedError(error.apiFieldError(Config.moshi)))
                })
    }
}
