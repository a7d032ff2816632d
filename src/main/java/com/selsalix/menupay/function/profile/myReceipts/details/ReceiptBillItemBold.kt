/*
 * Renders a bold receipt row in the item_receipt_bill_bold layout, with a string-resource title
 * and a MenuCardBalance amount followed by its currency symbol.
 */
package com.selsalix.menupay.function.profile.myReceipts.details

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.selsalix.menupay.R
import com.selsalix.menupay.function.balance.model.MenuCardBalance
import com.selsalix.menupay.utils.adapter.DisplayableItem

class ReceiptBillItemBold(
    @StringRes val title: Int,
    val paidTotal: MenuCardBalance,
): DisplayableItem {

    override val layoutId: Int
        get() = R.layout.item_receipt_bill_bold

    override fun isSameItem(other: DisplayableItem): Boolean = other is ReceiptBillItemBold

    /**
     * Equality compares the resource id and the balance with ==, so it depends on how
     * MenuCardBalance defines equals.
     */
    override fun isSameContent(other: DisplayableItem): Boolean = other is ReceiptBillItemBold && other.title == this.title && other.paidTotal == this.paidTotal

    override fun bind(view: View) {
        super.bind(view)
        view.findViewById<TextView>(R.id.receiptBillItemTitle).setText(title)
        // Shows paidTotal.amount as it is, with no cents conversion.
        view.findViewById<TextView>(R.id.receiptBillItemValue).text = "${paidTotal.amount} ${paidTotal.currency.symbol}"
    }

}
