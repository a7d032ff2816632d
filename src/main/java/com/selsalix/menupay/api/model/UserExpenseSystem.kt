/*
 * Carries a single flag, isAcubizEnabled, as a non-null Boolean.
 */
package com.selsalix.menupay.api.model

data class UserExpenseSystem(
    val isAcubizEnabled: Boolean
)
