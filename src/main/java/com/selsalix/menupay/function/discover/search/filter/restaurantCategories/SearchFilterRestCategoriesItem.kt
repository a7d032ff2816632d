/*
 * One checkable list row for a restaurant category. It shows the title and the selected flag, and
 * a click anywhere on the row runs the supplied callback.
 */
package com.selsalix.menupay.function.discover.search.filter.restaurantCategories

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.selsalix.menupay.R
import com.selsalix.menupay.api.model.RestaurantCategories
import com.selsalix.menupay.utils.adapter.DisplayableItem
import com.selsalix.menupay.utils.extensions.onClick

class SearchFilterRestCategoriesItem(
    val item: RestaurantCategories.Category,
    var selected: Boolean = false,
    val clickCallback: () -> Unit
) : DisplayableItem {

    override val layoutId: Int = R.layout.item_general_check

    /**
     * Any two category rows count as the same item, so diffing depends on isSameContent comparing
     * the category and its selected flag.
     */
    override fun isSameItem(other: DisplayableItem): Boolean {
        return other is SearchFilterRestCategoriesItem
    }

    override fun isSameContent(other: DisplayableItem): Boolean {
        return other is SearchFilterRestCategoriesItem
                && other.item == item
                && other.selected == selected
    }

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.itemNameTextView).text = item.title
        view.findViewById<CheckBox>(R.id.itemCheckbox).isChecked = selected
        // The checkbox is not toggled locally. The controller's callback changes state, and the
        // rebuilt rows redraw it.
        view.onClick {
            clickCallback()
        }
    }
}
