/*
 * Gift amounts offered in one currency, each given in cents.
 */
package com.selsalix.menupay.function.discover.giftCards.buyGift

import com.selsalix.menupay.function.balance.model.MenuCardCurrency

data class AmountsOptions(val currency: MenuCardCurrency, val amountsInCents: List<Int>)
