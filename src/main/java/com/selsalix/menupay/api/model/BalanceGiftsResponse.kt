/*
 * Carries gift entries, typed as BalanceBonusModel, together with the inherited response status
 * fields.
 */
package com.selsalix.menupay.api.model

import java.io.Serializable

data class BalanceGiftsResponse(val gifts: List<BalanceBonusModel>) : BaseResponse(), Serializable
