/*
 * Asks the user for their password before letting them change their PIN, with screen state kept in
 * a `StateMachine` of `EnterPasswordState`. Typing and the continue tap become machine events, and
 * a subscription in `postViewCreated` redraws the loading state and field errors on each emission.
 * That subscription also runs the state's command. `VerifyPassword` calls
 * `appService.validatePassword` and turns the reply back into `ReceivedSuccess` or `ReceivedError`
 * events. `OpenPinChange` pushes a `PinCodeController` in change-PIN mode. `formVerifier` must be
 * built in `onViewCreated` before the subscription first reads it.
 */
package com.selsalix.menupay.function.settings.changePin

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.selsalix.menupay.Config
import com.selsalix.menupay.R
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.api.model.ErrorField
import com.selsalix.menupay.api.model.PasswordModel
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty
import com.selsalix.menupay.function.login.forgotPassword.ForgotPasswordController
import com.selsalix.menupay.function.login.pinCode.PinCodeController
import com.selsalix.menupay.utils.FormVerifier
import com.selsalix.menupay.utils.extensions.apiFieldError
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally
import com.selsalix.menupay.utils.extensions.scheduleAsPostRequest
import com.selsalix.menupay.utils.extensions.setAsPasswordInput
import com.selsalix.menupay.utils.extensions.subscribeWithComposerError
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.selsalix.menupay.views.MenuPayEditText
import com.trafi.state.StateMachine
import javax.inject.Inject

/**
 * The constructor arguments go into delegated properties in `init` rather than plain fields, and
 * both have defaults.
 */
class EnterPasswordController(backToTag: String? = null, isTrial: Boolean = false) : BaseController() {
    companion object {
        val TAG: String = EnterPasswordController::class.java.simpleName
    }

    override var layoutId: Int = R.layout.controller_enter_password

    /**
     * Built lazily from a default `EnterPasswordState`. Input callbacks and network callbacks both
     * change state only through `transition`.
     */
    val machine by lazy { StateMachine<EnterPasswordState, EnterPasswordState.Event>(EnterPasswordState()) }

    /**
     * Built per view because `containerView` only has the input after the view is created; it is
     * first read in the state subscription in `postViewCreated`.
     */
    private lateinit var formVerifier: FormVerifier

    /**
     * Pairs the password input with `ErrorField.Password`, so errors reported for that field are
     * shown on that input.
     */
    private fun createFormVerifier(): FormVerifier {
        return FormVerifier(
                listOf(
                        containerView.findViewById<MenuPayEditText>(R.id.enterPasswordInput) to ErrorField.Password
                )
        )
    }

    /**
     * Passed unchanged to `PinCodeController` in `openPinChange`.
     */
    private var backToTag: String? by ControllerDelegatedProperty()

    private var isTrial: Boolean by ControllerDelegatedProperty()

    init {
        this.backToTag = backToTag
        this.isTrial = isTrial
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Must come before the subscription in `postViewCreated`; reading the `lateinit` field
        // earlier throws `UninitializedPropertyAccessException`.
        formVerifier = createFormVerifier()

        containerView.findViewById<ImageView>(R.id.appBarBack).onClick {
            router.handleBack()
        }

        containerView.findViewById<MenuPayEditText>(R.id.enterPasswordInput).setAsPasswordInput()
        // Each change sends the whole current text, not just the typed character.
        containerView.findViewById<MenuPayEditText>(R.id.enterPasswordInput).onTextChanged {
            machine.transition(EnterPasswordState.Event.TypedPassword(it))
        }
        containerView.findViewById<Button>(R.id.enterPasswordContinueButton).onClick {
            machine.transition(EnterPasswordState.Event.TappedContinue)
        }

        containerView.findViewById<TextView>(R.id.enterPasswordForgotPass).onClick {
            openForgotPassword()
        }
    }

    override fun postViewCreated(view: View) {
        super.postViewCreated(view)

        // Bound to this controller's lifecycle; every emission, including the first, redraws
        // loading and form errors before any command runs.
        machine.subscribeWithRx(this) { oldState, state ->
            showLoading(state.isLoading)
            formVerifier.showVerifications(state.formErrors, state.correctedErrors)

            // Commands are only run on real transitions, not on the initial emission
            if (oldState != null) {
                val cmd = state.command
                // Commands not listed here are ignored.
                when (cmd) {
                    is EnterPasswordState.Command.VerifyPassword -> {
                        verifyPassword(cmd.pass)
                    }
                    is EnterPasswordState.Command.OpenPinChange -> {
                        openPinChange(cmd.memberId)
                    }
                    else -> {}
                }
            }
        }
    }

    @Inject
    lateinit var appService: AppService

    private fun openPinChange(memberId: Int) {
        // Opens the PIN screen with a null first argument, the `ChangePin` type, the member id
        // taken from the success reply, and the stored `backToTag`.
        router.pushControllerHorizontally(PinCodeController(null,
                PinCodeController.Companion.PinType.ChangePin,
                memberId, backToTag))
    }

    private fun verifyPassword(password: String) {
        // The subscription is disposed on `DETACH`, so a reply arriving after detach never reaches
        // the machine.
        appService.validatePassword(PasswordModel(password)).scheduleAsPostRequest()
                .subscribeWithComposerError(bindUntilEvent(ControllerEvent.DETACH), {
                    machine.transition(EnterPasswordState.Event.ReceivedSuccess(it.memberId))
                }) {
                    // The error body is parsed with `Config.moshi` into a field error, which the
                    // machine can then surface through `formErrors`.
                    machine.transition(EnterPasswordState.Event.ReceivedError(it.apiFieldError(Config.moshi)))
                }
    }

    private fun openForgotPassword() {
        // Hands this controller's `TAG` to the forgot-password screen.
        router.pushControllerHorizontally(ForgotPasswordController(TAG))
    }
}
