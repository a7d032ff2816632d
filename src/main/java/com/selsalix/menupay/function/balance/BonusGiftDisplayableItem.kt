/*
 * Binds one balance bonus model into the item_bonus row and tells the list adapter when two rows
 * match, comparing whole models for both identity and content.
 */
package com.selsalix.menupay.function.balance

import android.view.View
import com.selsalix.menupay.R
import com.selsalix.menupay.api.model.BalanceBonusModel
import com.selsalix.menupay.utils.adapter.DisplayableItem
import com.selsalix.menupay.utils.extensions.formatSecondsToDateWithDots
import kotlinx.android.synthetic.main.item_bonus.view.*

class BonusGiftDisplayableItem(private val item: BalanceBonusModel) : DisplayableItem {
    override val layoutId: Int = R.layout.item_bonus

    override fun bind(view: View) {
        view.itemBonusTitle.text = item.title
        view.itemBonusValue.text = item.value.centsWithSymbol

        // The expiry seconds are formatted as a dotted date and inserted into
        // balance_bonus_gift_expires; because of the safe call on resources, a missing result
        // leaves the text null.
        val expirationDate =
            view.resources?.getString(
                R.string.balance_bonus_gift_expires,
                item.expirationLabel.formatSecondsToDateWithDots()
            )

        view.itemBonusExpirationDate.text = expirationDate

    }

    override fun isSameItem(other: DisplayableItem): Boolean {
        // Identity uses full model equality, so any changed field makes the adapter treat the row
        // as a new item rather than an updated one.
        return other is BonusGiftDisplayableItem && item == other.item
    }

    override fun isSameContent(other: DisplayableItem): Boolean {
        return other is BonusGiftDisplayableItem && item == other.item
    }

}
