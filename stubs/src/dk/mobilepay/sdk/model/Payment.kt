// Stand-in for the MobilePay SDK: a payment to start.
package dk.mobilepay.sdk.model

import java.math.BigDecimal

class Payment {
    var productPrice: BigDecimal = BigDecimal.ZERO
    var orderId: String = ""
}
