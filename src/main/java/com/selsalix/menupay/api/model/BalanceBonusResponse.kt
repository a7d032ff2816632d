/*
 * Wraps a list of bonus entries together with the success, message and paging fields inherited
 * from BaseResponse.
 */
package com.selsalix.menupay.api.model

import java.io.Serializable

data class BalanceBonusResponse(val bonuses: List<BalanceBonusModel>) : BaseResponse(), Serializable
