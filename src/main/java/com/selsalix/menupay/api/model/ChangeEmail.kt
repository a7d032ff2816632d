/*
 * Carries the new email and password for an email change; both may be null.
 */
package com.selsalix.menupay.api.model

data class ChangeEmail (
    val newEmail: String?,
    val password: String?
)
