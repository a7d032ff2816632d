/*
 * A screen for entering a PIN. Each edit of a text field goes to a state machine as an event, and
 * the screen draws four progress dots, a loading indicator and error text from the machine's
 * state. When the state carries a VerifyPin command, the controller calls the validation endpoint
 * and turns the result back into a success or error event. A Continue command stores the PIN in
 * preferences, notifies the target controller and closes the screen. The views are looked up in
 * onViewCreated, so they exist before postViewCreated subscribes to the machine.
 */
package com.selsalix.menupay.function.pinVerification

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.selsalix.menupay.Config
import com.selsalix.menupay.R
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.api.model.PinModel
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty
import com.selsalix.menupay.utils.PreferenceUtils
import com.selsalix.menupay.utils.extensions.apiFieldError
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.onTextChanged
import com.selsalix.menupay.utils.extensions.scheduleAsPostRequest
import com.selsalix.menupay.utils.extensions.subscribeWithComposerError
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.trafi.state.StateMachine
import io.reactivex.Completable
import javax.inject.Inject

class PinVerificationController() : BaseController() {

    @Inject
    lateinit var appService: AppService

    override var layoutId: Int = R.layout.controller_pincode

    /**
     * The lazy machine reads memberId only on first access, so it captures the value the secondary
     * constructor set.
     */
    private var memberId: Int by ControllerDelegatedProperty()

    constructor(memberId: Int, target: BaseController?) : this() {
        this.memberId = memberId
        // A null target is allowed; then the callbacks below are skipped. A non-null target that
        // lacks PinVerification fails at construction.
        target?.let {
            if (it is PinVerification) {
                targetController = target
            } else throw IllegalArgumentException("target must implement PinVerification")
        }
    }

    interface PinVerification {
        fun onSuccessfulVerification()
        fun onVerificationFailure()
    }

    private val machine by lazy {
        StateMachine(PinVerificationState(memberId = memberId))
    }

    /**
     * Index i in either array is the i-th dot. Both arrays hold four views, matching the fixed 4
     * used when drawing progress.
     */
    private lateinit var inactivePinViews: Array<ImageView>
    private lateinit var activePinViews: Array<ImageView>

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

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

        val pinCodeEditTextView = containerView.findViewById<EditText>(R.id.pinCode)

        // Null or empty text is sent as an empty EnteredNumber, so clearing the field still
        // reaches the machine rather than being ignored.
        pinCodeEditTextView.onTextChanged {
            if (it != null && it.isNotEmpty()) {
                machine.transition(PinVerificationState.Event.EnteredNumber(it))
            } else {
                machine.transition(PinVerificationState.Event.EnteredNumber(""))
            }
        }

        containerView.findViewById<View>(R.id.pinsContainer).onClick {
            showKeyboard()
        }

        containerView.findViewById<ImageView>(R.id.pinCodeBack).onClick {
            router.handleBack()
        }

        containerView.findViewById<Button>(R.id.pinCodeContinue).onClick {
            machine.transition(PinVerificationState.Event.TappedVerify)
        }

        containerView.findViewById<TextView>(R.id.pincodeTitle).text =
            getString(R.string.pin_verification_title)

        containerView.findViewById<Button>(R.id.pinCodeContinue).text =
            getString(R.string.pin_verification_button)

        containerView.findViewById<TextView>(R.id.pincodeDescription).text =
            getString(R.string.pin_verification_description)
    }

    override fun postViewCreated(view: View) {
        super.postViewCreated(view)
        machine.subscribeWithRx(this) { old, new: PinVerificationState ->
            // pin code progress view
            if (old == null || old.currentProgress != new.currentProgress) {
                (0 until new.currentProgress).forEach {
                    inactivePinViews[it].visibility = View.GONE
                    activePinViews[it].visibility = View.VISIBLE
                }

                (new.currentProgress until 4).forEach {
                    inactivePinViews[it].visibility = View.VISIBLE
                    activePinViews[it].visibility = View.GONE
                }
            }

            // loading state
            showLoading(new.isLoading)

            // errors
            if (new.error != null) {
                // A null error clears any message left from an earlier state.
                containerView.findViewById<TextView>(R.id.errorMessage).text = new.error
            } else {
                containerView.findViewById<TextView>(R.id.errorMessage).text = ""
            }

            // command subscription
            when (val command = new.command) {
                is PinVerificationState.Command.VerifyPin -> verify(command.hashedPin)
                is PinVerificationState.Command.Continue -> {
                    PreferenceUtils.setUserPinCode(context, command.pinCode)
                    (targetController as? PinVerification)?.let {
                        it.onSuccessfulVerification()
                        router.handleBack()
                    }
                }
                // Most states carry no command, so nothing runs.
                null -> {}
            }
        }
    }

    private fun verify(pin: String) {
        // The request is bound until DETACH, so a result arriving after detach does not drive the
        // machine. Both outcomes come back as machine events. Errors are first parsed into a field
        // message with Config.moshi.
        appService.validatePinCode(PinModel(pin))
            .scheduleAsPostRequest()
            .subscribeWithComposerError(
                bindUntilEvent<Completable>(ControllerEvent.DETACH),
                {
                    machine.transition(PinVerificationState.Event.ReceivedSuccess)
                },
                {
                    machine.transition(
                        PinVerificationState.Event.ReceivedError(it.apiFieldError(Config.moshi))
                    )
                }
            )
    }

    override fun handleBack(): Boolean {
        (targetController as? PinVerification)?.let {
            // The elvis calls onVerificationFailure only when no PIN is stored. A verified PIN,
            // saved before leaving, therefore suppresses the failure callback.
            PreferenceUtils.getUserPinCode(context)?: it.onVerificationFailure()
        }
        return super.handleBack()
    }

    private fun showKeyboard() {
        // The pin field gets focus so that keyboard input lands in it. That input drives
        // onTextChanged and the dot progress.
        containerView.findViewById<EditText>(R.id.pinCode).requestFocus()
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        inputMethodManager.toggleSoftInput(5, 0)
        inputMethodManager.showSoftInput(
            containerView.findViewById(R.id.pinCode),
            InputMethodManager.SHOW_FORCED
        )
    }
}
