/*
 * Shows one discover ticket as a list row, filling its title, description and image, showing a
 * price button only when the item has a ticket price, and passing the item to the onClick callback
 * from three tappable views.
 */
package com.selsalix.menupay.function.discover.main.tickets

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.selsalix.menupay.R
import com.selsalix.menupay.api.model.DiscoverContentItem
import com.selsalix.menupay.utils.adapter.DisplayableItem
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.simpleLoad

class TicketListItem(
    val item: DiscoverContentItem,
    val onClick : (DiscoverContentItem)->Unit
) : DisplayableItem {
    override val layoutId: Int = R.layout.item_ticket

    /**
     * Two rows are the same only when the other is a TicketListItem whose item equals this one;
     * the callback is not compared.
     */
    override fun isSameItem(other: DisplayableItem) =
        other is TicketListItem &&
                other.item == this.item

    /**
     * Content check reuses identity, so an equal item never counts as changed content.
     */
    override fun isSameContent(other: DisplayableItem) = isSameItem(other)

    override fun bind(view: View) {
        super.bind(view)
        val price = item.ticketPrice
        view.findViewById<TextView>(R.id.ticketName).text = item.title
        view.findViewById<TextView>(R.id.ticketDescription).text = item.description
        // Hidden when there is no price, and its text is then left unset.
        view.findViewById<Button>(R.id.ticketPriceButton).visibility =if(price!=null) View.VISIBLE else View.GONE
        val image = view.findViewById<ImageView>(R.id.ticketImage)
        image.simpleLoad(item.imageUrl)
        if(price!=null) view.findViewById<Button>(R.id.ticketPriceButton).apply {
            // Amount, currency symbol and the localized suffix, joined by single spaces.
            text = "${price.amountWithoutDecimals} ${price.currency.symbol} ${view.context.getString(R.string.ticket_cell_price)}"
        }

        // The image, price and read-more buttons all send the same item to one callback.
        view.findViewById<ImageView>(R.id.ticketImage).onClick {
            onClick(item)
        }
        view.findViewById<Button>(R.id.ticketPriceButton).onClick {
            onClick(item)
        }
        view.findViewById<Button>(R.id.ticketReadMoreButton).onClick {
            onClick(item)
        }
    }
}
