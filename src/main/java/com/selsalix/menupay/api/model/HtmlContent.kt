/*
 * Holds HTML body text and an image URL, with an optional title.
 */
package com.selsalix.menupay.api.model

data class HtmlContent(
    val title: String?,
    val htmlContent: String,
    val imageUrl: String
)
