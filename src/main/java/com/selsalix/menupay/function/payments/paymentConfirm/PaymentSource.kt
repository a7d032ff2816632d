/*
 * Persists the chosen payment source as its ordinal in an int preference and reads it back,
 * falling back to Other and logging to Crashlytics when the stored index cannot be read or mapped.
 */
package com.selsalix.menupay.function.payments.paymentConfirm

import android.content.Context

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.selsalix.menupay.utils.extensions.getIntPref
import com.selsalix.menupay.utils.extensions.setIntPref

/**
 * Stored values are ordinals, so reordering or removing constants changes what saved preferences
 * mean.
 */
enum class PaymentSource {
    GiftCard,
    Other,
    DiningDays;

    companion object {

        private const val KEY_PAYMENT_SOURCE = "PaymentSource"

        fun getCurrent(context: Context): PaymentSource {
            return try {
                values()[context.getIntPref(KEY_PAYMENT_SOURCE)]
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().log(e.message.toString())
                Other
            }
        }

        fun setCurrent(context: Context, source: PaymentSource) {
            context.setIntPref(KEY_PAYMENT_SOURCE, source.ordinal)
        }

    }
}
