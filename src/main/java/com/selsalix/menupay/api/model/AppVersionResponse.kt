/*
 * Version check result giving a mandatory flag and an optional success message.
 */
package com.selsalix.menupay.api.model

data class AppVersionResponse(
	val mandatory: Boolean,
	val success: SuccessMessage?
)
