/*
 * A list row that shows one discover section as a header, an optional image and a horizontal
 * nested list, and reports every tap and end-of-list signal through one callback. Row identity is
 * the section id, and content compares section, items and loading state. getChangePayload picks
 * one update, so bindPartially can refresh only the nested list instead of rebuilding it. Attach
 * subscribes to the nested adapter's end signal, and detach disposes of that subscription.
 */
package com.selsalix.menupay.function.discover.main.items

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selsalix.menupay.R
import com.selsalix.menupay.api.model.DiscoverContentItem
import com.selsalix.menupay.api.model.DiscoverSectionsCategoryType
import com.selsalix.menupay.api.model.DiscoverSectionsDisplayType
import com.selsalix.menupay.api.model.DiscoverSectionsResponseItem
import com.selsalix.menupay.utils.adapter.DelegateAdapter
import com.selsalix.menupay.utils.adapter.DisplayableItem
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.simpleLoad

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.item_discover_group.view.*

data class DiscoverSectionItem(
    private val section: DiscoverSectionsResponseItem,
    private var items: List<DiscoverContentItem>? = null,
    private val isLoading: Boolean,
    private val callback: (DiscoverSectionsResponseItem, DiscoverSectionCallbackType) -> Unit
) : DisplayableItem {

    // Set on attach and disposed on detach; it lives on this row object, not on the view.
    private var reachedBottomDisposable: Disposable? = null

    override val layoutId: Int = R.layout.item_discover_group

    // Only the id counts, so a changed title or item list is treated as the same row updated in
    // place.
    override fun isSameItem(other: DisplayableItem): Boolean =
        other is DiscoverSectionItem && other.section.id == section.id

    // The callback is left out, so a new lambda alone never counts as a content change.
    override fun isSameContent(other: DisplayableItem): Boolean {
        return if (other is DiscoverSectionItem) {
            other.section == section
                    && other.items == items
                    && other.isLoading == isLoading
        } else false
    }

    override fun bind(view: View) {
        // The placeholder shows only while items are null and there is no image; an empty but
        // non-null list hides it.
        view.discoverGroupContentPlaceholder.visibility =
            if (items == null && section.imageUrl == null) View.VISIBLE else View.GONE
        view.discoverGroupTitle.text = section.title
        view.discoverGroupSubtitle.text = section.description
        // A fresh layout manager and adapter on every full bind keep a recycled view from holding
        // the previous section's nested rows.
        view.discoverGroupRecyclerView.layoutManager = LinearLayoutManager(
            view.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        view.discoverGroupRecyclerView.adapter = DelegateAdapter()
        view.discoverGroupRecyclerView.itemAnimator = null
        view.discoverGroupViewAllButton.visibility =
            if (section.categoryType != DiscoverSectionsCategoryType.noSubContent) View.VISIBLE
            else View.GONE
        // Other categories get empty text; for noSubContent the button is also hidden above.
        view.discoverGroupViewAllButton.text = when (section.categoryType) {
            DiscoverSectionsCategoryType.ticketsList,
            DiscoverSectionsCategoryType.restaurantsList -> view.resources.getString(R.string.discover_view_all)
            DiscoverSectionsCategoryType.eventServices,
            DiscoverSectionsCategoryType.giftCards -> view.resources.getString(R.string.balance_readMore)
            else -> ""
        }
        // Restaurant lists hide the image even when imageUrl is set, though it is still loaded
        // into the hidden view below.
        if (section.categoryType == DiscoverSectionsCategoryType.restaurantsList) {
            view.discoverGroupImageView.visibility = View.GONE
        } else {
            view.discoverGroupImageView.visibility = if (section.imageUrl != null) View.VISIBLE else View.GONE
        }
        section.imageUrl?.let {
            view.discoverGroupImageView.simpleLoad(it)
        }
        // With items null, the new adapter stays empty.
        if (items != null) {
            updateItems(view.discoverGroupRecyclerView.adapter)
        }
        bindClicks(view)
    }

    private fun bindClicks(view: View) {
        view.discoverGroupViewAllButton.onClick {
            callback(section, DiscoverSectionCallbackType.SectionClick)
        }
        // Otherwise the listener and clickability are cleared, because a recycled view may still
        // carry them from a single-item section.
        if (section.displayType == DiscoverSectionsDisplayType.singleItem) {
            view.onClick {
                callback(section, DiscoverSectionCallbackType.SectionClick)
            }
        } else {
            view.setOnClickListener(null)
            view.isClickable = false
        }
    }

    // Payloads that are not SectionUpdate are skipped, and the existing adapter is reused.
    override fun bindPartially(view: View, payload: List<Any>) {
        payload.forEach {
            (it as? SectionUpdate)?.let {
                when (it) {
                    SectionUpdate.ItemsChanged -> {
                        view.discoverGroupContentPlaceholder.visibility =
                            if (items == null && section.imageUrl == null) View.VISIBLE else View.GONE
                        updateItems(view.discoverGroupRecyclerView.adapter)
                    }
                    SectionUpdate.LoadingStatusChanged -> {
                        // While loading, a loading row follows the mapped items, so 3 items give 4
                        // rows; when loading ends, the plain list replaces them.
                        if (isLoading) {
                            updateItems(
                                view.discoverGroupRecyclerView.adapter,
                                mapItems() + DiscoverLoadingItem()
                            )
                        } else {
                            updateItems(view.discoverGroupRecyclerView.adapter)
                        }
                    }
                }
            }
        }
        // Rebinding makes the listeners call this item's callback and section, not those of the
        // item bound earlier.
        bindClicks(view)
    }

    // The cast relies on bind having set a DelegateAdapter. Only an emitted DiscoverItem raises
    // EndReached; other emissions are ignored.
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val recycler = holder.itemView.discoverGroupRecyclerView
        val delegateAdapter = recycler.adapter as DelegateAdapter
        reachedBottomDisposable = delegateAdapter.listReachedEnd.subscribe {
            if (it is DiscoverItem) {
                callback(section, DiscoverSectionCallbackType.EndReached)
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // After disposal, a detached row no longer reports the end being reached.
        reachedBottomDisposable?.dispose()
    }

    // Without newItems, the list is rebuilt from items. A null adapter, or one of another type,
    // makes this do nothing.
    private fun updateItems(adapter: RecyclerView.Adapter<*>?, newItems: List<DisplayableItem>? = null) {
        (adapter as? DelegateAdapter)?.updateItems(newItems ?: mapItems())
    }

    // Null items give an empty list, and each DiscoverItem gets handleClick so its taps carry this
    // section.
    private fun mapItems(): List<DisplayableItem> =
        items.orEmpty().map { DiscoverItem(it, section.displayType, ::handleClick) }

    // This throws if newItem is another type. Items win: if both items and isLoading changed, only
    // ItemsChanged is returned, and that branch redraws without the loading row.
    override fun getChangePayload(newItem: DisplayableItem): Any? {
        val newDiscoverSection = newItem as DiscoverSectionItem
        return when {
            items != newDiscoverSection.items -> SectionUpdate.ItemsChanged
            isLoading != newDiscoverSection.isLoading -> SectionUpdate.LoadingStatusChanged
            else -> null
        }
    }

    private fun handleClick(itemContent: DiscoverContentItem, clickType: DiscoverItemClickType) {
        callback(section, DiscoverSectionCallbackType.ItemClick(itemContent, clickType))
    }

    private enum class SectionUpdate {
        ItemsChanged,
        LoadingStatusChanged
    }
}
