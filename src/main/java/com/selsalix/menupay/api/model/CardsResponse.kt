/*
 * Holds the list of cards; unlike the other responses here, it does not extend BaseResponse.
 */
package com.selsalix.menupay.api.model

data class CardsResponse(val cards: List<CardModel>)
