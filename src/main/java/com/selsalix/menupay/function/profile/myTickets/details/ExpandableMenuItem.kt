/*
 * Wraps one ticket menu item as a list row for the delegate adapter and writes its title and
 * description into the row's two text views.
 */
package com.selsalix.menupay.function.profile.myTickets.details

import android.view.View
import android.widget.TextView
import com.selsalix.menupay.R
import com.selsalix.menupay.api.model.ClaimedTicketDetailed
import com.selsalix.menupay.utils.adapter.DisplayableItem

class ExpandableMenuItem(
    val item: ClaimedTicketDetailed.TicketMenuItem
): DisplayableItem {
    override val layoutId: Int = R.layout.item_expandable_menu_item

    override fun isSameItem(other: DisplayableItem): Boolean {
        // Both identity and content compare the wrapped item with ==, so a row counts as the same,
        // and unchanged, only when its item is equal.
        return (other as? ExpandableMenuItem)?.item == item
    }

    override fun isSameContent(other: DisplayableItem): Boolean {
        return (other as? ExpandableMenuItem)?.item == item
    }

    override fun bind(view: View) {
        // Lets the base implementation handle the view before the texts are set.
        super.bind(view)
        with(view) {
            findViewById<TextView>(R.id.expandableListItemTitle).apply {
                text = item.title
            }
            findViewById<TextView>(R.id.expandableListItemDescription).apply {
                text = item.description
            }
        }
    }
}
