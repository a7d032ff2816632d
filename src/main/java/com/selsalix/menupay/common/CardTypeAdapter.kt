/*
 * Turns a card type string from JSON into a CardModel.CardType through Moshi's @FromJson hook,
 * matching by case-insensitive substring rather than exact name.
 */
package com.selsalix.menupay.common

import com.selsalix.menupay.api.model.CardModel
import com.squareup.moshi.FromJson

class CardTypeAdapter {

    @FromJson
    fun fromJson(cardTypeString: String): CardModel.CardType {
        // The checks run top to bottom and the first hit wins, so "VISA Debit" yields visa; amex
        // is matched by "american-express" and anything else becomes unknown.
        return when {
            cardTypeString.contains(CardModel.CardType.visa.name, true) -> CardModel.CardType.visa
            cardTypeString.contains(CardModel.CardType.mastercard.name, true) -> CardModel.CardType.mastercard
            cardTypeString.contains(CardModel.CardType.maestro.name, true) -> CardModel.CardType.maestro
            cardTypeString.contains(CardModel.CardType.jcb.name, true) -> CardModel.CardType.jcb
            cardTypeString.contains(CardModel.CardType.dankort.name, true) -> CardModel.CardType.dankort
            cardTypeString.contains("american-express", true) -> CardModel.CardType.amex
            else -> CardModel.CardType.unknown
        }
    }

}
