/*
 * Request body for rating a transaction: the star rating plus an optional free-text message.
 */
package com.selsalix.menupay.function.experience

data class RateExperienceRequest(
    val rating: Int,
    val message: String?
)
