/*
 * Carries a DiningType and a required orderId, plus an error code, error message, transaction id
 * and withdrawn amount that may each be null.
 */
package com.selsalix.menupay.api.model

data class PayByMobilePayModel(
    val diningType: DiningType,
    val errorCode: Int?,
    val errorMessage: String?,
    val transactionId: String?,
    val orderId: String,
    val amountWithdrawnFromCard: Int?
)
