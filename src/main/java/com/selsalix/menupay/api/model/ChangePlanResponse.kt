/*
 * Holds a plan-change reply with the current email, plan id, email-field flags and an optional
 * success message that defaults to null.
 */
package com.selsalix.menupay.api.model

data class ChangePlanResponse(
    val currentUserEmail: String,
    val shouldShowEmailFields: Boolean,
    val planId: Long,
    val success: SuccessMessage? = null,
    val isEmailChangeMandatory: Boolean
)
