/*
 * Carries the values of a signup form as one immutable data class.
 */
package com.selsalix.menupay.api.model

/**
 * Only name, surname and regCode must be non-null; other text fields and countryId may be null.
 */
data class SignupModel(
    val name: String,
    val surname: String,
    val email: String?,
    val repeatEmail: String?,
    val phoneNumber: String?,
    val countryId: Int?,
    val city: String?,
    val zipCode: String?,
    val password: String?,
    val repeatPassword: String?,
    val agreeWithTermsAndConditions: Boolean,
    val agreeWithPrivacyPolicy: Boolean,
    val receiveNewsByEmail: Boolean,
    val regCode: String,
    val employeeNumber: String?,
    val departmentNumber: String?,
    val cprNumber: String?,
    val companyName: String?
)
