/*
 * Carries a member's account and profile details as plain strings, with one property per field.
 */
package com.selsalix.menupay.api.model

/**
 * Every property is a non-null String, so flags such as pinIsSet and acceptedTermsAndConditions
 * are compared as text, not booleans.
 */
data class LoginData(
    val memberId: String,
    val groupId: String,
    val email: String,
    val departamentNumber: String,
    val employeeNumber: String,
    val planId: String,
    val birthday: String,
    val joinDate: String,
    val expireDate: String,
    val name: String,
    val surname: String,
    val gender: String,
    val country: String,
    val cellphone: String,
    val zip: String,
    val address: String,
    val city: String,
    val pinIsSet: String,
    val acceptedTermsAndConditions: String,
    val termsAndConditionsVersion: String,
    val pwd: String
)
