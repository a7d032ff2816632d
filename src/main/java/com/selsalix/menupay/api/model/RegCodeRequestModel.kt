/*
 * Carries contact and company details; only type may be null, the rest are required strings.
 */
package com.selsalix.menupay.api.model

data class RegCodeRequestModel(
    val name: String,
    val surname: String,
    val email: String,
    val phoneNumber: String,
    val companyName:  String,
    val type: String?,
    val comment: String
)
