/*
 * Declares sorting options; nearby is the only value.
 */
package com.selsalix.menupay.function.payments.pay

enum class SortingTypes {
    nearby
}
