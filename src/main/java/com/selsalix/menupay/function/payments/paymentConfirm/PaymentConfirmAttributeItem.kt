/*
 * Renders one priced line of the payment confirmation list. It picks the description, shows the
 * amount converted from cents with the currency sign, and then styles both text views alike: bold
 * or regular appearance, and a light or background color depending on dark.
 */
package com.selsalix.menupay.function.payments.paymentConfirm

import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import com.selsalix.menupay.R
import com.selsalix.menupay.api.model.Attribute
import com.selsalix.menupay.utils.adapter.DisplayableItem
import com.selsalix.menupay.utils.extensions.centsToAmount
import kotlinx.android.synthetic.main.item_payment_attribute.view.*

class PaymentConfirmAttributeItem(
    private val item: Attribute,
    private val currencySign: String,
    private val dark: Boolean
) : DisplayableItem {

    override val layoutId = R.layout.item_payment_attribute

    // Any two attribute items count as the same row, so isSameContent decides redraws by comparing
    // the Attribute objects.
    override fun isSameItem(other: DisplayableItem): Boolean =
        other is PaymentConfirmAttributeItem

    override fun isSameContent(other: DisplayableItem): Boolean =
        other is PaymentConfirmAttributeItem && item == other.item

    override fun bind(view: View) {
        super.bind(view)

        // A string resource wins over the multiplier: title "Tip" with multiplier 2 and no
        // resource shows "Tip 2".
        val text = when {
            item.titleRes != null -> view.context.getString(item.titleRes)
            item.multiplier != null -> "${item.title} ${item.multiplier}"
            else -> item.title
        }
        view.paymentAttributeDescription.text = text
        view.paymentAttributeAmount.text = "${item.amountInCents.centsToAmount()} $currencySign"

        val style = when (item.bold) {
            true -> R.style.Subtitle1
            else -> R.style.Body1
        }

        val color = when (dark) {
            true -> R.color.textLight
            else -> R.color.background
        }.let { ContextCompat.getColor(view.context, it) }

        // Colors are set after the appearance so that a text color in the style cannot replace
        // them.
        TextViewCompat.setTextAppearance(view.paymentAttributeAmount, style)
        TextViewCompat.setTextAppearance(view.paymentAttributeDescription, style)
        view.paymentAttributeAmount.setTextColor(color)
        view.paymentAttributeDescription.setTextColor(color)
    }

}
