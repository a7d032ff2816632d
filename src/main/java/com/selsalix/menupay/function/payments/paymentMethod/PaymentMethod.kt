/*
 * Models the user's payment method as a sealed set of cases, each with a display title and icon,
 * and converts in both directions with the API's selected-payment model. from builds a case from
 * the server's selection and card list, and getWith turns a case back into a model.
 */
package com.selsalix.menupay.function.payments.paymentMethod

import com.selsalix.menupay.R
import com.selsalix.menupay.api.model.CardModel
import com.selsalix.menupay.api.model.PaymentMethodCard
import com.selsalix.menupay.api.model.PaymentMethodModel
import com.selsalix.menupay.api.model.PaymentMethodsResponse
import com.selsalix.menupay.utils.LocalizableString
import com.selsalix.menupay.utils.localized

sealed class PaymentMethod(val title: LocalizableString?, val icon: Int?) {

    data class CreditCard(val card: CardModel) : PaymentMethod(
        LocalizableString.from(card.titleInUI.orEmpty()),
        card.type.icon
    )

    object MobilePay : PaymentMethod(null, R.drawable.ic_mobile_pay)
    object EAN : PaymentMethod(R.string.payment_overview_eanPayment.localized(), R.drawable.ic_ean)
    object MenuPayMoney :
        PaymentMethod(R.string.payment_overview_menuPayBonus.localized(), R.drawable.ic_bonus)

    object None : PaymentMethod(R.string.payment_overview_nonePaymentSelected.localized(), null)

    companion object {
        fun from(
            selectedPayment: PaymentMethodModel?,
            methods: PaymentMethodsResponse?
        ): PaymentMethod {

            // A card matches only when the selection carries a non-null cardId that is found among
            // the returned cards.
            val card =
                methods?.cards?.firstOrNull { selectedPayment?.cardId != null && it.card.id == selectedPayment.cardId }?.card
            // Order sets priority: a matched card beats the EAN, MobilePay and account-money
            // flags, so a selection with an unknown cardId and mobilePay set yields MobilePay.
            return when {
                selectedPayment == null || methods == null -> None
                card != null -> CreditCard(card)
                selectedPayment.eanPayment -> EAN
                selectedPayment.mobilePay -> MobilePay
                selectedPayment.accountMoney -> MenuPayMoney
                else -> None
            }
        }
    }

    fun getWith(accountMoneyEnabled: Boolean): PaymentMethodModel {
        return when (this) {
            is CreditCard -> PaymentMethodModel(card.id, false, false, accountMoneyEnabled)
            MobilePay -> PaymentMethodModel(null, true, false, accountMoneyEnabled)
            EAN -> PaymentMethodModel(null, false, true, accountMoneyEnabled)
            // Only MenuPayMoney forces the last flag true, and every other case passes
            // accountMoneyEnabled through.
            MenuPayMoney -> PaymentMethodModel(null, false, false, true)
            None -> PaymentMethodModel(null, false, false, accountMoneyEnabled)
        }
    }

}
