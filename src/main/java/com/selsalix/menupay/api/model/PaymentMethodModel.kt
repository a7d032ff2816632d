/*
 * Holds a chosen payment method: an optional card id plus three boolean payment flags.
 */
package com.selsalix.menupay.api.model

data class PaymentMethodModel(
        val cardId: Int?,
        val mobilePay: Boolean,
        val eanPayment: Boolean,
        val accountMoney: Boolean
)
