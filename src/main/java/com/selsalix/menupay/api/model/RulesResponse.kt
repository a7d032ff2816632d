/*
 * Rules content as a title and text, extending BaseResponse.
 */
package com.selsalix.menupay.api.model

data class RulesResponse(
    val title: String,
    val text: String
) : BaseResponse()
