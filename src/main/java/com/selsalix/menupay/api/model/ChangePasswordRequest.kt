/*
 * Carries the old password, the new password and its repeat for a password change.
 */
package com.selsalix.menupay.api.model

data class ChangePasswordRequest (
    val oldPassword:String,
    val newPassword: String,
    val newPasswordRepeat:String
)
