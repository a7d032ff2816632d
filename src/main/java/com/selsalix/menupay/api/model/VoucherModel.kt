/*
 * Holds one voucher as a numeric id paired with its title.
 */
package com.selsalix.menupay.api.model

data class VoucherModel(
        val voucherId: Int,
        val title: String
)
