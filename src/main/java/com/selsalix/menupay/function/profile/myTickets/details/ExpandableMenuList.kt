/*
 * A collapsible section view that inflates its own layout and attaches a vertical list backed by a
 * delegate adapter in init, so it is ready before any update. toggleExpand flips a private flag
 * that drives the arrow's rotation and the list's visibility. updateList sets the header text and
 * replaces the rows, and it leaves the expanded state unchanged.
 */
package com.selsalix.menupay.function.profile.myTickets.details

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsalix.menupay.R
import com.selsalix.menupay.api.model.ClaimedTicketDetailed
import com.selsalix.menupay.utils.adapter.DelegateAdapter

class ExpandableMenuList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Starts false, so the first toggleExpand call expands the section.
     */
    private var isExpanded: Boolean = false

    private val adapter = DelegateAdapter()

    init {
        inflate(context, R.layout.view_expandable_menu_list, this)
        findViewById<RecyclerView>(R.id.listMenuExpandedMenuList).run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ExpandableMenuList.adapter
        }
    }

    fun toggleExpand() {
        isExpanded = !isExpanded
        // Animates from the arrow's current angle to 180 degrees when expanded and back to 0 when
        // collapsed.
        findViewById<ImageView>(R.id.listMenuArrow).animate()
            .rotation(if (isExpanded) 180f else 0f)
            .start()
        findViewById<RecyclerView>(R.id.listMenuExpandedMenuList).apply {
            visibility = if (isExpanded) VISIBLE else GONE
        }
        if (isExpanded) {
            // Focus moves to the list only on expand; collapsing leaves focus where it is.
            findViewById<RecyclerView>(R.id.listMenuExpandedMenuList).requestFocus()
        }
    }

    /**
     * menuTitle is a string resource id, which setText(Int) resolves. The list replaces all
     * current rows, with each item wrapped in an ExpandableMenuItem.
     */
    fun updateList(menuTitle: Int, list: List<ClaimedTicketDetailed.TicketMenuItem>) {
        findViewById<TextView>(R.id.listMenuTitle).apply {
            setText(menuTitle)
        }
        adapter.updateItems(list.map { ExpandableMenuItem(it) })
    }

}
