/*
 * A plan with a required title and an optional description.
 */
package com.selsalix.menupay.api.model

data class Plan(
        val title: String,
        val description: String?
)
