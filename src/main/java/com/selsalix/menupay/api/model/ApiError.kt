/*
 * Error payload holding a status flag and a message text.
 */
package com.selsalix.menupay.api.model

data class ApiError(
    val status: Boolean,
    val msg: String
)
