/*
 * Wraps a PIN code as a single string field.
 */
package com.selsalix.menupay.api.model

data class PinModel(
        val pinCode: String
)
