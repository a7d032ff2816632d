/*
 * Carries the details of a completed payment: the restaurant and dining type, the amount paid and
 * the method used, and receipt data.
 */
package com.selsalix.menupay.api.model

import com.selsalix.menupay.function.balance.model.MenuCardBalance

/**
 * The total paid and the amount before discount both use MenuCardBalance; the nullable fields,
 * including both attribute lists, may be absent.
 */
data class  PaymentSuccessResponse(
        val restaurantId: Int,
        val diningType: DiningType,
        val totalPaid: MenuCardBalance,
        val title: String,
        val address: String?,
        val transactionId: Int,
        val cvrNumber: String?,
        val date: Long,
        val paidWith: WillPayModel,
        val photoUrl: String?,
        val comment: String?,
        val totalAmountBeforeDiscount: MenuCardBalance,
        val billAttributes: List<Attribute>?,
        val bonusAttributes: List<Attribute>?,
        val receiptImageUrl: String?,
        val isAcubizEnabled: Boolean
)
