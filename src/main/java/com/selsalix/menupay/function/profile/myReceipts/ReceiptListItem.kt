/*
 * Shows one receipt as a list row: title, formatted date, amount paid with symbol, comment, a
 * camera icon when a photo exists, and a click callback. Diffing treats the id plus hasPhoto as
 * identity and full item equality as content. getChangePayload returns a marker when photo or
 * comment differ, and bindPartially then refreshes only those two views.
 */
package com.selsalix.menupay.function.profile.myReceipts

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.selsalix.menupay.R
import com.selsalix.menupay.api.model.MyReceiptListItem
import com.selsalix.menupay.utils.adapter.DisplayableItem
import com.selsalix.menupay.utils.extensions.formatSecondsToFullDate
import com.selsalix.menupay.utils.extensions.onClick

class ReceiptListItem(val item: MyReceiptListItem, val onClick: (MyReceiptListItem) -> Unit) : DisplayableItem {

    override val layoutId: Int = R.layout.item_my_receipt

    /**
     * Because hasPhoto is part of identity, two items with the same id but different hasPhoto do
     * not match here.
     */
    override fun isSameItem(other: DisplayableItem): Boolean = other is ReceiptListItem && other.item.id == item.id && item.hasPhoto == other.item.hasPhoto

    override fun isSameContent(other: DisplayableItem): Boolean = other is ReceiptListItem && other.item == item

    override fun bind(view: View) {
        super.bind(view)
        val it = item

        view.findViewById<TextView>(R.id.myReceiptItemTitle).text = it.title
        view.findViewById<TextView>(R.id.myReceiptItemDate).text = it.date.formatSecondsToFullDate()
        view.findViewById<TextView>(R.id.myReceiptItemPrice).text = it.totalPaid.centsWithSymbol

        view.findViewById<TextView>(R.id.myReceiptItemComment).text = it.comment

        view.findViewById<ImageView>(R.id.myReceiptItemCameraIcon).visibility = if (it.hasPhoto) View.VISIBLE else View.GONE

        // The callback receives the item held by this row object, fixed when the row was created.
        view.onClick { onClick(item) }
    }

    private enum class ReceiptChanged {
        PhotoAndCommentChanged
    }
    /**
     * Payload entries that are not ReceiptChanged are skipped, and the other views keep their
     * earlier values.
     */
    override fun bindPartially(view: View, payload: List<Any>) {
        payload.forEach {
            if (it is ReceiptChanged) {
                when (it) {
                    ReceiptChanged.PhotoAndCommentChanged -> {
                        view.findViewById<ImageView>(R.id.myReceiptItemCameraIcon).visibility = if (item.hasPhoto) View.VISIBLE else View.GONE
                        view.findViewById<TextView>(R.id.myReceiptItemComment).text = item.comment
                    }
                }
            }
        }
    }

    /**
     * Returns null when newItem is another type or when neither photo nor comment changed.
     */
    override fun getChangePayload(newItem: DisplayableItem): Any? {
        var payload: ReceiptChanged? = null

        if (newItem is ReceiptListItem) {
            if (item.hasPhoto != newItem.item.hasPhoto || item.comment != newItem.item.comment) {
                payload = ReceiptChanged.PhotoAndCommentChanged
            }
        }

        return payload
    }
}
