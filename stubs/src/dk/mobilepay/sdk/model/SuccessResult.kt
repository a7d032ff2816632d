// Stand-in for the MobilePay SDK: a completed payment.
package dk.mobilepay.sdk.model

import java.math.BigDecimal

class SuccessResult(val orderId: String, val transactionId: String, val amountWithdrawnFromCard: BigDecimal)
