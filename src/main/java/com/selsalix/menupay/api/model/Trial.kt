/*
 * Carries trial details; only addCompanyLink is optional and defaults to null.
 */
package com.selsalix.menupay.api.model

data class Trial(
    val title:String,
    val addCompanyLink: String? = null,
    val contactNumber: String,
    val trialExpire: Long
)
