/*
 * Collects a four-position payment PIN and lets a state machine decide when to pay. Text typed
 * into the PIN field, or a string returned by the biometric dialog, becomes an EnteredNumber
 * event. postViewCreated subscribes to the machine and, on each state, redraws the four dots and
 * the error text, then acts on the state's command: it pushes PaymentLoading for a card or EAN
 * payment, or clears the field. PaymentLoading receives this controller as its PaymentError, so
 * PIN errors come back through onPinErrorReceived into the same machine.
 */
package com.selsalix.menupay.function.payments.pin

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.bluelinelabs.conductor.Controller
import com.selsalix.menupay.R
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.api.model.PayByCardModel
import com.selsalix.menupay.api.model.PayByEanModel
import com.selsalix.menupay.function.base.BaseActivity
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty
import com.selsalix.menupay.function.payments.loading.PaymentLoading
import com.selsalix.menupay.function.settings.changePin.EnterPasswordController
import com.selsalix.menupay.utils.BiometricUtil
import com.selsalix.menupay.utils.PreferenceUtils
import com.selsalix.menupay.utils.extensions.hideKeyboard
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.onTextChanged
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.trafi.state.StateMachine

import javax.inject.Inject

class PinController() : BaseController(), PaymentLoading.PaymentError {

    @Inject
    lateinit var appService: AppService

    /**
     * Lazy, so the args-backed properties set by a secondary constructor are read only on first
     * use; the initial state carries whichever of byCreditCard or eanPhoto was set, and the other
     * is null.
     */
    private val machine by lazy { StateMachine(PinState(prePayId = prePayId, memberId = memberId, paymentByCreditCard = byCreditCard, eanPhoto = eanPhoto)) }

    private lateinit var activePinViews: Array<ImageView>
    private lateinit var inactivePinViews: Array<ImageView>
    override var layoutId: Int = R.layout.controller_payment_pin
    /**
     * The view is kept across detach, so the PIN views and the state subscription stay in place
     * while PaymentLoading is pushed on top.
     */
    override val initialRetainViewMode: Controller.RetainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    /**
     * Unlike the fields below, this is held only in memory; the no-arg constructor leaves it at
     * CreditCard.
     */
    private var pinPayType: PinCodePaymentType = PinCodePaymentType.CreditCard

    // Backed by the controller's args bundle so the values survive recreation
    private var eanPhoto: Uri? by ControllerDelegatedProperty()
    private var prePayId: Int by ControllerDelegatedProperty()
    private var memberId: Int by ControllerDelegatedProperty()
    private var byCreditCard: PayByCardModel? by ControllerDelegatedProperty()

    /**
     * Card path: stores the card model, and eanPhoto stays unset.
     */
    constructor(prePayId: Int, memberId: Int, byCreditCard: PayByCardModel) : this() {
        this.byCreditCard = byCreditCard
        this.prePayId = prePayId
        this.memberId = memberId
        pinPayType = PinCodePaymentType.CreditCard
    }

    /**
     * EAN path: stores the photo Uri, and byCreditCard stays unset.
     */
    constructor(prePayId: Int, memberId: Int, eanPhoto: Uri) : this() {
        this.prePayId = prePayId
        this.memberId = memberId
        this.pinPayType = PinCodePaymentType.Ean
        this.eanPhoto = eanPhoto
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        view.findViewById<ImageView>(R.id.paymentPinBack).onClick {
            router.handleBack()
        }

        inactivePinViews = arrayOf(
            view.findViewById(R.id.firstPinInactive),
            view.findViewById(R.id.secondPinInactive),
            view.findViewById(R.id.thirdPinInactive),
            view.findViewById(R.id.fourthPinInactive)
        )
        activePinViews = arrayOf(
            view.findViewById(R.id.firstPinActivated),
            view.findViewById(R.id.secondPinActivated),
            view.findViewById(R.id.thirdPinActivated),
            view.findViewById(R.id.fourthPinActivated)
        )

        view.findViewById<View>(R.id.paymentPinsContainer).onClick {
            showKeyboard()
        }

        view.findViewById<EditText>(R.id.paymentPinCode)
                .onTextChanged {
                    // Null or empty text is still sent, as "", so the machine also sees the field
                    // being cleared and progress can drop back to zero.
                    if (it != null && it.isNotEmpty()) {
                        machine.transition(PinState.Event.EnteredNumber(it))
                    } else {
                        machine.transition(PinState.Event.EnteredNumber(""))
                    }
                }

        view.findViewById<TextView>(R.id.paymentPinForgot)
                .onClick {
                    router.pushControllerHorizontally(EnterPasswordController(TAG))
                }

        view.findViewById<Button>(R.id.paymentPinOtherMethods).apply {
            onClick {
                view.findViewById<EditText>(R.id.paymentPinCode).hideKeyboard()
                // Hides the keyboard first; the first callback reopens it, and the second feeds
                // the string it receives into the machine exactly as typed input would be.
                BiometricUtil.showBiometricDialog(activity as BaseActivity,
                    {
                        showKeyboard()
                    },
                    {
                        machine.transition(PinState.Event.EnteredNumber(it))
                    })
            }
            // The biometric button is offered only when the fingerprint preference is on.
            visibility = if (!PreferenceUtils.getFingerprint(this@PinController.context)) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    override fun onTransitionFinished() {
        super.onTransitionFinished()
        showKeyboard()
    }

    override fun postViewCreated(view: View) {
        machine.subscribeWithRx(this) { oldState, newState ->
            if (oldState?.progress != newState.progress) {
                for (i in 0 until newState.progress) {
                    inactivePinViews[i].visibility = View.GONE
                    activePinViews[i].visibility = View.VISIBLE
                }
                for (i in newState.progress until 4) {
                    inactivePinViews[i].visibility = View.VISIBLE
                    activePinViews[i].visibility = View.GONE
                }
            }

            // A state without an error clears any earlier message.
            if (newState.error != null) {
                view.findViewById<TextView>(R.id.paymentPinError).text = newState.error
            } else {
                view.findViewById<TextView>(R.id.paymentPinError).text = null
            }

            // The command is run on every emitted state that carries one; null means nothing to
            // do.
            when (val command = newState.command) {
                null -> {}
                is PinState.Command.PayByCreditCard -> {
                    payWithCreditCard(command.paymentModel)
                }

                is PinState.Command.PayByEan -> {
                    payByEan(command.paymentModel, command.image)
                }

                is PinState.Command.ClearPinCode -> {
                    view.findViewById<EditText>(R.id.paymentPinCode).setText("")
                }
            }
        }
    }

    private fun payByEan(paymentModel: PayByEanModel, image: Uri) {
        // Passing this as the PaymentError lets a failed payment report back through
        // onPinErrorReceived.
        router.pushControllerHorizontally(PaymentLoading(prePayId, paymentModel, image, this))
    }

    private fun payWithCreditCard(paymentModel: PayByCardModel) {
        router.pushControllerHorizontally(PaymentLoading(prePayId, paymentModel, this))
    }

    private fun showKeyboard() {
        // Uses view!!, so it may only run while a view exists, as in onTransitionFinished or a
        // click on the PIN container.
        view!!.findViewById<EditText>(R.id.paymentPinCode).requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(5, 0)
        imm.showSoftInput(view!!.findViewById<EditText>(R.id.paymentPinCode), InputMethodManager.SHOW_FORCED)
    }

    /**
     * Turns a payment-side PIN error into a machine event, so the message and any follow-up
     * command arrive through the subscription in postViewCreated.
     */
    override fun onPinErrorReceived(error: String) {
        machine.transition(PinState.Event.ReceivedPinError(error))
    }

    companion object {
        /**
         * The simple class name, also passed to EnterPasswordController from the forgot-PIN link.
         */
        val TAG: String = PinController::class.java.simpleName
    }
}
