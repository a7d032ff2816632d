/*
 * Binds one restaurant as a search result row: image, title, type, a horizontal list of
 * SearchDiscountItem bubbles, the favourite state, a three-step price indicator and the distance.
 * Taps on the row, on a discount bubble or on the favourite view all go to clickCallback with the
 * restaurant and a SearchItemClickType. getChangePayload returns a private ItemUpdate marker when
 * only the favourite flag differs, and bindPartially then animates just the favourite view instead
 * of doing a full bind. isSameItem matches rows by restaurant id, and isSameContent by full
 * equality.
 */
package com.selsalix.menupay.function.discover.search

import android.view.View

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.selsalix.menupay.R
import com.selsalix.menupay.api.model.PriceRange
import com.selsalix.menupay.api.model.Restaurant
import com.selsalix.menupay.utils.adapter.DelegateAdapter
import com.selsalix.menupay.utils.adapter.DisplayableItem
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.simpleLoad
import com.selsalix.menupay.views.OverlapDecoration
import kotlinx.android.synthetic.main.item_search_result.view.*

class SearchResultItem(
    private val content: Restaurant,
    private val clickCallback: (Restaurant, SearchItemClickType) -> Unit
) : DisplayableItem {

    override val layoutId: Int
        get() = R.layout.item_search_result

    override fun bind(view: View) {

        // Each full bind creates a fresh inner adapter, so discounts from a recycled row's
        // previous restaurant are never carried over.
        val innerAdapter = DelegateAdapter()

        view.searchResultImage.simpleLoad(content.imageUrl)
        view.searchResultHeadline.text = content.title
        view.searchResultType.text = content.restaurantType
        view.searchResultDiscountList.adapter = innerAdapter
        view.searchResultDiscountList.layoutManager =
            LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)

        // bind can run many times on a recycled view. Dropping the earlier decoration keeps it
        // from stacking an extra overlap offset on each bind.
        if (view.searchResultDiscountList.itemDecorationCount > 0) {
            view.searchResultDiscountList.removeItemDecorationAt(0)
        }
        view.searchResultDiscountList.addItemDecoration(OverlapDecoration())

        if (content.discount.isNotEmpty()) {
            view.searchResultDiscountList.isVisible = true
            // Every bubble reports the restaurant with DiscountClick, not which discount was
            // tapped.
            innerAdapter.updateItems(content.discount.map { discount ->
                SearchDiscountItem(discount) {
                    clickCallback(content, SearchItemClickType.DiscountClick)
                }
            })
        } else {
            view.searchResultDiscountList.isVisible = false
        }
        view.searchResultFavoriteView.isFavorite = content.favorite

        view.searchResultFavoriteView.onClick {
            view.searchResultFavoriteView.animateFavoriteChange(!view.searchResultFavoriteView.isFavorite)
        }

        // A null price range, or one without a title, hides the dollar row.
        view.searchResultDollars.isVisible = content.priceRange?.title != null

        // Highlights as many dollar signs as the tier: low lights one, medium two, high all three,
        // and the rest use inactiveText. Any other value, including null, changes no colour.
        when (content.priceRange) {
            PriceRange.low -> {
                view.resources?.getColor(R.color.textLight)
                    ?.let { view.searchResultLowPrice.setTextColor(it) }
                view.resources?.getColor(R.color.inactiveText)
                    ?.let { view.searchResultMidPrice.setTextColor(it) }
                view.resources?.getColor(R.color.inactiveText)
                    ?.let { view.searchResultHighPrice.setTextColor(it) }
            }
            PriceRange.medium -> {
                view.resources?.getColor(R.color.textLight)
                    ?.let { view.searchResultLowPrice.setTextColor(it) }
                view.resources?.getColor(R.color.textLight)
                    ?.let { view.searchResultMidPrice.setTextColor(it) }
                view.resources?.getColor(R.color.inactiveText)
                    ?.let { view.searchResultHighPrice.setTextColor(it) }
            }
            PriceRange.high -> {
                view.resources?.getColor(R.color.textLight)
                    ?.let { view.searchResultLowPrice.setTextColor(it) }
                view.resources?.getColor(R.color.textLight)
                    ?.let { view.searchResultMidPrice.setTextColor(it) }
                view.resources?.getColor(R.color.textLight)
                    ?.let { view.searchResultHighPrice.setTextColor(it) }
            }
            else -> {
            }
        }

        updateDistanceView(view)
        bindClicks(view)
    }

    private fun bindClicks(view: View) {
        view.searchResultFavoriteView.onClick {
            clickCallback(content, SearchItemClickType.FavouriteClick)
        }

        view.onClick {
            clickCallback(content, SearchItemClickType.ContentClick)
        }
    }

    // Payloads that are not ItemUpdate are skipped.
    override fun bindPartially(view: View, payload: List<Any>) {
        payload.forEach { p ->
            if (p !is ItemUpdate) {
                return@forEach
            }
            when (p) {
                ItemUpdate.FavouriteChanged -> {
                    view.searchResultFavoriteView.animateFavoriteChange(content.favorite)
                }
            }
        }

        // Clicks are set again so they report this item's content, not the content from the last
        // full bind.
        bindClicks(view)
    }

    private fun updateDistanceView(view: View) {
        // The text is cleared when distance is absent, so a recycled view never shows a stale
        // distance.
        view.searchResultDistanceText.isVisible = content.distance != null
        view.searchResultDistanceImage.isVisible = content.distance != null
        view.searchResultDistanceText.text = content.distance ?: ""
    }

    // Expects newItem to be a SearchResultItem, because the cast throws otherwise. Example: old
    // favorite=false, new favorite=true, all else equal, so copying the new item with
    // favorite=false matches the old one and the method returns FavouriteChanged. If the title
    // also changed, it returns null and the row gets a full bind.
    override fun getChangePayload(newItem: DisplayableItem): Any? {
        newItem as SearchResultItem
        // Partial update only when the favourite flag is the sole difference
        if (content != newItem.content && content == newItem.content.copy(favorite = content.favorite)) {
            return ItemUpdate.FavouriteChanged
        }
        return null
    }

    override fun isSameItem(other: DisplayableItem): Boolean =
        other is SearchResultItem && other.content.id == content.id

    override fun isSameContent(other: DisplayableItem): Boolean =
        other is SearchResultItem && other.content == content

    // Marker made by getChangePayload and read only by bindPartially.
    private enum class ItemUpdate {
        FavouriteChanged
    }
}
