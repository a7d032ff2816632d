/*
 * Events a discover section sends its owner: an inner item tap with its click type, a section tap,
 * or the list end being reached.
 */
package com.selsalix.menupay.function.discover.main.items

import com.selsalix.menupay.api.model.DiscoverContentItem

sealed class DiscoverSectionCallbackType {
    class ItemClick(val itemContent: DiscoverContentItem, val clickType: DiscoverItemClickType) :
        DiscoverSectionCallbackType()

    object SectionClick : DiscoverSectionCallbackType()
    object EndReached : DiscoverSectionCallbackType()
}
