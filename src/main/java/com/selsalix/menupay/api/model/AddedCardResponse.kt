/*
 * Response that pairs the newly added card with a success message.
 */
package com.selsalix.menupay.api.model

data class AddedCardResponse(
    val card: CardModel,
    val success: SuccessMessage
)
