/*
 * Price tiers, each carrying a string resource id used as its title.
 */
package com.selsalix.menupay.api.model

import com.selsalix.menupay.R

enum class PriceRange(val title: Int) {
    low(R.string.priceRange_low), medium(R.string.priceRange_medium), high(R.string.priceRange_high)
}
