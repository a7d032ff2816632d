/*
 * Ticket pre-payment input: a ticket count and whether the terms were accepted.
 */
package com.selsalix.menupay.api.model

data class PrePayTicket(
    val numberOfTickets: Int,
    val agreeWithTermsAndConditions: Boolean
)
