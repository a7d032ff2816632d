/*
 * Renders one receipt line into the item_receipt_bill layout: its title, an optional multiplier,
 * and the cent amount converted by centsToAmount followed by the currency symbol.
 */
package com.selsalix.menupay.function.profile.myReceipts.details

import android.view.View
import android.widget.TextView
import com.selsalix.menupay.R
import com.selsalix.menupay.api.model.Attribute
import com.selsalix.menupay.function.balance.model.MenuCardCurrency
import com.selsalix.menupay.utils.adapter.DisplayableItem
import com.selsalix.menupay.utils.extensions.centsToAmount

class ReceiptBillItem(
    val item: Attribute,
    val currency: MenuCardCurrency,
) : DisplayableItem {

    override val layoutId: Int
        get() = R.layout.item_receipt_bill

    /**
     * Any two ReceiptBillItem instances count as the same item, so list diffing relies on
     * isSameContent to detect changed rows.
     */
    override fun isSameItem(other: DisplayableItem) = other is ReceiptBillItem

    /**
     * Content equality uses only title, multiplier and amountInCents, not the currency.
     */
    override fun isSameContent(other: DisplayableItem): Boolean =
        other is ReceiptBillItem && other.item.title == this.item.title &&
            other.item.multiplier == this.item.multiplier &&
            other.item.amountInCents == this.item.amountInCents

    override fun bind(view: View) {
        super.bind(view)
        view.findViewById<TextView>(R.id.receiptBillItemTitle).text = item.title
        // Visibility is set in both branches because a recycled view may still carry the state of
        // an earlier row.
        if (item.multiplier == null) view.findViewById<TextView>(R.id.receiptBillItemMultiplier).visibility = View.GONE
        else {
            view.findViewById<TextView>(R.id.receiptBillItemMultiplier).text = item.multiplier
            view.findViewById<TextView>(R.id.receiptBillItemMultiplier).visibility = View.VISIBLE
        }
        view.findViewById<TextView>(R.id.receiptBillItemValue).text = "${item.amountInCents.centsToAmount()} ${currency.symbol}"
    }

}
