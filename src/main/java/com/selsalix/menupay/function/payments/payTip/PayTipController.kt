/*
 * Lets the user enter a tip on the shared pay-amount screen and hands the result back to the
 * controller that opened it. Each change to the decimal input and each tap on continue becomes an
 * event for a PayAmountState machine. postViewCreated watches that machine's states, and a
 * Continue command passes its amount in cents to the target, hides the keyboard and goes back. An
 * existing tip in cents, if non-zero, is pre-filled as a decimal string.
 */
package com.selsalix.menupay.function.payments.payTip

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.selsalix.menupay.R
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty
import com.selsalix.menupay.function.payments.PayAmountState
import com.selsalix.menupay.function.payments.PayAmountState.Command
import com.selsalix.menupay.function.payments.PayAmountState.Event
import com.selsalix.menupay.utils.extensions.hideKeyboard
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.onDecimalTextChanged
import com.selsalix.menupay.utils.extensions.showKeyboard
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.selsalix.menupay.views.MenuPayButton
import com.trafi.state.StateMachine
import java.text.DecimalFormatSymbols

class PayTipController() : BaseController() {

    interface PaymentTipInterface {
        fun onTipsSaved(cents: Int)
    }

    constructor(
        target: BaseController,
        currency: String,
        restaurantName: String,
        restaurantAddress: String?,
        tips: Int?) : this() {

        // The target is checked here, so the cast to PaymentTipInterface in postViewCreated finds
        // the callback.
        if(target !is PaymentTipInterface) throw IllegalArgumentException("target must be instance of PaymentTipInterface")

        targetController = target

        this.currency = currency
        this.restaurantName = restaurantName
        this.restaurantAddress = restaurantAddress
        this.tips = tips

    }


    /**
     * Reuses the bill-amount layout, so onViewCreated overwrites its description text with the tip
     * prompt.
     */
    override var layoutId: Int = R.layout.controller_pay_amount

    /**
     * Built on first use, which is the first text change, continue tap or subscription, and starts
     * from a default PayAmountState.
     */
    private val machine by lazy {
        StateMachine<PayAmountState, PayAmountState.Event>(PayAmountState())
    }

    var restaurantName: String
        by ControllerDelegatedProperty()
    var currency: String
        by ControllerDelegatedProperty()
    var restaurantAddress: String?
        by ControllerDelegatedProperty()
    /**
     * The tip already chosen, in cents; null or 0 leaves the input empty so the hint shows.
     */
    var tips: Int?
            by ControllerDelegatedProperty()

    override fun onViewCreated(view: View) {
        containerView.findViewById<ImageView>(R.id.payAppBarBack).onClick {
            router.handleBack()
        }

        val decimalSymbols = DecimalFormatSymbols.getInstance()
        val decimalSeparator = decimalSymbols.decimalSeparator

        // The hint is formatted with the locale's decimal separator, so its example amount matches
        // what the user should type.
        containerView.findViewById<EditText>(R.id.payAmountInput).hint =
            resources?.getString(R.string.pay_bill_input_hint, decimalSeparator)

        containerView.findViewById<TextView>(R.id.payAmountAmountDescription).text =
            resources?.getString(R.string.payment_enterTipAmount)

        containerView.findViewById<TextView>(R.id.payAmountCurrency).text = this.currency

        containerView.findViewById<TextView>(R.id.payAppBarSubtitle).text = this.restaurantAddress
        containerView.findViewById<TextView>(R.id.payAppBarTitle).text = this.restaurantName

        containerView.findViewById<EditText>(R.id.payAmountInput).onDecimalTextChanged {
            machine.transition(Event.TypedPaymentAmount(it))
        }

        containerView.findViewById<MenuPayButton>(R.id.payAmountContinueButton).onClick {
            machine.transition(Event.TappedContinue)
        }

        // tips are kept in cents; show them as a decimal amount in the locale's separator
        tips?.let { amount ->
            if(amount == 0) return@let
            // Double.toString always uses a dot and drops trailing zeros, e.g. 250 cents gives
            // "2.5", not "2.50".
            var tipsString = (amount.toDouble()/100).toString()

            // Only a comma separator is handled: "2.5" becomes "2,5", and any other separator
            // keeps the dot.
            tipsString = if (decimalSeparator == ',') {
                tipsString.replace(".", ",")
            } else tipsString

            containerView.findViewById<EditText>(R.id.payAmountInput)
                .setText(tipsString?.toString())
        }
    }

    /**
     * The keyboard is raised only once the screen's transition has ended.
     */
    override fun onTransitionFinished() {
        super.onTransitionFinished()
        containerView.findViewById<EditText>(R.id.payAmountInput).showKeyboard()
    }

    override fun postViewCreated(view: View) {
        // States without a Continue command are ignored, so typing alone never reports a tip.
        machine.subscribeWithRx(this) { _, newState ->
            (newState.command as? Command.Continue)?.let { command ->
                (targetController as? PaymentTipInterface)?.onTipsSaved(command.amountInCents)
                // The keyboard is hidden before leaving so it does not stay open over the previous
                // screen.
                hideKeyboard(this@PayTipController.context,
                    containerView.findViewById<EditText>(R.id.payAmountInput)
                )
                router.handleBack()
            }
        }
    }


}
