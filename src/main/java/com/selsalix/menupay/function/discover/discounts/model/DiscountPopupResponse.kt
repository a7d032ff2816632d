/*
 * Popup content: a title and a description, plus the list of discount entries.
 */
package com.selsalix.menupay.function.discover.discounts.model

data class DiscountPopupResponse(
    val title: String,
    val description: String,
    val dots: List<DiscountPopupDot>,
)
