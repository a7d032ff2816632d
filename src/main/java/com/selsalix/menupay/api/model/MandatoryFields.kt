/*
 * Lists profile fields that can be mandatory, and Moshi maps each constant to its
 * lowercase-initial JSON name.
 */
package com.selsalix.menupay.api.model

import com.squareup.moshi.Json

enum class MandatoryFields { @Json(name = "employeeNumber") EmployeeNumber, @Json(name = "departmentNumber") DepartmentNumber, @Json(name = "cprNumber") CprNumber, @Json(name = "companyName") CompanyName }
