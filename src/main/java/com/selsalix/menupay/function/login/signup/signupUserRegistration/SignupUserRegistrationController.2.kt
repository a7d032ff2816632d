package com.selsalix.menupay.function.login.signup.signupUserRegistration

/**
 * Equality, hashCode and copy() use all three fields.
 */
data class InputArgs(
    val mobileNumber: String,
    val email: String,
    val spreadSheetId: String
)
