/*
 * Joins a CardModel with two MenuCardBalance fees: the plain card fee and the fee when bonus is
 * selected.
 */
package com.selsalix.menupay.api.model

import com.selsalix.menupay.function.balance.model.MenuCardBalance

data class PaymentMethodCard(
    val card: CardModel,
    val cardFee: MenuCardBalance,
    val cardFeeBonusSelected: MenuCardBalance
)
