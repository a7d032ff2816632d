/*
 * Turns one MenuCardBalance into a carousel row: bind writes the amount and currency name into the
 * row's text views and makes a tap report the row's adapter position through onClick. The adapter
 * uses isSameItem and isSameContent to compare rows.
 */
package com.selsalix.menupay.function.balance

import android.view.View
import android.widget.TextView
import com.selsalix.menupay.R
import com.selsalix.menupay.function.balance.model.MenuCardBalance
import com.selsalix.menupay.utils.adapter.DisplayableItem
import com.selsalix.menupay.utils.extensions.onClick
import kotlinx.android.synthetic.main.view_infinite_scroll_item.view.*
import java.text.DecimalFormat

class MultiBalanceItem(
    val balance: MenuCardBalance,
    val onClick: (Int) -> Unit
) : DisplayableItem {

    override val layoutId = R.layout.view_infinite_scroll_item
    /**
     * The pattern always gives two decimals, e.g. 12.5 becomes "12.50" and 3 becomes "3.00".
     */
    private var formatter = DecimalFormat("0.00")

    /**
     * Any MultiBalanceItem matches any other, whatever its balance, so isSameContent decides
     * whether a row's balance changed.
     */
    override fun isSameItem(other: DisplayableItem) = other is MultiBalanceItem

    override fun isSameContent(other: DisplayableItem) =
        other is MultiBalanceItem && balance == other.balance

    override fun bind(view: View, position: Int) {
        super.bind(view, position)
        view.multiBalanceAmount.text = formatter.format(balance.amount)
        view.multiPalanceCurrency.text = balance.currency.name

        view.onClick { onClick(position) }
    }
}
