/*
 * Collects a four-digit PIN through a hidden text field and renders it as four dot images, driving
 * a StateMachine of PinCodeState with typing, Continue taps and server replies. Each emitted state
 * updates the dots and the error text, and its command decides the next step: push a confirmation
 * screen, register the PIN with loginService, show an error, or open a success screen.
 * onViewCreated must bind the dot arrays before postViewCreated subscribes, because the subscriber
 * indexes them.
 */
package com.selsalix.menupay.function.login.pinCode

import android.content.Context.INPUT_METHOD_SERVICE
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.selsalix.menupay.Config
import com.selsalix.menupay.R
import com.selsalix.menupay.api.LoginService
import com.selsalix.menupay.api.model.PinModel
import com.selsalix.menupay.api.model.SuccessMessage
import com.selsalix.menupay.api.model.SuccessResponse
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty
import com.selsalix.menupay.function.base.IntermediateAction
import com.selsalix.menupay.function.base.IntermediateController
import com.selsalix.menupay.function.login.SuccessController
import com.selsalix.menupay.function.settings.SettingsController
import com.selsalix.menupay.utils.PreferenceUtils
import com.selsalix.menupay.utils.extensions.apiError
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.onTextChanged
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally
import com.selsalix.menupay.utils.extensions.scheduleAsGetRequest
import com.selsalix.menupay.utils.extensions.subscribeWithComposerError
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.trafi.state.StateMachine
import kotlinx.android.synthetic.main.controller_pincode.view.*
import javax.inject.Inject

class PinCodeController() : BaseController() {

    private var firstPinCode: String? by ControllerDelegatedProperty()
    private var goBackToTag: String? by ControllerDelegatedProperty()
    private var memberId: Int by ControllerDelegatedProperty()

    /**
     * Lazy, so the delegated properties are read on first use, after the secondary constructor has
     * set them; one machine exists per controller instance.
     */
    private val machine by lazy {
        StateMachine(PinCodeState(firstPinCode = firstPinCode, memberId = memberId))
    }

    private var pinType: PinType by ControllerDelegatedProperty()

    companion object {
        // Create and ChangePin share their strings, as do Repeat and RepeatChangePin. The type
        // only changes the follow-up: Continue maps a first-entry type to its repeat variant, and
        // on ShowSuccess only Repeat opens the login intermediate screen.
        enum class PinType(val titleId: Int, val descriptionId: Int) {
            ChangePin(R.string.signup_pin_title, R.string.signup_pin_description),
            RepeatChangePin(R.string.signup_pin_confirm_title, R.string.signup_pin_confirm_description),
            Create(R.string.signup_pin_title, R.string.signup_pin_description),
            Repeat(R.string.signup_pin_confirm_title, R.string.signup_pin_confirm_description);
        }
    }

    /**
     * On the confirmation screen, firstPin receives the PIN entered on the previous screen, taken
     * from the Continue command.
     */
    constructor(firstPin: String?, type: PinType, memberId: Int, goBackToTag: String?) : this() {
        firstPinCode = firstPin
        pinType = type
        this.memberId = memberId
        this.goBackToTag = goBackToTag
    }

    override var layoutId = R.layout.controller_pincode

    @Inject
    lateinit var loginService: LoginService

    private lateinit var inactivePinViews: Array<ImageView>
    private lateinit var activePinViews: Array<ImageView>

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        // Array order is digit order, so index i is the i-th digit. Each array holds exactly four
        // views, which keeps the render loops below in bounds.
        inactivePinViews = arrayOf(
            containerView.findViewById(R.id.firstPinInactive),
            containerView.findViewById(R.id.secondPinInactive),
            containerView.findViewById(R.id.thirdPinInactive),
            containerView.findViewById(R.id.fourthPinInactive)
        )

        activePinViews = arrayOf(
            containerView.findViewById(R.id.firstPinActivated),
            containerView.findViewById(R.id.secondPinActivated),
            containerView.findViewById(R.id.thirdPinActivated),
            containerView.findViewById(R.id.fourthPinActivated)
        )

        containerView.pincodeTitle.text = getString(pinType.titleId)
        containerView.pincodeDescription.text = getString(pinType.descriptionId)

        containerView.pinCodeBack.onClick {
            router.handleBack()
        }

        containerView.pinCodeContinue.onClick {
            machine.transition(PinCodeState.Event.TappedContinue)
        }

        containerView.pinsContainer.onClick {
            showKeyboard()
        }

        pinCodeKeyboardEvents()
    }


    private fun pinCodeKeyboardEvents() {
        containerView.pinCode.onTextChanged {
            when {
                // Null and empty text both send an empty string, so clearing the field resets
                // progress instead of being ignored.
                !it.isNullOrEmpty() -> machine.transition(PinCodeState.Event.EnteredNumber(it.toString()))
                else -> machine.transition(PinCodeState.Event.EnteredNumber(""))
            }
        }
    }

    private fun showKeyboard() {
        containerView.pinCode.requestFocus()

        val imm = context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // force the soft keyboard open for the hidden pin input
        imm.toggleSoftInput(5, 0)
        imm.showSoftInput(containerView.pinCode, InputMethodManager.SHOW_FORCED)
    }

    override fun postViewCreated(view: View) {
        super.onAttach(view)

        // previousState is null on the first emission, which forces a full redraw of the dots.
        machine.subscribeWithRx(this) { previousState, currentState ->

            if (previousState == null || previousState.currentProgress != currentState.currentProgress) {
                // With currentProgress 2, dots 0 and 1 show as active and dots 2 and 3 as
                // inactive. currentProgress must stay within 0..4 or the arrays are indexed out of
                // range.
                for (i in 0 until currentState.currentProgress) {
                    inactivePinViews[i].visibility = View.GONE
                    activePinViews[i].visibility = View.VISIBLE
                }

                for (i in currentState.currentProgress until 4) {
                    inactivePinViews[i].visibility = View.VISIBLE
                    activePinViews[i].visibility = View.GONE
                }
            }

            // Commands run only on emissions that have a previous state, so the initial state
            // never triggers navigation or a request.
            if (previousState != null) {
                when (val command = currentState.command) {
                    is PinCodeState.Command.ShowSuccess -> {
                        when (pinType) {
                            PinType.Repeat -> {
                                openLoginSuccess()
                            }

                            else -> openRegularSuccess(command.successMessage)
                        }
                    }
                    is PinCodeState.Command.ShowErrorMessage -> showErrorDialog(command.error)

                    is PinCodeState.Command.RegisterPin -> registerUserPinCode(
                        command.pin,
                        command.pinHash
                    )

                    is PinCodeState.Command.Continue -> {
                        // Create leads to Repeat and ChangePin to RepeatChangePin. The remaining
                        // types, Repeat and RepeatChangePin, both fall to Repeat.
                        val newPinType = when (pinType) {
                            PinType.Create -> PinType.Repeat
                            PinType.ChangePin -> PinType.RepeatChangePin
                            else -> PinType.Repeat
                        }


                        router.pushControllerHorizontally(
                            PinCodeController(
                                command.pin,
                                newPinType,
                                command.memberId,
                                goBackToTag
                            )
                        )
                    }
                    // A state without a command only redraws.
                    null -> {}
                }

            }

            if (currentState.error != null) {
                // error.message is a string resource id. When resources is null, the text is set
                // to null.
                containerView.errorMessage.text = resources?.getString(currentState.error.message)
            } else {
                containerView.errorMessage.text = ""
            }
        }

        // Runs after subscribing, so the ViewCreated transition and the emptied field are
        // rendered.
        clearView()
    }

    private fun openLoginSuccess() {
        router.pushControllerHorizontally(
            IntermediateController(
                IntermediateAction.PinCodeSuccess(
                    isTrial = PreferenceUtils.getIsTrial(
                        context
                    )
                )
            )
        )
    }

    private fun openRegularSuccess(successMessage: SuccessMessage) {
        // With no tag supplied, the success screen returns to the settings screen's tag.
        val goBackToTag = this.goBackToTag ?: SettingsController.TAG
        router.pushControllerHorizontally(
            SuccessController(
                SettingsController(),
                successMessage,
                SuccessController.ButtonAction.GoBack,
                goBackToTag
            )
        )
    }


    private fun registerUserPinCode(pin: String, pinHash: String) {
        // Only the hash is sent to the server; the plain PIN is stored locally only after a
        // successful response. A failure is parsed with Config.moshi into a ReceivedError event.
        // The subscription ends at DESTROY_VIEW, so late replies do not reach a destroyed view.
        loginService.setPin(PinModel(pinHash))
            .scheduleAsGetRequest()
            .subscribeWithComposerError(bindUntilEvent(ControllerEvent.DESTROY_VIEW),
                { successResponse: SuccessResponse ->
                    PreferenceUtils.setUserPinCode(context, pin)
                    machine.transition(PinCodeState.Event.ReceivedSuccess(successResponse.success))
                },
                {
                    machine.transition(PinCodeState.Event.ReceivedError(it.apiError(Config.moshi)))
                })
    }

    private fun clearView() {
        // Empties the hidden field before the machine is reset, so text left from an earlier pass
        // does not count toward the new progress.
        containerView.pinCode.setText("")
        machine.transition(PinCodeState.Event.ViewCreated)
        showKeyboard()
    }
}
