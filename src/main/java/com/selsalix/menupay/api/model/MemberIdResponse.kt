/*
 * Wraps a single integer member id in its own type.
 */
package com.selsalix.menupay.api.model

data class MemberIdResponse(
    val memberId: Int
)
