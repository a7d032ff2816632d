/*
 * Shows a payment-method picker with saved cards and MobilePay, balance and EAN options, and sends
 * taps on them as events into a StateMachine of PaymentMethodState. bind must run first: it
 * inflates the layout, stores the host callbacks, creates the machine, wires the clicks and
 * subscribes to state changes. updateLayout then feeds in the ViewShown event with data. Each new
 * state resets visibility and radio checks. A changed command is turned into calls to the host
 * callbacks.
 */
package com.selsalix.menupay.function.payments.paymentMethod

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.bluelinelabs.conductor.rxlifecycle2.RxController
import com.selsalix.menupay.R
import com.selsalix.menupay.api.model.PaymentMethodCard
import com.selsalix.menupay.utils.adapter.DelegateAdapter
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.trafi.state.StateMachine
import kotlinx.android.synthetic.main.layout_payment_methods.view.*

class PaymentMethodsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    // Set only in bind, so calling getCurrentSelection or updateLayout before bind throws
    // UninitializedPropertyAccessException.
    private lateinit var machine: StateMachine<PaymentMethodState, PaymentMethodState.Event>
    private val adapter = DelegateAdapter()

    private lateinit var onAddCardClick: () -> Unit
    private lateinit var selectedMethodsClick: (PaymentMethod, Boolean) -> Unit
    private lateinit var onCloseViewClick: () -> Unit
    private lateinit var rxController: RxController

    // Returns nothing and sends the same TappedClose event as the close button, so any result
    // reaches the host only through handleCommand.
    fun getCurrentSelection() {
        machine.transition(PaymentMethodState.Event.TappedClose)
    }

    fun bind (
        rxController: RxController,
        onAddCardClick: () -> Unit,
        selectedMethodsClick: (PaymentMethod, Boolean) -> Unit,
        onCloseViewClick: () -> Unit
    ) {
        // attachToRoot is true, so the layout's children join this LinearLayout; the synthetic
        // view references used in initView resolve only after this call.
        LayoutInflater.from(context).inflate(R.layout.layout_payment_methods, this, true)
        this.rxController = rxController
        this.onAddCardClick = onAddCardClick
        this.onCloseViewClick = onCloseViewClick
        this.selectedMethodsClick = selectedMethodsClick
        // Each bind starts a new machine from a default PaymentMethodState, before initView and
        // initStateMachine need it.
        machine = StateMachine(PaymentMethodState())
        initView()
        initStateMachine()
    }

    fun updateLayout(initialData: PaymentMethodState.Event.ViewShown) {
        machine.transition(initialData)
    }

    private fun initView() {
        paymentMethodClose.onClick {
            machine.transition(PaymentMethodState.Event.TappedClose)
        }

        paymentMethodCardList.adapter = adapter
        paymentMethodCardList.layoutManager = LinearLayoutManager(context)

        paymentMethodAddCard.text = "+ ${resources.getString(R.string.payment_method_addNewCard)}"

        paymentMethodAddNewCard.onClick {
            machine.transition(PaymentMethodState.Event.TappedAddNewCard)
        }

        paymentMethodMobilePayContainer.onClick {
            machine.transition(PaymentMethodState.Event.TappedMobilePay)
        }

        paymentMethodBalanceContainer.onClick {
            machine.transition(PaymentMethodState.Event.TappedMyBalance)
        }

        paymentMethodEanContainer.onClick {
            machine.transition(PaymentMethodState.Event.TappedEAN)
        }
    }

    private fun initStateMachine() {
        // The subscription is tied to rxController's lifecycle. When oldState is null, the
        // null-safe cards comparison differs from the non-null pair, so the first state always
        // draws the cards.
        machine.subscribeWithRx(rxController) { oldState, newState ->
            //Make sure we update cards only when there is new data
            if (
                    oldState?.cards != newState.cards ||
                    oldState.userPaymentOptions != newState.userPaymentOptions
            ) {
                displayCards(newState.cards, newState.userPaymentOptions)
            }

            paymentMethodMobilePayContainer.visibility =
                    if (newState.showMobilePay) View.VISIBLE
                    else View.GONE

            paymentMethodBalanceContainer.visibility =
                    if (newState.showBalance) View.VISIBLE
                    else View.GONE

            paymentMethodEanContainer.visibility =
                    if (!newState.showEan) View.GONE
                    else View.VISIBLE

            paymentMethodBalance.itemPaymentMethodBalanceText.text =
                    newState.myBalance

            itemPaymentMethodBalanceRadio.isChecked =
                    newState.myBalanceSelected

            // Only a changed command is acted on, so a state repeating the same command does not
            // fire the callbacks twice.
            if (oldState?.command != newState.command) {
                handleCommand(newState.command)
            }
            // Runs for every state, even when displayCards was skipped.
            adapter.notifyDataSetChanged()
        }
    }

    private fun handleCommand(command: PaymentMethodState.Command?) {
        when(command) {
            null -> {}
            // Starts the add-card flow on the host, then closes this view.
            PaymentMethodState.Command.ShowNewCardFlow -> {
                onAddCardClick.invoke()
                onCloseViewClick.invoke()
            }
            is PaymentMethodState.Command.RefreshPaymentMethodAndSelect -> {
                // Closes the view first, then reports the new selection with its account-money
                // flag.
                onCloseViewClick.invoke()

                selectedMethodsClick.invoke(
                        command.newSelection,
                        command.accountMoneyEnabled
                )
            }
            is PaymentMethodState.Command.Close -> {
                onCloseViewClick.invoke()
            }
        }
    }

    // cards.second is passed on to every row as its third argument; selectedMethod.second is not
    // read here.
    private fun displayCards(
            cards: Pair<List<PaymentMethodCard>, Boolean>,
            selectedMethod: Pair<PaymentMethod, Boolean>
    ) {

        paymentMethodCardHeaders.visibility =
                if (cards.first.isNotEmpty()) View.VISIBLE
                else View.GONE

        itemPaymentMethodMobilePayRadio.isChecked =
                selectedMethod.first is PaymentMethod.MobilePay

        itemPaymentMethodEanRadio.isChecked =
                selectedMethod.first is PaymentMethod.EAN

        // Only a CreditCard selection yields an id. For other selections selectedId is null, and a
        // row is marked selected only where card.card equals it.
        val selectedId = (selectedMethod.first as? PaymentMethod.CreditCard)?.card
        adapter.updateItems(cards.first.map { card ->
            PaymentMethodCreditCardItem(
                    card,
                    card.card == selectedId,
                    cards.second
            ) {
                // Each row's lambda captures its own card, so a tap sends TappedCard for that
                // card's value.
                machine.transition(PaymentMethodState.Event.TappedCard(card.card))
            }
        })
    }
}
