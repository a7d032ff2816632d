/*
 * Wraps one claimed ticket as a list row. Identity is the ticket id, and content equality compares
 * the whole ticket by equals. bind fills the row's texts and image from the ticket and sends taps
 * to the callback with that ticket.
 */
package com.selsalix.menupay.function.profile.myTickets

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.selsalix.menupay.R
import com.selsalix.menupay.api.model.ClaimedTicketListItem
import com.selsalix.menupay.utils.adapter.DisplayableItem
import com.selsalix.menupay.utils.extensions.formatSecondsToFullDate
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.simpleLoad
import kotlinx.android.synthetic.main.item_my_ticket.view.*

class MyTicketItem (
    val itemClaimedList: ClaimedTicketListItem,
    val onClick: (ClaimedTicketListItem) -> Unit
): DisplayableItem{

    override val layoutId = R.layout.item_my_ticket

    // Two rows with the same id count as the same item even when other fields differ, and
    // isSameContent then compares every field.
    override fun isSameItem(other: DisplayableItem) = other is MyTicketItem && other.itemClaimedList.id == this.itemClaimedList.id

    override fun isSameContent(other: DisplayableItem) = other is MyTicketItem && other.itemClaimedList == this.itemClaimedList

    override fun bind(view: View) {
        super.bind(view)

        val persons: TextView = view.myTicketPersonsText as TextView
        val numberOfMeals = itemClaimedList.numberOfMeals
        // Only a count of exactly 1 shows the singular string alone. Any other count, including 0,
        // puts the number before the plural string, so 3 gives "3 " followed by the plural text.
        persons.text = if (numberOfMeals == 1) {
            view.resources.getString(R.string.my_tickets_person)
        } else {
            "$numberOfMeals ${view.resources.getString(R.string.my_tickets_persons)}"
        }

        val restaurantName: TextView = view.myTicketRestaurantName as TextView
        restaurantName.text = itemClaimedList.title

        val orderNumber: TextView = view.myTicketOrderNo as TextView
        orderNumber.text = "${view.context.getString(R.string.my_tickets_order_number)} ${itemClaimedList.orderNr}"

        val timeStamp: TextView = view.myTicketClockText as TextView
        // The timestamp is read as seconds by the formatting extension.
        timeStamp.text =  itemClaimedList.dinnerTimestamp.formatSecondsToFullDate()

        val restaurantImage: ImageView = view.myTicketImage as ImageView
        restaurantImage.simpleLoad(itemClaimedList.imageUrl)

        // The listener is set again on each bind and captures this row's ticket.
        view.onClick {
            onClick(itemClaimedList)
        }
    }
}
