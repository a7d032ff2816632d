/*
 * Renders one restaurant row in the pay list and routes its taps. bind fills the picture, title,
 * address and distance. It then gives the row a new DelegateAdapter with a horizontal list of
 * RestaurantDiscountItem bubbles, one per discount, all sharing the discount-info callback. A tap
 * on the row itself passes the restaurant to the pay callback.
 */
package com.selsalix.menupay.function.pay

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selsalix.menupay.R
import com.selsalix.menupay.api.model.Restaurant
import com.selsalix.menupay.utils.adapter.DelegateAdapter
import com.selsalix.menupay.utils.adapter.DisplayableItem
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.simpleLoad
import kotlinx.android.synthetic.main.item_pay_restaurant.view.*

class PayRestaurantListDisplayableItem(
    private val item: Restaurant,
    private val payClickCallback: (Restaurant) -> Unit,
    private val discountInfoClickCallback: () -> Unit
) : DisplayableItem {

    override val layoutId: Int = R.layout.item_pay_restaurant

    // Rows match on restaurant id alone, so a restaurant whose other fields changed is treated as
    // the same row with new content.
    override fun isSameItem(other: DisplayableItem): Boolean =
        other is PayRestaurantListDisplayableItem && item.id == other.item.id

    // Content is compared with == on the whole Restaurant, so any differing field makes the row
    // rebind.
    override fun isSameContent(other: DisplayableItem): Boolean =
        other is PayRestaurantListDisplayableItem && item == other.item

    override fun bind(view: View) {
        val adapter = DelegateAdapter()
        view.itemPayRestaurantPicture.simpleLoad(item.imageUrl, R.drawable.discover_item_default)
        view.itemPayRestaurantTitle.text = item.title
        // An address of street "Main St", zip "1000", city "Town" shows as "Main St, 1000 Town"; a
        // null address shows the no-address string instead.
        view.itemPayRestaurantAddress.text =
            item.address?.let { "${it.street}, ${it.zip} ${it.city}" } ?: view?.resources?.getString(
                R.string.pay_restaurants_no_address
            )

        if (item.distance != null) {
            view.itemPayRestaurantDistance.text = item.distance
            view.itemPayRestaurantDistance.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so a missing distance leaves no empty gap in the row.
            view.itemPayRestaurantDistance.visibility = View.GONE
        }
        view.itemPayRestaurantDiscountList.adapter = adapter
        view.itemPayRestaurantDiscountList.layoutManager =
            LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)

        // Tapping a discount bubble opens the discount info
        val items = item.discount.map { RestaurantDiscountItem(it) { discountInfoClickCallback() } }
        // An empty discount list leaves the bubble row with no items.
        adapter.updateItems(items)

        bindClicks(view)
    }

    private fun bindClicks(view: View) {
        view.onClick {
            payClickCallback(item)
        }
    }
}
