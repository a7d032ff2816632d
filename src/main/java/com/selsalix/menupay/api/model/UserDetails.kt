/*
 * Holds a user's profile. The @Json annotations map the keys trialUser and trialExpire onto
 * isTrialUser and trialExpireDate, and both of these default to null.
 */
package com.selsalix.menupay.api.model

import com.squareup.moshi.Json

/**
 * Only additionalEmail, the employee, department and CPR numbers, companyName and the trial fields
 * are nullable; every other field is required.
 */
data class UserDetails(
    val name: String,
    val surname: String,
    val email: String,
    val emailPreferences: EmailPreferences,
    val additionalEmail: String?,
    val additionalEmailPreferences: EmailPreferences,
    val phoneNumber: String,
    val country: Country,
    val city: String,
    val zipCode: String,
    val employeeNumber: String?,
    val departmentNumber: String?,
    val cprNumber: String?,
    val companyName: String?,
    @Json(name = "trialUser") val isTrialUser: Boolean? = null,
    @Json(name = "trialExpire") val trialExpireDate: Long? = null
)
