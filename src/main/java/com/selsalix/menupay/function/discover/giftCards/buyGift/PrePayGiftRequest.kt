/*
 * Gift prepayment request; only quantity and the terms agreement are non-null.
 */
package com.selsalix.menupay.function.discover.giftCards.buyGift

data class PrePayGiftRequest(
    val value: Int?,
    val quantity: Int,
    val senderFullName: String?,
    val receiverFullName: String?,
    val receiverEmail: String?,
    val message: String?,
    val deliveryDate: Long?,
    val agreeWithTermsAndConditions: Boolean
)
