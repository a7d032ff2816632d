/*
 * Attribute holds a priced line such as a tip or fee in integer cents.
 */
package com.selsalix.menupay.api.model

import com.selsalix.menupay.function.payments.paymentConfirm.PaymentConfirmAttributeItem
import com.selsalix.menupay.utils.adapter.DelegateAdapter

/*
 * Api model for attributes like tips/discount/cardFee/VAT
 * */
data class Attribute(
	val title: String,
	val multiplier: String?,
	val amountInCents: Int,
	val type: String? = null,
	val bold: Boolean?,
	val titleRes: Int?
) {

	/**
	 * Dividing by 100.0 forces floating division, so 1250 cents gives 12.5 rather than 12.
	 */
	fun getAmount(): Double {
		return amountInCents / 100.0
	}


	companion object {
		/**
		 * Wraps each attribute, in list order, with the same symbol and dark flag, then passes the
		 * whole list to updateItems in one call; an empty input sends an empty list.
		 */
		fun showInAdapter(
			attributes: List<Attribute>,
			currencySymbol: String,
			dark: Boolean,
			targetAdapter: DelegateAdapter
		) {
			val items = ArrayList<PaymentConfirmAttributeItem>(attributes.size)
			for (attribute in attributes) {
				items.add(PaymentConfirmAttributeItem(attribute, currencySymbol, dark))
			}
			targetAdapter.updateItems(items)
		}
	}
}
