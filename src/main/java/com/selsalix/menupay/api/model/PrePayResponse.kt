/*
 * Holds a pre-payment result: the amount due as a MenuCardBalance, bill and bonus attribute lists,
 * a title, and nullable address, payment method and will-pay data.
 */
package com.selsalix.menupay.api.model

import com.selsalix.menupay.function.balance.model.MenuCardBalance

data class PrePayResponse(
    val id: Int,
    val memberId: Int,
    val totalToPay: MenuCardBalance,
    val billAttributes: List<Attribute>,
    val bonusAttributes: List<Attribute>,
    val title: String,
    val address: String?,
    val tips: Boolean,
    val selectedPaymentMethod: PaymentMethodModel?,
    val willPay: WillPayModel?
)
