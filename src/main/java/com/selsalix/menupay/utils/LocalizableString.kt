package com.selsalix.menupay.utils

import android.content.Context

import androidx.annotation.StringRes

/**
 * This class used to hold a text. This text may be resource id representation, or real string
 * which can be setted into TextView (for example dynamic computed strings).
 *
 * Using [getText] you can get [String]
 */
sealed class LocalizableString {

    /**
     * Holds only the id. The string is resolved on each getText call, so it follows the context's
     * current locale.
     */
    data class Resource(@StringRes val resId: Int) : LocalizableString()
    data class Literal(val literal: String) : LocalizableString()

    companion object {
        fun from(@StringRes resId: Int): LocalizableString {
            return Resource(resId)
        }

        /**
         * The overloads are chosen by argument type: an Int builds Resource, a String builds
         * Literal.
         */
        fun from(literal: String): LocalizableString {
            return Literal(literal)
        }
    }

    fun getText(context: Context) = when (this) {
        is Resource -> context.getString(this.resId)
        is Literal -> this.literal
    }
}
