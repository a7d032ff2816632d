/*
 * One popup entry pairing a discount type with its percentage and description text.
 */
package com.selsalix.menupay.function.discover.discounts.model

data class DiscountPopupDot(
    val type: DiscountType,
    val percentage: String,
    val description: String,
)
