/*
 * Renders one discover content entry as a list row and reports taps through one callback, tagged
 * with a click type. A full bind fills the image, the texts, a horizontal nested list of discount
 * badges, the favourite view and the ticket button, and hides each part whose data is absent. A
 * partial bind refreshes only the favourite view. The diff methods choose between the two: when
 * old and new content differ only in the favourite flag, a payload sends the update down the
 * partial path.
 */
package com.selsalix.menupay.function.discover.main.items

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.selsalix.menupay.R
import com.selsalix.menupay.api.model.DiscoverContentItem
import com.selsalix.menupay.api.model.DiscoverSectionsDisplayType
import com.selsalix.menupay.utils.adapter.DelegateAdapter
import com.selsalix.menupay.utils.adapter.DisplayableItem
import com.selsalix.menupay.utils.extensions.getPx
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.onClickIfVisible
import com.selsalix.menupay.utils.extensions.simpleLoad
import com.selsalix.menupay.views.OverlapDecoration
import kotlinx.android.synthetic.main.item_discover.view.*

data class DiscoverItem(
    private var content: DiscoverContentItem,
    private val displayType: DiscoverSectionsDisplayType,
    private val clickCallback: (DiscoverContentItem, DiscoverItemClickType) -> Unit
) : DisplayableItem {
    override val layoutId: Int
        get() = R.layout.item_discover

    @Suppress("DEPRECATION")
    override fun bind(view: View) {
        view.discoverItemImage.layoutParams.width = getPx(displayType.itemWidthDp).toInt()
        // Rows are reused, so the default drawable is set explicitly when there is no URL;
        // otherwise an image from an earlier row could stay visible.
        if (content.imageUrl != null) {
            view.discoverItemImage.simpleLoad(content.imageUrl, R.drawable.discover_item_default)
        } else {
            view.discoverItemImage.setImageDrawable(
                ContextCompat.getDrawable(
                    view.context,
                    R.drawable.discover_item_default
                )
            )
        }
        view.discoverItemDiscountWatermark.visibility =
            if (content.hasTakeout) View.VISIBLE else View.GONE
        view.discoverItemHeadline.text = content.title
        view.discoverItemDescription.text = content.description

        // The badge list is shown only when the discount list is non-null and non-empty, and it is
        // rebuilt with a fresh adapter on each full bind.
        with(view.discoverItemPercentageView_recyclerView) {
            visibility = if (!content.discount.isNullOrEmpty()) View.VISIBLE else View.GONE
            content.takeIf { !it.discount.isNullOrEmpty() }?.let {
                val adapter = DelegateAdapter()
                // At most one decoration is kept. Removing the old one before adding a new one
                // stops overlap decorations from piling up each time a recycled row is rebound.
                if (itemDecorationCount > 0)
                    removeItemDecorationAt(0)
                addItemDecoration(OverlapDecoration())
                layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
                this.adapter = adapter
                adapter.updateItems(
                    it.discount.orEmpty().map { discountItem ->
                        DiscoverRestaurantDiscountItem(discountItem) {
                            // Every badge reports the parent content with DiscountClick, not the
                            // individual discount that was tapped.
                            clickCallback(content, DiscoverItemClickType.DiscountClick)
                        }
                    }
                )
            }
        }

        // A null favourite hides the view. True or false shows it in that state.
        view.discoverItemFavoriteView.visibility =
            if (content.favorite != null) View.VISIBLE else View.GONE
        content.favorite?.let {
            view.discoverItemFavoriteView.isFavorite = it
        }
        view.discoverItemTicketButton.visibility =
            if (content.ticketPrice != null) View.VISIBLE else View.GONE
        content.ticketPrice?.let {
            // For example, an amount that renders as 12 with the symbol € gives "12 € " followed
            // by the localized ticket_cell_price text.
            view.discoverItemTicketButton.text =
                "${it.amountWithoutDecimals} ${it.currency.symbol} ${view.context.getString(R.string.ticket_cell_price)}"
        }

        // Listeners are re-attached on each bind, so a recycled view calls back with this item's
        // content rather than a previous item's.
        bindClicks(view)
    }

    private fun bindClicks(view: View) {
        view.discoverItemFavoriteView.onClickIfVisible {
            clickCallback(content, DiscoverItemClickType.FavouriteClick)
        }
        // The ticket button and the whole row both report ContentClick, so they lead to the same
        // action.
        view.discoverItemTicketButton.onClick {
            clickCallback(content, DiscoverItemClickType.ContentClick)
        }
        view.onClick {
            clickCallback(content, DiscoverItemClickType.ContentClick)
        }
    }

    // Payload entries that are not ItemUpdate are ignored. The favourite change is animated rather
    // than set directly.
    override fun bindPartially(view: View, payload: List<Any>) {
        payload.forEach {
            if (it is ItemUpdate) {
                when (it) {
                    ItemUpdate.FavouriteChanged -> {
                        view.discoverItemFavoriteView.visibility =
                            if (content.favorite != null) View.VISIBLE else View.GONE
                        content.favorite?.let { favorite ->
                            view.discoverItemFavoriteView.animateFavoriteChange(favorite)
                        }
                    }
                }
            }
        }
        // Clicks are rebound so that taps carry this new item's content, including its updated
        // favourite value.
        bindClicks(view)
    }

    // The cast throws if newItem is a different item type.
    override fun getChangePayload(newItem: DisplayableItem): Any? {
        newItem as DiscoverItem

        // Items that differ only in the favourite flag get a partial rebind
        return if (content == newItem.content.copy(favorite = content.favorite)) {
            // Copying the new content with the old favourite value cancels out any favourite
            // difference. If everything then matches, only the favourite changed. For example,
            // contents that differ only in favourite (false vs true) yield FavouriteChanged, while
            // a changed title yields null.
            ItemUpdate.FavouriteChanged
        } else
            null
    }

    // Identity ignores favourite, discount and ticket price. Changes to those count as the same
    // item with changed content.
    override fun isSameItem(other: DisplayableItem): Boolean =
        other is DiscoverItem &&
                other.content.navigateTo == content.navigateTo &&
                other.content.type == content.type &&
                other.content.title == content.title &&
                other.content.description == content.description &&
                other.content.imageUrl == content.imageUrl

    // Relies on the data class equality of the content, so any field difference triggers a rebind.
    override fun isSameContent(other: DisplayableItem): Boolean =
        other is DiscoverItem &&
                other.content == content

    // Marker passed from getChangePayload to bindPartially.
    private enum class ItemUpdate {
        FavouriteChanged
    }
}
