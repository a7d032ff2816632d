/*
 * Wraps a list of vouchers in a response extending BaseResponse.
 */
package com.selsalix.menupay.api.model

data class VoucherResponse(val vouchers: List<VoucherModel>) : BaseResponse()
