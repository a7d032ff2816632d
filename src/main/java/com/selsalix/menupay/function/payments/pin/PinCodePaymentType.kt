/*
 * Lists the two payment kinds, CreditCard and Ean, for the PIN-code flow.
 */
package com.selsalix.menupay.function.payments.pin

enum class PinCodePaymentType {
    CreditCard, Ean
}
