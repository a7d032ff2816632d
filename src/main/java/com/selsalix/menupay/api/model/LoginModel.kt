/*
 * Pairs a username and a password as one immutable value.
 */
package com.selsalix.menupay.api.model

data class LoginModel(
    val _username: String,
    val _password: String
)
