/*
 * List row that shows a loading indicator, with a flag that tells the first load apart from later
 * ones.
 */
package com.selsalix.menupay.views

import com.selsalix.menupay.R
import com.selsalix.menupay.utils.adapter.DisplayableItem

class LoadingDisplayableItem(val initialLoading: Boolean = false) : DisplayableItem {
    override val layoutId: Int = R.layout.item_loading
    /**
     * Two loading rows match only when their flags are equal, so an initial loader and a later
     * loader are different items.
     */
    override fun isSameItem(other: DisplayableItem): Boolean =
        other is LoadingDisplayableItem && other.initialLoading == initialLoading

    override fun isSameContent(other: DisplayableItem): Boolean = isSameItem(other)
}
