/*
 * Wrapper around the list of countries returned by the server.
 */
package com.selsalix.menupay.api.model

data class AvailableCountriesResponse(
	val countries : List<Country>
)
