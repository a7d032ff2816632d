/*
 * Shows one discount as a percentage bubble in a list. bind converts the discount's type with
 * toPercentageType, passes it and the value to the percentage view, and makes a tap anywhere on
 * the bubble call discountClick. That callback takes no arguments, so the caller decides what the
 * tap means.
 */
package com.selsalix.menupay.function.discover.search

import android.view.View

import com.selsalix.menupay.R
import com.selsalix.menupay.api.model.Discount
import com.selsalix.menupay.utils.adapter.DisplayableItem
import com.selsalix.menupay.utils.extensions.onClick
import kotlinx.android.synthetic.main.item_search_discount_bubble.view.*

class SearchDiscountItem(val item: Discount, private val discountClick: () -> Unit) : DisplayableItem {

    override val layoutId: Int
        get() = R.layout.item_search_discount_bubble

    override fun bind(view: View) {
        view.searchResultPercentageView.type = item.type.toPercentageType()
        view.searchResultPercentageView.percentage = item.value

        view.onClick {
            discountClick()
        }
    }

    // Identity and content both compare the whole discount, so a change to any field counts as a
    // new item.
    override fun isSameItem(other: DisplayableItem): Boolean =
            other is SearchDiscountItem && item == other.item

    override fun isSameContent(other: DisplayableItem): Boolean =
            other is SearchDiscountItem && item == other.item
}
