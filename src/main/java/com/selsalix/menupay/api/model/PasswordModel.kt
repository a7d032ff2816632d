/*
 * Wraps a single password string as its only field.
 */
package com.selsalix.menupay.api.model

data class PasswordModel(
    val password: String
)
