/*
 * Renders one selectable gift amount in a list, showing the amount next to the currency symbol and
 * calling back with it on click. Opacity shows selection: full when selected, 0.3 otherwise. Items
 * count as the same when their amounts match, and as unchanged when selection also matches. When
 * only selection flips, the change payload makes bindPartially fade the alpha over 200 ms instead
 * of rebinding the whole view.
 */
package com.selsalix.menupay.function.discover.giftCards.buyGift

import android.view.View
import com.github.florent37.viewanimator.ViewAnimator
import com.selsalix.menupay.R
import com.selsalix.menupay.function.balance.model.MenuCardCurrency
import com.selsalix.menupay.utils.adapter.DisplayableItem
import com.selsalix.menupay.utils.extensions.centsToAmount
import com.selsalix.menupay.utils.extensions.onClick
import kotlinx.android.synthetic.main.item_gift_amount.view.*

data class GiftAmountItem(
    private val amount: Int,
    private val currency: MenuCardCurrency,
    private val isItemSelected : Boolean,
    private val callback: (Int)->Unit
) : DisplayableItem {
    override val layoutId = R.layout.item_gift_amount

    override fun isSameItem(other: DisplayableItem) = other is GiftAmountItem && other.amount == amount

    override fun isSameContent(other: DisplayableItem) =
        other is GiftAmountItem && other.amount == amount && other.isItemSelected == isItemSelected

    override fun bind(view: View) {
        view.giftAmount.text = amount.centsToAmount(0)
        view.giftCurrency.text = currency.symbol

        // Dim the item unless it is selected
        view.alpha = if (isItemSelected) 1f else .3f

        view.onClick{
            // Call callback with selected item amount
            callback.invoke(amount)
        }
    }

    override fun bindPartially(view: View, payload: List<Any>) {
        payload.forEach {
            when (it) {
                ItemUpdate.IS_ITEM_SELECTED_CHANGED -> {
                    // Animate the alpha to the new selection state
                    val newAlpha = if (isItemSelected) 1f else .3f
                    // The fade starts from the view's current alpha, so an interrupted fade
                    // carries on from where it stopped.
                    ViewAnimator.animate(view)
                        .alpha(view.alpha, newAlpha)
                        .duration(200)
                        .start()
                }
            }
        }
    }

    // The selection payload is returned only for the same amount with a flipped selection; any
    // other difference returns null and asks for a full bind.
    override fun getChangePayload(newItem: DisplayableItem): Any? {
        return if ((newItem as GiftAmountItem).amount == amount &&
            isItemSelected != newItem.isItemSelected) ItemUpdate.IS_ITEM_SELECTED_CHANGED
        else null
    }

    private enum class ItemUpdate {
        IS_ITEM_SELECTED_CHANGED
    }
}
