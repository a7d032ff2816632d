/*
 * Holds an email-check reply with one flag: offerTrial.
 */
package com.selsalix.menupay.api.model

data class CheckEmailResponse(
    val offerTrial: Boolean
)
