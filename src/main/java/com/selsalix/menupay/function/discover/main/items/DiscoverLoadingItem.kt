/*
 * Placeholder row shown while discover content loads. Any two instances count as the same item
 * with the same content, so diffing treats them as unchanged.
 */
package com.selsalix.menupay.function.discover.main.items

import com.selsalix.menupay.R
import com.selsalix.menupay.utils.adapter.DisplayableItem

class DiscoverLoadingItem : DisplayableItem {
    override val layoutId: Int
        get() = R.layout.item_discover_loading

    override fun isSameItem(other: DisplayableItem): Boolean =
        other is DiscoverLoadingItem

    override fun isSameContent(other: DisplayableItem): Boolean =
        isSameItem(other)
}
