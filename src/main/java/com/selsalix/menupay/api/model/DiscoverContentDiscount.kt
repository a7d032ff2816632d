/*
 * Same type and value pair as Discount, but the value is an Int.
 */
package com.selsalix.menupay.api.model

import com.selsalix.menupay.function.discover.discounts.model.DiscountType

data class DiscoverContentDiscount(
    val type: DiscountType,
    val value: Int
)
