/*
 * Wraps a single non-null email address string in a data class.
 */
package com.selsalix.menupay.api.model

data class EmailModel(
	val email: String
)
