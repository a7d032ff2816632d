/*
 * Stores a balance as whole cents with its currency and derives display values from it.
 */
package com.selsalix.menupay.function.balance.model

import com.selsalix.menupay.utils.extensions.centsToAmount

data class MenuCardBalance(
    val amountInCents: Int, val currency: MenuCardCurrency
) {

    val amount : Double get() = amountInCents / 100.0

    /**
     * Whole amounts lose the decimal part, so 1500 cents gives "15". Fractional amounts keep it,
     * so 1550 cents gives "15.5".
     */
    val amountWithoutDecimals : String get() = if (amount % 1.0 != 0.0) {
        "$amount"
    } else {
        "%.0f".format(amount)
    }

    val amountWithSymbol : String get() = "$amount ${currency.symbol}"

    val centsWithSymbol : String get() = "${amountInCents.centsToAmount()} ${currency.symbol}"

}
