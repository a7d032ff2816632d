/*
 * Groups an optional card, two payment-mode flags, the paid balance and optionally used account
 * money.
 */
package com.selsalix.menupay.api.model

import com.selsalix.menupay.function.balance.model.MenuCardBalance

data class WillPayModel(
        val card: CardModel?,
        val mobilePay: Boolean,
        val eanPayment: Boolean,
        val paidMoney: MenuCardBalance,
        val usedAccountMoney: MenuCardBalance?
)
