/*
 * Holds a token, a member id and an optional profile.
 */
package com.selsalix.menupay.api.model

data class LoginResponse(
    val token: String,
    val memberId: Int,
    val profile: UserDetails?
) : BaseResponse() {
    /**
     * Falls back to false when profile is null.
     */
    val isTrial = profile?.isTrialUser ?: false
}
