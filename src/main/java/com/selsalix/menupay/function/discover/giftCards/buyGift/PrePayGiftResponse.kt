/*
 * Holds the server's answer to a gift prepayment: an id, optional total, bill attributes and
 * description.
 */
package com.selsalix.menupay.function.discover.giftCards.buyGift

import com.selsalix.menupay.function.balance.model.MenuCardBalance

data class PrePayGiftResponse(
    val id: Int,
    val totalToPay: MenuCardBalance? = null,
    val billAttributes: List<BillAttribute>,
    val description: String? = null,
)
