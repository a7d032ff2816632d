/*
 * Tip for a pre-payment, held as whole cents in an Int.
 */
package com.selsalix.menupay.api.model

data class PrePayTips(
    val tipsInCents: Int
)
