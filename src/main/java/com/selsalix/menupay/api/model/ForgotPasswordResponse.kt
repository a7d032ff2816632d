/*
 * Carries the forgot-password success payload as a BaseResponse subtype.
 */
package com.selsalix.menupay.api.model

data class ForgotPasswordResponse(
    val success: ForgotPasswordResponseModel
) : BaseResponse()
