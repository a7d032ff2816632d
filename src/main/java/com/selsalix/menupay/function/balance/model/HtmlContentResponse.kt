/*
 * Holds HTML content with an optional title that defaults to null.
 */
package com.selsalix.menupay.function.balance.model

data class HtmlContentResponse(
    val title: String? = null,
    val htmlContent: String
)
