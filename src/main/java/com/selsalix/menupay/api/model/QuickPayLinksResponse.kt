/*
 * Quick-pay response holding two URLs: one to add a card and one for completion.
 */
package com.selsalix.menupay.api.model

data class QuickPayLinksResponse(
    val addCardUrl: String,
    val completionUrl: String
)
