package com.selsalix.menupay.function.login.contactUs

import com.selsalix.menupay.R

/**
 * How the contact message's length looks, as the underline colour.
 */
enum class MessageInputStatus {
    Empty,
    AllGood,
    TooLong;

    /**
     * A colour resource id.
     */
    fun color(): Int = when (this) {
        Empty -> R.color.lines
        AllGood -> R.color.accent2
        TooLong -> R.color.error
    }
}
