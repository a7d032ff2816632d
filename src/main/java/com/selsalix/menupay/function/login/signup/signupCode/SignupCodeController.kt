/*
 * Runs the signup-code screen through a StateMachine of SignupCodeState: view listeners turn taps
 * and text edits into events, and a subscription renders each new state and carries out its
 * command. A confirm command checks the code with LoginService, and the response or parsed error
 * goes back into the machine as another event. Other commands push the no-code or
 * user-registration screen, passing the stored email along. Listeners are set in onViewCreated,
 * then postViewCreated subscribes before sending ViewCreated.
 */
package com.selsalix.menupay.function.login.signup.signupCode

import android.view.View
import android.view.WindowManager
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.selsalix.menupay.Config
import com.selsalix.menupay.R
import com.selsalix.menupay.api.LoginService
import com.selsalix.menupay.api.model.RegistrationMandatoryFields
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty
import com.selsalix.menupay.function.login.signup.noSignupCode.NoSignupCodeController
import com.selsalix.menupay.function.login.signup.signupUserRegistration.SignupUserRegistrationController
import com.selsalix.menupay.utils.extensions.apiFieldError
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally
import com.selsalix.menupay.utils.extensions.scheduleAsGetRequest
import com.selsalix.menupay.utils.extensions.subscribeWithComposerError
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.trafi.state.StateMachine
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_signup_code.view.*

class SignupCodeController() : BaseController() {
  companion object {
    val TAG: String = SignupCodeController::class.java.simpleName
  }

  @Inject
  lateinit var loginService: LoginService
  override var layoutId: Int = R.layout.fragment_signup_code

  // Kept in the controller args so it survives recreation
  private var email: String? by ControllerDelegatedProperty()

  // Lazy, so the machine reads acubizCode on first use in the view callbacks, not during property
  // initialization when the secondary constructor has not yet assigned it.
  private val machine: StateMachine<SignupCodeState, SignupCodeState.Event> by lazy {
    StateMachine(SignupCodeState(acubizCode = acubizCode))
  }
  // A plain field, unlike email, which the delegate stores in the controller args.
  private var acubizCode: String? = null

  // Delegates to the no-arg constructor first, so both values are assigned after all property
  // initializers have run.
  constructor(acubizCode: String? = null, email: String? = null) : this() {
    this.acubizCode = acubizCode
    this.email = email
  }

  override fun onViewCreated(view: View) {
    super.onViewCreated(view)
    // With this mode the window resizes when the keyboard opens.
    activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

    containerView.signupCodeContinue.onClick {
      machine.transition(SignupCodeState.Event.TappedContinue)
    }

    containerView.signupCode.onTextChanged {
      machine.transition(SignupCodeState.Event.TypedSignupCode(it))
    }

    containerView.signupNoCode.onClick {
      machine.transition(SignupCodeState.Event.TappedNoCode)
    }

    containerView.signupBack.onClick {
      router.handleBack()
    }
  }

  override fun postViewCreated(view: View) {
    machine.subscribeWithRx(this) { old, new ->
      containerView.signupCodeContinue.showLoading(new.isLoading)
      // Commands run only when a previous state is given; an emission without one only updates the
      // loading and error display.
      old?.let {
        when (val command = new.command) {
          is SignupCodeState.Command.ConfirmSignupCode -> confirmSingUpCode(command.code)
          is SignupCodeState.Command.ConfirmResponse -> openRegistration(command.regCode,
              command.mandatoryFields)
          is SignupCodeState.Command.OpenNoSignupCode -> openNoSignupCode()
          // No pending command, so nothing is pushed or requested.
          null -> {}
        }
      }
      containerView.signupCode.setError(new.error)
    }
    // Sent after subscribing, so the state this event produces passes through the renderer above.
    machine.transition(SignupCodeState.Event.ViewCreated)
  }

  private fun openNoSignupCode() {
    router.pushControllerHorizontally(NoSignupCodeController(email))
  }

  private fun openRegistration(regCode: String, mandatoryFields: RegistrationMandatoryFields) {
    router.pushControllerHorizontally(SignupUserRegistrationController(regCode, mandatoryFields,
        email))
  }

  // The request is bound until DESTROY_VIEW, so a reply arriving after the view is gone does not
  // reach the machine. On success, the code is sent back along with the response; failures are
  // parsed into a field error with Config.moshi.
  private fun confirmSingUpCode(code: String) {
    loginService.checkRegistrationCode(code).scheduleAsGetRequest()
        .subscribeWithComposerError(bindUntilEvent(ControllerEvent.DESTROY_VIEW), {
          machine.transition(SignupCodeState.Event.ReceivedSuccess(code, it))
        }) { err ->
          machine.transition(SignupCodeState.Event.ReceivedError(err.apiFieldError(Config.moshi)))
        }
  }

}
