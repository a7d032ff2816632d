/*
 * Pairs a DiscountType with a Double value, so fractional amounts fit.
 */
package com.selsalix.menupay.api.model

import com.selsalix.menupay.function.discover.discounts.model.DiscountType

data class Discount(
    val type: DiscountType,
    val value: Double
)
