/*
 * Shows one discount badge inside a discover row's nested list. The discount type is mapped to a
 * percentage style, the value is shown with a percent sign, and a tap runs the supplied callback.
 */
package com.selsalix.menupay.function.discover.main.items

import android.view.View
import com.selsalix.menupay.R
import com.selsalix.menupay.api.model.DiscoverContentDiscount
import com.selsalix.menupay.utils.adapter.DisplayableItem
import com.selsalix.menupay.utils.extensions.onClick
import kotlinx.android.synthetic.main.item_discount_restaurant.view.*

class DiscoverRestaurantDiscountItem(
    private val discount: DiscoverContentDiscount,
    private val discountClick: () -> Unit
) : DisplayableItem {

    override val layoutId: Int
        get() = R.layout.item_discount_restaurant

    // Any two badges count as the same item. Only isSameContent, which compares discount equality,
    // decides whether a badge is rebound.
    override fun isSameItem(other: DisplayableItem): Boolean =
        other is DiscoverRestaurantDiscountItem

    override fun isSameContent(other: DisplayableItem): Boolean =
        other is DiscoverRestaurantDiscountItem && other.discount == discount

    override fun bind(view: View) {
        view.discountItemPercentageView.type = discount.type.toPercentageType()
        // For example, a value of 15 shows "15%".
        view.discountItemPercentageView.percentageText = "${discount.value}%"
        view.onClick { discountClick() }
    }
}
