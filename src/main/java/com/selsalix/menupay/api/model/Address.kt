/*
 * Street address with optional coordinates and two display strings.
 */
package com.selsalix.menupay.api.model

data class Address(
	val street: String,
	val city: String,
	val zip: String,
	val latitude: Double?,
	val longitude: Double?
) {
	/**
	 * Both strings are built once at construction and ignore the coordinates, e.g. "Main 1",
	 * "Oslo", "0150" gives "Main 1, Oslo, 0150".
	 */
	val fullAddress = "$street, $city, $zip"
	val formattedAddress = "$street,\n$city, $zip"
}
