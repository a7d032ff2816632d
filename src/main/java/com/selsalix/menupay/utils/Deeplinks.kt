package com.selsalix.menupay.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import com.selsalix.menupay.utils.extensions.logError

object Deeplinks {

    /**
     * Hands a receipt to the Acubiz expense app through its deep link; nothing happens when the
     * app is not installed. date is "dd-MM-yyyy", currency the ISO code.
     */
    fun sendReceiptToAcubiz(
        activity: Activity,
        transactionId: Int,
        totalAmount: Double,
        amountBeforeDiscount: Double,
        discountAmount: Double,
        currency: String,
        date: String,
        receiptUrl: String?
    ) {
        val uri = Uri.Builder()
            .scheme("acubiz")
            .authority("receipt")
            .appendQueryParameter("transactionId", transactionId.toString())
            .appendQueryParameter("totalAmount", totalAmount.toString())
            .appendQueryParameter("amountBeforeDiscount", amountBeforeDiscount.toString())
            .appendQueryParameter("discountAmount", discountAmount.toString())
            .appendQueryParameter("currency", currency)
            .appendQueryParameter("date", date)
            .apply { receiptUrl?.let { appendQueryParameter("receiptUrl", it) } }
            .build()
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            logError(e)
        }
    }
}
