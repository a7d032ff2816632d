/*
 * Describes the payment options offered: a list of cards, flags for the other methods, and an
 * account balance that may be null.
 */
package com.selsalix.menupay.api.model

import com.selsalix.menupay.function.balance.model.MenuCardBalance

data class PaymentMethodsResponse(
        val cards: List<PaymentMethodCard>,
        val mobilePay: Boolean,
        val accountMoney: MenuCardBalance?,
        val eanPay: Boolean,
        val onlyAccountMoneyAvailable: Boolean
)
