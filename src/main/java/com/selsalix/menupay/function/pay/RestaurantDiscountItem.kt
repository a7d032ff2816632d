/*
 * Renders one discount as a bubble showing its type and its value as a percentage, and runs the
 * given callback when the bubble is tapped.
 */
package com.selsalix.menupay.function.pay

import android.view.View

import com.selsalix.menupay.R
import com.selsalix.menupay.api.model.Discount
import com.selsalix.menupay.utils.adapter.DisplayableItem
import com.selsalix.menupay.utils.extensions.onClick
import kotlinx.android.synthetic.main.item_discount_bubble.view.*

class RestaurantDiscountItem(
    val item: Discount,
    private val discountClick: () -> Unit
) : DisplayableItem {
    override val layoutId: Int = R.layout.item_discount_bubble

    // Identity uses full Discount equality, so a discount with any changed field counts as a new
    // item rather than an update.
    override fun isSameItem(other: DisplayableItem): Boolean =
        other is RestaurantDiscountItem && item == other.item

    override fun isSameContent(other: DisplayableItem): Boolean =
        other is RestaurantDiscountItem && item == other.item

    override fun bind(view: View) {
        view.itemPayRestaurantDiscountType.type = item.type.toPercentageType()
        // A value of 15 is shown as "15%".
        view.itemPayRestaurantDiscount.text = "${item.value}%"

        view.onClick { discountClick() }
    }
}
