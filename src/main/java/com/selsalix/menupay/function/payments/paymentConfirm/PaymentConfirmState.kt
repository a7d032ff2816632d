/*
 * Holds the payment confirmation screen as an immutable state whose reduce turns each Event into a
 * new copy, often carrying one Command for the caller to perform. Display values such as the bill
 * rows, the selected method and whether paying is allowed are lazy properties worked out from the
 * private order and the fetched payment methods, so each copy computes them afresh. An updated
 * order issues FetchPaymentMethods and sets the loading flag; the later ReceivedPaymentMethods or
 * Failed event clears it. A command stays on every later copy until clearCommand removes it.
 */
package com.selsalix.menupay.function.payments.paymentConfirm

import com.selsalix.menupay.R
import com.selsalix.menupay.api.model.Attribute
import com.selsalix.menupay.api.model.DiningType
import com.selsalix.menupay.api.model.PayByCardModel
import com.selsalix.menupay.api.model.PayByMobilePayModel
import com.selsalix.menupay.api.model.PaymentMethodModel
import com.selsalix.menupay.api.model.PaymentMethodsResponse
import com.selsalix.menupay.api.model.PrePayResponse
import com.selsalix.menupay.api.model.PrePayTips
import com.selsalix.menupay.function.balance.model.MenuCardBalance
import com.selsalix.menupay.function.payments.paymentMethod.PaymentMethod
import com.selsalix.menupay.function.payments.paymentMethod.PaymentMethodState
import com.selsalix.menupay.utils.Utils
import com.selsalix.menupay.utils.extensions.logError
import com.trafi.state.State

import dk.mobilepay.sdk.model.FailureResult
import dk.mobilepay.sdk.model.SuccessResult

import java.math.BigDecimal

/**
 * The pair in shouldSetNewPaymentMethod holds a method and the account-money flag passed to
 * getWith; reduce never sets it, only clears it on ReceivedOrder and Failed.
 */
data class PaymentConfirmState(
  val command: Command? = null,
  val availablePaymentMethods: PaymentMethodsResponse? = null,
  private val order: PrePayResponse,
  val diningType: DiningType? = null,
  val tips: Int? = null,
  private val shouldSetNewPaymentMethod: Pair<PaymentMethod, Boolean>? = null,
  val isFetchingPayments: Boolean = false,
) : State<PaymentConfirmState, PaymentConfirmState.Event> {

  val hasTips by lazy { order.tips }
  val title by lazy { order.title }
  val address by lazy { order.address }
  val currency by lazy { order.totalToPay.currency }

  /**
   * True when a method is chosen and, if that method is MenuPayMoney, the balance covers the
   * total; for example MenuPayMoney with a balance of 500 cents against a total of 800 gives
   * false.
   */
  val paymentIsEnabled: Boolean by lazy {
    paymentMethod != PaymentMethod.None && (isUserPayingWithAccountMoney && hasEnoughAccountMoney || !isUserPayingWithAccountMoney)
  }

  private val isUserPayingWithAccountMoney by lazy {
    paymentMethod == PaymentMethod.MenuPayMoney
  }

  /**
   * Needs the order's planned account-money use and the fetched balance both present, and then a
   * balance of at least the total in cents; an equal balance counts as enough.
   */
  private val hasEnoughAccountMoney by lazy {
    order.willPay?.usedAccountMoney?.amountInCents != null && availablePaymentMethods?.accountMoney?.amountInCents != null &&
      availablePaymentMethods.accountMoney.amountInCents >= order.totalToPay.amountInCents
  }

  /**
   * Appends a bold total row with an empty title to the order's bill rows, so the total is always
   * the last row, and pairs the list with the currency symbol.
   */
  val billAttributes by lazy {
    Pair(
      order.billAttributes + Attribute(
        "", null, order.totalToPay.amountInCents,
        bold = true,
        titleRes = R.string.payment_overview_totalToPay
      ), currency.symbol
    )
  }

  val bonusAttributes by lazy {
    Pair(
      order.bonusAttributes, currency.symbol
    )
  }

  val bonusVisible by lazy {
    bonusAttributes.first.isNotEmpty()
  }

  /**
   * Null when nothing is planned as paid, when no account money is used, or for EAN payments. When
   * the paid amount is 0 cents, only the bonus row is shown.
   */
  val paymentAttributes by lazy {
    val paidMoney = order.willPay ?: return@lazy null
    val bonusMoney = paidMoney.usedAccountMoney ?: return@lazy null
    if (paidMoney.eanPayment) return@lazy null
    val bonusAttribute = Attribute(
      "", null, bonusMoney.amountInCents,
      bold = false,
      titleRes = R.string.payment_overview_menuPayBonus
    )
    if (paidMoney.paidMoney.amountInCents == 0) {
      return@lazy Pair(
        listOf(
          bonusAttribute
        ), currency.symbol
      )
    }
    when {
      // The card row takes the card's own title text and its amountInCents.
      paidMoney.card != null -> {
        Pair(
          listOf(
            Attribute(
              paidMoney.card.titleInUI.orEmpty(), null, paidMoney.paidMoney.amountInCents,
              bold = false,
              titleRes = null
            ), bonusAttribute
          ), currency.symbol
        )
      }
      paidMoney.mobilePay -> {
        Pair(
          listOf(
            Attribute(
              "", null, paidMoney.paidMoney.amountInCents,
              bold = false,
              titleRes = R.string.payment_overview_mobilePayTitle
            ), bonusAttribute
          ),
          currency.symbol
        )
      }
      else -> null
    }
  }

  val paymentAttributesVisible by lazy {
    paymentAttributes != null
  }

  /**
   * Derived from the order's selection checked against the fetched methods, so it can change when
   * either the order or the method list is replaced.
   */
  val paymentMethod: PaymentMethod by lazy {
    PaymentMethod.from(order.selectedPaymentMethod, availablePaymentMethods)
  }

  /**
   * Whether the order itself already selects account money; a missing selection counts as false.
   */
  private val includeBalance by lazy {
    order.selectedPaymentMethod?.accountMoney == true
  }

  val isUserSelectedType by lazy {
    diningType != null
  }

  /**
   * Every branch returns a copy; a bare copy() keeps all fields, including any command not yet
   * cleared.
   */
  override fun reduce(event: Event): PaymentConfirmState {
    logError(event)
    return when (event) {
      is Event.SelectedPaymentMethod -> copy(
        command = Command.SetNewPaymentMethod(
          prePayId = order.id,
          selections = event.paymentMethod.getWith(event.accountMoneyEnabled)
        ), isFetchingPayments = true
      )
      is Event.TappedPay -> {
        when {
          // The account-money check comes first, so MenuPayMoney never reaches the EAN,
          // balance-dialog or MobilePay cases below.
          isUserPayingWithAccountMoney -> {
            if (hasEnoughAccountMoney) {
              copy(
                command = Command.ShowConfirmation
              )
            } else {
              copy()
            }
          }
          paymentIsEnabled && availablePaymentMethods != null -> {
            when {
              paymentMethod is PaymentMethod.EAN -> {
                copy(
                  command = Command.OpenEan(order)
                )
              }
              // Elvis binds tighter than the comparison, so a missing balance counts as 0; a
              // positive balance that the order does not yet use opens the balance dialog instead
              // of paying.
              availablePaymentMethods.accountMoney?.amountInCents ?: 0 > 0 && !includeBalance -> {
                copy(
                  command = Command.ShowBalanceDialog(
                    availablePaymentMethods.accountMoney!!
                  )
                )
              }
              paymentMethod is PaymentMethod.MobilePay -> {
                copy(command = Command.OpenMobilePay(order))
              }
              else -> {
                copy(command = Command.ShowConfirmation)
              }
            }
          }
          else -> {
            copy()
          }
        }
      }
      is Event.TappedSkipBonus -> {
        // Unlike TappedPay, no balance or enabled check is made here.
        when {
          paymentMethod is PaymentMethod.MobilePay -> {
            copy(command = Command.OpenMobilePay(order))
          }
          else -> {
            copy(command = Command.ShowConfirmation)
          }
        }
      }
      is Event.ReceivedPaymentMethods -> {
        // set new payment method if one has been added
        val newPaymentCommand = if (availablePaymentMethods != null && availablePaymentMethods.cards != event.paymentMethods.cards) {
          // Cards are compared by equality. The first card not in the previous list is selected
          // automatically. If cards were only removed, nothing is left and no command is issued.
          // The first fetch has no previous list, so the order's own selection stays.
          event.paymentMethods.cards.toMutableList().apply {
            // The remaining entries are the cards that were not in the previous list.
            removeAll(availablePaymentMethods?.cards ?: listOf())
          }
            .firstOrNull()
            ?.let { newPayment ->
              Command.SetNewPaymentMethod(
                prePayId = order.id,
                selections = PaymentMethodModel(
                  cardId = newPayment.card.id, mobilePay = false, eanPayment = false, accountMoney = false
                )
              )
            }
        } else {
          // Reached on the first fetch or when the card list is unchanged. Any pending selection
          // is applied once the methods have arrived.
          shouldSetNewPaymentMethod?.let {
            Command.SetNewPaymentMethod(order.id, it.first.getWith(it.second))
          }
        }

        // set command and stop loading
        copy(
          command = newPaymentCommand, availablePaymentMethods = event.paymentMethods,
          isFetchingPayments = false
        )
      }
      is Event.ReceivedOrder -> {
        // A new order only clears the pending selection and the loading flag; it does not refetch
        // payment methods.
        copy(
          order = event.order, shouldSetNewPaymentMethod = null, isFetchingPayments = false
        )
      }
      is Event.ReceivedUpdatedOrder -> {
        // Refetches methods, because the selected method is derived from both the order and the
        // method list.
        copy(
          command = Command.FetchPaymentMethods,
          order = event.order,
          isFetchingPayments = true
        )
      }
      is Event.ReceivedShowPinCodeWindow -> {
        // Without a chosen dining type, no payment command can be built, so the state stays as it
        // is.
        if (diningType != null) {
          copy(
            command = Command.OpenPinCodeCreditCard(
              order.id, order.memberId, PayByCardModel(
                diningType = diningType, pinCode = null
              )
            )
          )
        } else {
          copy()
        }
      }
      is Event.TappedDiningType -> {
        // reset payment method to none if user selects private dining type while EAN is selected
        val onBusinessTappedCommand =
          if (paymentMethod is PaymentMethod.EAN && event.diningType == DiningType.Private) {
            Command.SetNewPaymentMethod(
              order.id, PaymentMethod.None.getWith(false)
            )
          } else {
            null
          }
        copy(
          command = onBusinessTappedCommand, diningType = event.diningType
        )
      }
      is Event.ReceivedMobilePaySuccess -> {
        if (diningType != null) {
          copy(
            command = Command.ConfirmMobilePayPayment(
              prePayId = order.id, model = PayByMobilePayModel(
                diningType = diningType, errorCode = null, errorMessage = null,
                transactionId = event.successResult.transactionId,
                orderId = event.successResult.orderId, amountWithdrawnFromCard = event.successResult.amountWithdrawnFromCard.times(
                  BigDecimal(100)
                ).toInt()
              )
            )
          )
        } else {
          copy()
        }
      }
      is Event.ReceivedMobilePayFailure -> {
        if (diningType != null) {
          copy(
            command = Command.ConfirmMobilePayPayment(
              prePayId = order.id, model = PayByMobilePayModel(
                diningType = diningType, errorCode = event.failureResult.errorCode,
                errorMessage = event.failureResult.errorMessage, transactionId = null,
                orderId = event.failureResult.orderId, amountWithdrawnFromCard = null
              )
            )
          )
        } else {
          copy()
        }
      }
      is Event.ReceivedFingerprintPayRequest -> {
        if (diningType != null) {
          copy(
            command = Command.ConfirmCreditCardPayment(
              prePayId = order.id, model = PayByCardModel(
                diningType = diningType, pinCode = Utils.createPinHash(event.pinCode, order.memberId, order.id.toString())
              )
            )
          )
        } else {
          copy()
        }
      }
      Event.TappedTips -> {
        copy(
          command = Command.OpenTips(
            currency = order.totalToPay.currency.symbol, restaurantName = order.title,
            restaurantAddress = order.address, tips = tips
          )
        )
      }
      is Event.ReceivedTips -> {
        // The tip is stored so a later TappedTips prefills it in OpenTips.
        copy(command = Command.AddTipsToBill(PrePayTips(event.tips)), tips = event.tips)
      }
      is Event.TappedPaymentMethods -> {
        if (availablePaymentMethods != null) {
          // The account-money toggle opens on when the event asks for it or when the order already
          // uses the balance.
          val shouldPreselectAccountMoney = if (event.shouldPreselectAccountMoney) {
            true
          } else {
            includeBalance
          }
          copy(
            command = Command.OpenPaymentMethods(
              PaymentMethodState.Event.ViewShown(
                paymentMethods = availablePaymentMethods, business = diningType == DiningType.Business,
                myBalanceEnabled = shouldPreselectAccountMoney,
                selectedPaymentMethod = paymentMethod,
                onlyAccountMoneyAvailable = availablePaymentMethods.onlyAccountMoneyAvailable,
                isOrderTheSameAsOption = order.selectedPaymentMethod?.accountMoney == shouldPreselectAccountMoney
              )
            )
          )
        } else {
          copy()
        }
      }
      Event.Failed -> {
        // Failure stops loading and drops the pending selection but leaves any command in place.
        copy(shouldSetNewPaymentMethod = null, isFetchingPayments = false)
      }
    }
  }

  /**
   * Clears the one-shot command so it is not acted on again when this state is read later.
   */
  override fun clearCommand() = copy(command = null)

  /**
   * Actions for the caller to carry out; reduce only builds them and performs none.
   */
  sealed class Command {
    object ShowConfirmation : Command()
    object FetchPaymentMethods : Command()
    data class OpenEan(val prePayData: PrePayResponse) : Command()
    data class OpenMobilePay(val prePayData: PrePayResponse) : Command()
    data class OpenTips(val currency: String, val restaurantName: String, val restaurantAddress: String?, val tips: Int?) : Command()
    // Sends the chosen method for the given pre-pay id; the response returns as
    // ReceivedUpdatedOrder or Failed.
    data class SetNewPaymentMethod(val prePayId: Int, val selections: PaymentMethodModel) : Command()
    data class ShowBalanceDialog(val userBalance: MenuCardBalance) : Command()
    data class ConfirmMobilePayPayment(val prePayId: Int, val model: PayByMobilePayModel) : Command()
    data class ConfirmCreditCardPayment(val prePayId: Int, val model: PayByCardModel) : Command()
    data class OpenPinCodeCreditCard(val prePayId: Int, val memberId: Int, val model: PayByCardModel) : Command()
    data class AddTipsToBill(val tips: PrePayTips) : Command()
    data class OpenPaymentMethods(val initialData: PaymentMethodState.Event.ViewShown) : Command()
  }

  /**
   * User taps, results from other screens and server replies that reduce turns into the next
   * state.
   */
  sealed class Event {
    object TappedPay : Event()
    object TappedTips : Event()
    object TappedSkipBonus : Event()
    object ReceivedShowPinCodeWindow : Event()
    data class ReceivedTips(val tips: Int) : Event()
    data class TappedDiningType(val diningType: DiningType) : Event()
    data class ReceivedOrder(val order: PrePayResponse) : Event()
    data class ReceivedUpdatedOrder(val order: PrePayResponse) : Event()
    data class ReceivedMobilePaySuccess(val successResult: SuccessResult) : Event()
    data class ReceivedMobilePayFailure(val failureResult: FailureResult) : Event()
    data class ReceivedFingerprintPayRequest(val pinCode: String) : Event() {
      // The PIN stays out of the logged text form.
      override fun toString() = "ReceivedFingerprintPayRequest"
    }
    /**
     * accountMoneyEnabled is passed to getWith along with the method to build the selection sent
     * to the server.
     */
    data class SelectedPaymentMethod(val paymentMethod: PaymentMethod, val accountMoneyEnabled: Boolean) : Event()
    data class ReceivedPaymentMethods(val paymentMethods: PaymentMethodsResponse) : Event()
    /**
     * Defaults to false, so the account-money toggle then follows the order's own selection.
     */
    data class TappedPaymentMethods(val shouldPreselectAccountMoney: Boolean = false) : Event()
    object Failed : Event()
  }
}
