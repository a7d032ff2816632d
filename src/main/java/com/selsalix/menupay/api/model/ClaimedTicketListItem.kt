/*
 * Claimed ticket summary for lists; imageUrl is non-null here, unlike ClaimedTicketDetailed.
 */
package com.selsalix.menupay.api.model

data class ClaimedTicketListItem(
    val id: Long,
    val orderNr: Long,
    val imageUrl: String,
    val title: String,
    val numberOfMeals: Int,
    val dinnerTimestamp: Long
)
