package com.selsalix.menupay.api.model

/**
 * Contact details
 */
data class Contacts(
    val address: Address,
    val websiteUrl: String?,
    val phone: String?,
)
