/*
 * Extends BaseResponse with a plan id and Boolean flags for department, employee, CPR and company
 * name.
 */
package com.selsalix.menupay.api.model

data class RegistrationCodeResponse(
    val planId: String,
    val departmentNumber: Boolean,
    val employeeNumber: Boolean,
    val cprNumber: Boolean,
    val companyName: Boolean,
) : BaseResponse()
