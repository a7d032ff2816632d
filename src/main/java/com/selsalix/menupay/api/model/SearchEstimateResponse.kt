/*
 * Holds a single estimated count and, unlike the other responses, doesn't extend BaseResponse.
 */
package com.selsalix.menupay.api.model

data class SearchEstimateResponse(
    val estimatedCount: Int
)
