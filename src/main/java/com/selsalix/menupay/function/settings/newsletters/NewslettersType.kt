/*
 * One newsletter type; value equality compares id, title and enabled.
 */
package com.selsalix.menupay.function.settings.newsletters

data class NewslettersType(
    val id: Int,
    val title: String,
    val enabled: Boolean
)
