/*
 * Pairs a message with a field typed by the nested enum, whose only key is NotApplicable.
 */
package com.selsalix.menupay.api.model

import com.squareup.moshi.Json

data class ErrorMessage(
    val field : ErrorField,
    val message : String
){
    enum class ErrorField{
        @Json(name = "NotApplicable")
        NotApplicable
    }
}
