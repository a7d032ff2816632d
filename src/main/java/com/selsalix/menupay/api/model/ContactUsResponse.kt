/*
 * Holds support contact details and bug categories; only userMail may be null.
 */
package com.selsalix.menupay.api.model

data class ContactUsResponse(
    val userMail: String?,
    val workingHours: String,
    val phone: String,
    val bugTypes: List<KeyTitlePair>
) : BaseResponse()
