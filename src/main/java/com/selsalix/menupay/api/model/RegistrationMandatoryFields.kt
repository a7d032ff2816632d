/*
 * Holds the plan's mandatory fields as a single list of MandatoryFields.
 */
package com.selsalix.menupay.api.model

data class RegistrationMandatoryFields(
    val planMandatoryFields: List<MandatoryFields>
)
