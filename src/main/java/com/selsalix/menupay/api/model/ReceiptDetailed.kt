/*
 * Holds one receipt's details: the transaction id, the merchant title with an optional CVR number
 * and address, a Long date, bill and bonus attribute lists, paid and pre-discount totals, the
 * payment model, and optional photo and receipt image links.
 */
package com.selsalix.menupay.api.model

import com.selsalix.menupay.function.balance.model.MenuCardBalance

data class ReceiptDetailed(
    val transactionId: String,
    val cvrNumber: String?,
    val title: String,
    val address: String?,
    val date: Long,
    val billAttributes: List<Attribute>,
    val bonusAttributes: List<Attribute>,
    val totalPaid: MenuCardBalance,
    val totalAmountBeforeDiscount: MenuCardBalance,
    val paidWith: WillPayModel,
    val photoUrl: String?,
    val comment: String?,
    val isAcubizEnabled: Boolean,
    val receiptImageUrl: String?,
)
