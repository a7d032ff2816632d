/*
 * Wraps one CardModel as a row for the delegate adapter. Rows count as the same item when card ids
 * match and as unchanged only when the whole model is equal. Binding fills the row and sends taps
 * back to the owner with the card.
 */
package com.selsalix.menupay.function.profile.paymentCards

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.selsalix.menupay.R
import com.selsalix.menupay.api.model.CardModel
import com.selsalix.menupay.utils.adapter.DisplayableItem
import com.selsalix.menupay.utils.extensions.onClick

class PaymentCardItem(
    private val cardModel: CardModel,
    private val clickCallback: (cardModel: CardModel) -> Unit,
) : DisplayableItem {

    override val layoutId: Int = R.layout.item_profile_payment_credit_card

    override fun isSameItem(other: DisplayableItem): Boolean {
        // Matching on id alone lets the adapter treat an edited card as the same row rather than a
        // removal and an insert.
        return other is PaymentCardItem && this.cardModel.id == other.cardModel.id
    }

    override fun isSameContent(other: DisplayableItem): Boolean {
        // Relies on CardModel equality, so any changed field, including expired, makes the adapter
        // rebind this row.
        return other is PaymentCardItem && this.cardModel == other.cardModel
    }

    override fun bind(view: View) {
        super.bind(view)
        val cardIsExpired = view.findViewById<LinearLayout>(R.id.itemCreditCardExpiredLayout)
        // The expired banner follows the flag both ways, so a recycled view shows no stale banner.
        cardIsExpired.isVisible = cardModel.expired
        view.findViewById<ImageView>(R.id.itemCreditCardLogo).setImageDrawable(view.context.getDrawable(cardModel.type.icon))
        view.findViewById<TextView>(R.id.itemCreditCardNumber).text = cardModel.titleInUI
        // The listener is replaced on each bind, so a reused view always reports the card it
        // currently shows.
        view.onClick { clickCallback.invoke(cardModel) }
    }
}
