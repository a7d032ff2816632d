/*
 * Holds two flags choosing whether private and business emails are sent.
 */
package com.selsalix.menupay.api.model

data class EmailPreferences(
    val sendPrivate : Boolean,
    val sendBusiness : Boolean
)
