/*
 * Pairs a numeric country id with its display name.
 */
package com.selsalix.menupay.api.model

data class Country(
    val countryId: Int,
    val name: String
)
