/*
 * Holds the state of a payment method picker, where each event returns a new immutable copy and
 * display values are derived lazily from that copy. ViewShown seeds both the current selection and
 * an initial snapshot of it. Later taps change only the current method, flip the balance toggle,
 * or set a one-shot command. On close, the current choice is compared with the snapshot to decide
 * between closing and asking for a refresh with the new selection. clearCommand returns a copy
 * with the command removed.
 */
package com.selsalix.menupay.function.payments.paymentMethod

import com.selsalix.menupay.api.model.CardModel
import com.selsalix.menupay.api.model.PaymentMethodCard
import com.selsalix.menupay.api.model.PaymentMethodsResponse
import com.trafi.state.State

/**
 * The defaults describe the state before ViewShown: an empty method list, no selection and the
 * balance toggle off.
 */
data class PaymentMethodState(
    val command: Command? = null,
    val paymentMethods: PaymentMethodsResponse = PaymentMethodsResponse(emptyList(), false, null, false, false),
    private val business: Boolean = false,
    val initialMyBalanceEnabled: Boolean = false,
    val initialPaymentMethod: PaymentMethod = PaymentMethod.None,
    private val myBalanceEnabled: Boolean = false,
    private val selectedPaymentMethod: PaymentMethod = PaymentMethod.None,
    private val onlyAccountMoneyAvailable: Boolean = false,
    private val isOrderTheSameAsOption: Boolean = false
) : State<PaymentMethodState, PaymentMethodState.Event> {

    sealed class Command {
        object ShowNewCardFlow : Command()
        data class RefreshPaymentMethodAndSelect(
            val newSelection: PaymentMethod,
            val accountMoneyEnabled: Boolean,
        ) : Command()

        object Close : Command()
    }

    sealed class Event {
        data class ViewShown(
            val paymentMethods: PaymentMethodsResponse,
            val business: Boolean,
            val myBalanceEnabled: Boolean,
            val selectedPaymentMethod: PaymentMethod,
            val onlyAccountMoneyAvailable: Boolean,
            val isOrderTheSameAsOption: Boolean
        ) : Event()

        data class TappedCard(val card: CardModel) : Event()
        object TappedAddNewCard : Event()
        object TappedMobilePay : Event()
        object TappedEAN : Event()
        object TappedMyBalance : Event()
        object TappedClose : Event()
    }

    /**
     * Each lazy value is computed once per instance, and every reduce returns a new copy, so the
     * derived values always follow that copy's fields.
     */
    val cards: Pair<List<PaymentMethodCard>, Boolean>
            by lazy { paymentMethods.cards to myBalanceEnabled }
    val showMobilePay: Boolean
            by lazy { paymentMethods.mobilePay }
    val showEan: Boolean
            by lazy { business && paymentMethods.eanPay }
    val showBalance: Boolean
            by lazy {
                // The balance row is hidden when there is no account money, when it is zero, or
                // while EAN is selected.
                paymentMethods.accountMoney != null &&
                        paymentMethods.accountMoney.amountInCents != 0 &&
                        selectedPaymentMethod != PaymentMethod.EAN
            }

    val myBalance: String
            by lazy {
                // Gives an empty string when accountMoney is null.
                paymentMethods.accountMoney?.centsWithSymbol.orEmpty()
            }

    val myBalanceSelected: Boolean
            by lazy {
                // When account money is the only option, the balance counts as selected only if
                // MenuPayMoney is the chosen method, so a selected MobilePay with the toggle on
                // gives false. Otherwise the value follows the toggle.
                if (onlyAccountMoneyAvailable) {
                    selectedPaymentMethod == PaymentMethod.MenuPayMoney
                } else {
                    myBalanceEnabled
                }
            }

    val userPaymentOptions: Pair<PaymentMethod, Boolean>
            by lazy {
                selectedPaymentMethod to myBalanceSelected
            }

    /**
     * Captures the values ViewShown set, so TappedClose can tell whether the user changed
     * anything.
     */
    private val initialUserPaymentOptions: Pair<PaymentMethod, Boolean>
            by lazy {
                initialPaymentMethod to initialMyBalanceEnabled
            }

    override fun reduce(event: Event) = when (event) {
        is Event.ViewShown -> copy(
            paymentMethods = event.paymentMethods,
            business = event.business,
            initialMyBalanceEnabled = event.myBalanceEnabled,
            initialPaymentMethod = event.selectedPaymentMethod,
            myBalanceEnabled = event.myBalanceEnabled,
            selectedPaymentMethod = event.selectedPaymentMethod,
            onlyAccountMoneyAvailable = event.onlyAccountMoneyAvailable,
            isOrderTheSameAsOption = event.isOrderTheSameAsOption
        )

        is Event.TappedCard -> copy(
            selectedPaymentMethod = PaymentMethod.CreditCard(event.card)
        )

        // Sets only the command and leaves the selection unchanged.
        Event.TappedAddNewCard -> copy(
            command = Command.ShowNewCardFlow
        )

        Event.TappedMobilePay -> copy(
            selectedPaymentMethod = PaymentMethod.MobilePay
        )

        Event.TappedEAN -> copy(
            selectedPaymentMethod = PaymentMethod.EAN
        )

        // With only account money available, tapping the balance picks MenuPayMoney as the method.
        // Otherwise it flips the toggle, so a second tap restores it.
        Event.TappedMyBalance -> when (onlyAccountMoneyAvailable) {
            true -> copy(selectedPaymentMethod = PaymentMethod.MenuPayMoney)
            else -> copy(myBalanceEnabled = !myBalanceEnabled)
        }

        Event.TappedClose -> {
            // The screen closes without a refresh only when both the method and the balance flag
            // match the snapshot and isOrderTheSameAsOption was already true. For example, initial
            // (MobilePay, false) followed by TappedEAN gives RefreshPaymentMethodAndSelect(EAN,
            // false). Both branches then set the flag to true.
            if (initialUserPaymentOptions == userPaymentOptions && isOrderTheSameAsOption) {
                copy(command = Command.Close, isOrderTheSameAsOption = true)
            } else {
                copy(
                    command = Command.RefreshPaymentMethodAndSelect(
                        selectedPaymentMethod,
                        myBalanceSelected
                    ),
                    isOrderTheSameAsOption = true
                )
            }
        }
    }

    /**
     * Keeps every field except command, which becomes null.
     */
    override fun clearCommand() = copy(command = null)
}
