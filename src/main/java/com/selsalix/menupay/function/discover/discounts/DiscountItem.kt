/*
 * Adapts one DiscountPopupDot into a row for DelegateAdapter. For diffing, every DiscountItem
 * counts as the same kind of item, and two items hold the same content when their dots are equal.
 * bind fills the item_discount layout with the dot's description, its mapped percentage type and
 * its percentage text.
 */
package com.selsalix.menupay.function.discover.discounts

import android.view.View
import android.widget.TextView
import com.selsalix.menupay.R
import com.selsalix.menupay.function.discover.discounts.model.DiscountPopupDot
import com.selsalix.menupay.function.discover.views.PercentageView
import com.selsalix.menupay.utils.adapter.DisplayableItem

class DiscountItem(private val discount: DiscountPopupDot) : DisplayableItem
{
    override val layoutId: Int = R.layout.item_discount

    override fun isSameItem(other: DisplayableItem): Boolean = other is DiscountItem

    override fun isSameContent(other: DisplayableItem): Boolean = other is DiscountItem && other.discount == discount

    override fun bind(view: View)
    {
        view.findViewById<TextView>(R.id.discountItemTextView).text = discount.description
        view.findViewById<PercentageView>(R.id.discountItemPercentageView).type = discount.type.toPercentageType()
        view.findViewById<PercentageView>(R.id.discountItemPercentageView).percentageText = discount.percentage
    }
}
