/*
 * Lets the user type a bill amount for one restaurant, then sends them either to a bag-fee screen
 * or to payment confirmation. Text changes and button taps become events on a PayAmountState
 * machine. postViewCreated subscribes to its states and acts on each command, so navigation, the
 * loading spinner and error dialogs come only from that state stream. A Continue command starts a
 * prepay request, and its success or failure goes back into the machine as another event.
 * restaurant must be assigned before the machine is first touched, because the machine's lazy
 * initializer reads restaurant.id.
 */
package com.selsalix.menupay.function.payments.pay

import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.selsalix.menupay.Config
import com.selsalix.menupay.R
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.api.model.PrePayRestaurant
import com.selsalix.menupay.api.model.Restaurant
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty
import com.selsalix.menupay.function.payments.PayAmountState
import com.selsalix.menupay.function.payments.bagfee.BagFeeController
import com.selsalix.menupay.function.payments.paymentConfirm.PaymentConfirmController
import com.selsalix.menupay.function.payments.paymentConfirm.PaymentSource
import com.selsalix.menupay.utils.extensions.apiFieldError
import com.selsalix.menupay.utils.extensions.hideKeyboard
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.onDecimalTextChanged
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally
import com.selsalix.menupay.utils.extensions.scheduleAsPostRequest
import com.selsalix.menupay.utils.extensions.showKeyboard
import com.selsalix.menupay.utils.extensions.subscribeWithComposerError
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.selsalix.menupay.views.MenuPayButton
import com.trafi.state.StateMachine
import java.text.DecimalFormatSymbols
import javax.inject.Inject

class PayBillController() : BaseController() {

    override var layoutId = R.layout.controller_pay_amount

    @Inject
    lateinit var appService: AppService

    /**
     * Built on first access, which reads restaurant.id, so touching it before restaurant is set
     * fails at that point rather than at construction.
     */
    private val machine by lazy { StateMachine<PayAmountState, PayAmountState.Event>(PayAmountState(restaurantId = restaurant.id)) }

    var restaurant: Restaurant by ControllerDelegatedProperty()

    /**
     * The no-argument primary constructor leaves restaurant unassigned, so this overload is the
     * one that makes the controller usable.
     */
    constructor(restaurant: Restaurant) : this() {
        this.restaurant = restaurant
    }

    override fun onViewCreated(view: View) {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // Starts disabled and is enabled only once the amount listener sees a positive value.
        containerView.findViewById<MenuPayButton>(R.id.payAmountContinueButton).isEnabled(false)
        containerView.findViewById<ImageView>(R.id.payAppBarBack).onClick { router.handleBack() }

        //Example format is X.XX where the separator can be . or ,
        val decimalFormatSymbols = DecimalFormatSymbols.getInstance()
        // Taken from the device's default locale, so on a locale that uses commas the hint is
        // formatted with ',' instead of '.'.
        val separator = decimalFormatSymbols.decimalSeparator
        containerView.findViewById<EditText>(R.id.payAmountInput).hint = resources?.getString(R.string.pay_bill_input_hint, separator)
        // The let block ends with an assignment that yields Unit, never null, so the elvis
        // fallback runs only when address itself is null.
        restaurant.address?.let { address ->
            containerView.findViewById<TextView>(R.id.payAppBarSubtitle).text = resources?.getString(R.string.pay_bill_restaurant_address_title, address.street, address.zip, address.city)
        } ?: containerView.findViewById<TextView>(R.id.payAppBarSubtitle).apply { text = resources?.getString(R.string.pay_restaurants_no_address) }
        containerView.findViewById<TextView>(R.id.payAppBarTitle).text = restaurant.title
        containerView.findViewById<TextView>(R.id.payAmountCurrency).text = restaurant.currency.symbol
        containerView.findViewById<TextView>(R.id.payAmountAmountDescription).text = resources?.getString(R.string.payment_enterBillAmount)
        containerView.findViewById<TextView>(R.id.payAmountWithoutBagFee).text = resources?.getString(R.string.payment_withouBagFee)
        containerView.findViewById<TextView>(R.id.payAddBagFee).text = resources?.getString(R.string.payment_addBagFee)

        containerView.findViewById<EditText>(R.id.payAmountInput).onDecimalTextChanged { amount ->
            machine.transition(PayAmountState.Event.TypedPaymentAmount(amount))
            // Text that does not parse counts as 0.0, so an empty field hides the bag-fee row and
            // disables Continue, while "2.50" shows the row and enables the button.
            val showBagFee = (amount.toDoubleOrNull() ?: 0.0) > 0
            containerView.findViewById<LinearLayout>(R.id.payAddBagFeeLayout)?.isVisible = showBagFee
            containerView.findViewById<MenuPayButton>(R.id.payAmountContinueButton)?.isEnabled(showBagFee)
        }
        containerView.findViewById<MenuPayButton>(R.id.payAmountContinueButton).onClick { machine.transition(PayAmountState.Event.TappedContinue) }
        containerView.findViewById<LinearLayout>(R.id.payAddBagFeeLayout).onClick { machine.transition(PayAmountState.Event.TappedAddBagFee) }
    }

    override fun onTransitionFinished() {
        super.onTransitionFinished()
        // The keyboard is raised only after the push transition completes, not in onViewCreated.
        containerView.findViewById<EditText>(R.id.payAmountInput).showKeyboard()
    }

    override fun postViewCreated(view: View) {
        // Every emitted state first syncs the button spinner and then handles that state's
        // command, and a null command does nothing more.
        machine.subscribeWithRx(this) { _, state ->
            containerView.findViewById<MenuPayButton>(R.id.payAmountContinueButton)?.showLoading(state.isLoading)
            val command = state.command
            when (command) {
                null -> {}
                is PayAmountState.Command.OpenAddBagFee -> {
                    hideKeyboard(view.context, containerView.findViewById<EditText>(R.id.payAmountInput))
                    router.pushControllerHorizontally(BagFeeController(restaurant, command.amountInCents))
                }
                is PayAmountState.Command.Continue -> {
                    hideKeyboard(view.context, containerView.findViewById<EditText>(R.id.payAmountInput))
                    // With a null restaurantId the flow stops here silently: no request is sent
                    // and no error is shown.
                    command.restaurantId?.let { id ->
                        getRestaurantPaymentConfirmationData(id, PrePayRestaurant(command.amountInCents, null))
                    }
                }
                is PayAmountState.Command.OpenConfirmation -> {
                    router.pushControllerHorizontally(PaymentConfirmController(command.prePayResponse, PaymentSource.Other), PaymentConfirmController.TAG)
                }
                is PayAmountState.Command.ShowErrorMessage -> {
                    showErrorDialog(command.message)
                }
            }
        }
    }

    internal fun getRestaurantPaymentConfirmationData(restaurantId: String, amount: PrePayRestaurant) {
        // toInt() throws for a non-numeric id before any request is made, and the subscription is
        // bound to DESTROY_VIEW, so a response that arrives after the view is destroyed never
        // reaches the machine.
        appService.prePayRestaurant(restaurantId.toInt(), amount)
                .scheduleAsPostRequest()
                .subscribeWithComposerError(bindUntilEvent(ControllerEvent.DESTROY_VIEW), { prePayResponse ->
                    machine.transition(PayAmountState.Event.ReceivedSuccess(prePayResponse))
                }, {
                    // The failure is parsed with the shared Moshi instance into a field error, and
                    // the machine decides what command follows.
                    machine.transition(PayAmountState.Event.ReceivedFailure(it.apiFieldError(Config.moshi)))
                })
    }

}
