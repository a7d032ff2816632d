/*
 * Placeholder row shown when a search finds nothing. It holds no data, so any two instances count
 * as the same item with the same content.
 */
package com.selsalix.menupay.function.discover.search

import com.selsalix.menupay.R
import com.selsalix.menupay.utils.adapter.DisplayableItem

class SearchNoResultsItem : DisplayableItem {

    override val layoutId: Int
        get() = R.layout.item_search_no_results

    override fun isSameItem(other: DisplayableItem): Boolean =
            other is SearchNoResultsItem

    override fun isSameContent(other: DisplayableItem): Boolean =
            isSameItem(other)
}
