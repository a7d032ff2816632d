/*
 * Collects a bag fee amount for a restaurant payment, sends it with the bill amount to the pre-pay
 * endpoint and opens the payment confirmation screen on success. Typing and taps become events for
 * a state machine seeded with the restaurant id and bill amount. postViewCreated subscribes to the
 * machine's states and carries out each command it emits. A Continue command starts the network
 * call, whose success or failure is fed back into the same machine, which can then emit
 * OpenConfirmation or ShowErrorMessage. The machine is built lazily, so restaurant and
 * amountInCents must be set before it is first touched.
 */
package com.selsalix.menupay.function.payments.bagfee

import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.selsalix.menupay.Config
import com.selsalix.menupay.R
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.api.model.PrePayRestaurant
import com.selsalix.menupay.api.model.Restaurant
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty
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

class BagFeeController() : BaseController() {
    /**
     * amountInCents is the bill amount in cents and goes unchanged into the machine's initial
     * state and then into the pre-pay request.
     */
    constructor(restaurant: Restaurant, amountInCents: Int) : this() {
        this.restaurant = restaurant
        this.amountInCents = amountInCents
    }

    @Inject
    lateinit var appService: AppService

    override var layoutId: Int = R.layout.controller_bag_fee

    var restaurant: Restaurant by ControllerDelegatedProperty()

    var amountInCents: Int by ControllerDelegatedProperty()

    /**
     * Built on first access, so it reads restaurant and amountInCents at that moment, and later
     * changes to them do not reach the machine.
     */
    private val machine: StateMachine<BagFeeState, BagFeeState.Event> by lazy {
        StateMachine<BagFeeState, BagFeeState.Event>(
            BagFeeState(restaurantId = restaurant.id, amountInCents = amountInCents)
        )
    }

    override fun onViewCreated(view: View) {
        // With ADJUST_RESIZE the window shrinks above the soft keyboard, so the continue button
        // below the input stays reachable while typing.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // Disabled at start because the input is empty, and only the text listener below enables
        // it.
        containerView.findViewById<MenuPayButton>(R.id.bagFeeAmountContinueButton).isEnabled(false)

        containerView.findViewById<ImageView>(R.id.payAppBarBack).onClick { router.handleBack() }

        // The hint is built with the current locale's decimal separator, so it shows the mark the
        // user is expected to type.
        val separator = DecimalFormatSymbols.getInstance().decimalSeparator

        containerView.findViewById<EditText>(R.id.bagFeeAmountInput).hint =
            resources?.getString(R.string.pay_bill_input_hint, separator)

        // Only the address object is checked, so a street, zip or city that is null is still
        // passed to the format string as it is.
        if (restaurant.address != null) {
            containerView.findViewById<TextView>(R.id.payAppBarSubtitle).text =
                resources?.getString(
                    R.string.pay_bill_restaurant_address_title,
                    restaurant.address?.street,
                    restaurant.address?.zip,
                    restaurant.address?.city
                )
        } else {
            containerView.findViewById<TextView>(R.id.payAppBarSubtitle).text =
                resources?.getString(R.string.pay_restaurants_no_address)

        }

        containerView.findViewById<TextView>(R.id.payAppBarTitle).text = restaurant.title

        containerView.findViewById<TextView>(R.id.bagFeeAmountCurrency).text =
            restaurant.currency.symbol
        containerView.findViewById<TextView>(R.id.bagFeeAmountDescription).text = resources?.getString(R.string.payment_enterBagFeeAmount)

        containerView.findViewById<EditText>(R.id.bagFeeAmountInput)
            .onDecimalTextChanged { text ->
                machine.transition(BagFeeState.Event.TypedBagFeeAmount(text))
                // Enable / Disable continue button
                val amountOK = (text.toDoubleOrNull() ?: 0.0) > 0
                // Text that fails to parse, such as an empty field, counts as 0.0. For example, ""
                // leaves the button disabled, while "0.5" enables it.
                containerView.findViewById<MenuPayButton>(R.id.bagFeeAmountContinueButton)
                    ?.isEnabled(amountOK)
            }

        containerView.findViewById<MenuPayButton>(R.id.bagFeeAmountContinueButton).onClick {
            // The tap only raises an event, and any request starts only if the machine answers
            // with a Continue command.
            machine.transition(BagFeeState.Event.TappedContinue)
        }
    }

    override fun onTransitionFinished() {
        super.onTransitionFinished()

        // The keyboard is requested once the push transition ends, so it opens on the finished
        // screen rather than during the animation.
        containerView.findViewById<EditText>(R.id.bagFeeAmountInput).showKeyboard()
    }

    override fun postViewCreated(view: View) {

        // Every new state updates the button's loading indicator before its command, if any, is
        // handled.
        machine.subscribeWithRx(this) { _, newState ->

            containerView.findViewById<MenuPayButton>(R.id.bagFeeAmountContinueButton)
                ?.showLoading(
                    newState.isLoading
                )

            when (val command = newState.command) {
                null -> {}
                is BagFeeState.Command.Continue -> {
                    // The keyboard is closed before the request so it is not left open over the
                    // loading state or the next screen.
                    hideKeyboard(view.context, containerView.findViewById(R.id.bagFeeAmountInput))

                    val restId = command.restaurantId

                    // With a null restaurant id no request is made and the screen stays as it is.
                    if (restId != null) {
                        getRestaurantPaymentConfirmationData(
                            restId,
                            PrePayRestaurant(command.amountInCents, command.bagFeeAmountInCents)
                        )
                    }
                }

                is BagFeeState.Command.OpenConfirmation ->
                    router.pushControllerHorizontally(
                        PaymentConfirmController(
                            command.prePayResponse,
                            PaymentSource.Other
                        ),
                        PaymentConfirmController.TAG
                    )
                is BagFeeState.Command.ShowErrorMessage ->
                    showErrorDialog(command.message)

            }
        }
    }

    /**
     * restId must be numeric, because toInt throws on any other text. The subscription is bound to
     * DESTROY_VIEW, so a response that arrives after the view is gone no longer moves the machine.
     */
    internal fun getRestaurantPaymentConfirmationData(restId: String, amount: PrePayRestaurant) {
        appService.prePayRestaurant(restId.toInt(), amount)
            .scheduleAsPostRequest()
            .subscribeWithComposerError(
                bindUntilEvent(ControllerEvent.DESTROY_VIEW),
                { machine.transition(BagFeeState.Event.ReceivedSuccess(it)) },
                {
                    // The error is parsed into a field error with the shared Moshi instance and
                    // given to the machine, which decides what message to show.
                    machine.transition(
                        BagFeeState.Event.ReceivedFailure(
                            it.apiFieldError(
                                Config.moshi
                            )
                        )
                    )
                }
            )
    }

}
