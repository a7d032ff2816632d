/*
 * Describes a saved payment card: its brand, which carries a drawable icon, its label, and a
 * display title that falls back to the masked number.
 */
package com.selsalix.menupay.api.model

import com.squareup.moshi.Json
import com.selsalix.menupay.R

data class CardModel(
    val id: Int,
    val type: CardType,
    val expirationLabel: String?,
    val expired: Boolean = false,
    val cardNo: String,
    val label: CardLabel?,
    val primary: Boolean?,
    val title: String?
) {
    enum class CardType(val icon: Int) {
        visa(R.drawable.payment_visa),
        mastercard(R.drawable.payment_mastercard),
        maestro(R.drawable.payment_maestro),
        jcb(R.drawable.payment_jcb),
        dankort(R.drawable.payment_dk),
        amex(R.drawable.payment_amex),
        unknown(R.drawable.payment_others)
    }

    enum class CardLabel {
        /**
         * Moshi reads and writes this constant as "private".
         */
        @Json(name = "private") private_, business
    }

    /**
     * A null or blank title gives "**** 1234" for cardNo "1234"; otherwise the title is shown as
     * is.
     */
    val titleInUI: String?
        get() = if (title.isNullOrBlank()) "**** $cardNo" else title
}
