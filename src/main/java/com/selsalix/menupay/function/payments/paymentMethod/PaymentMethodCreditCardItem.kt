/*
 * Binds one saved credit card as a selectable row in the payment method list, showing its radio
 * state, brand logo, title text and fee, and forwarding row taps to the supplied callback.
 */
package com.selsalix.menupay.function.payments.paymentMethod

import android.view.View

import com.selsalix.menupay.R
import com.selsalix.menupay.api.model.PaymentMethodCard
import com.selsalix.menupay.utils.adapter.DisplayableItem
import com.selsalix.menupay.utils.extensions.centsToAmount
import com.selsalix.menupay.utils.extensions.onClick
import kotlinx.android.synthetic.main.item_payment_method_credit_card.view.*

class PaymentMethodCreditCardItem(
    val item: PaymentMethodCard,
    val selected: Boolean = false,
    private val accountMoneySelected: Boolean = false,
    val clickCallback: () -> Unit
) : DisplayableItem {

    override val layoutId = R.layout.item_payment_method_credit_card

    override fun isSameItem(other: DisplayableItem): Boolean =
        other is PaymentMethodCreditCardItem

    // Content equality compares only the card and the selected flag.
    override fun isSameContent(other: DisplayableItem): Boolean =
        other is PaymentMethodCreditCardItem && other.item == item && other.selected == selected

    override fun bind(view: View) {
        view.creditCardRadio.isChecked = selected
        view.creditCardLogo.setImageResource(item.card.type.icon)

        // With account money selected the row shows cardFeeBonusSelected instead of cardFee, each
        // formatted from cents with its own currency symbol.
        view.creditCardFee.text = if (accountMoneySelected.not()) {
            "${item.cardFee.amountInCents.centsToAmount()} ${item.cardFee.currency.symbol}"
        } else {
            "${item.cardFeeBonusSelected.amountInCents.centsToAmount()} ${item.cardFeeBonusSelected.currency.symbol}"
        }

        view.creditCardNumber.text = item.card.titleInUI

        // The whole row view handles the tap, not just the radio button.
        view.onClick {
            clickCallback()
        }
    }

}
