// Stand-in for the MobilePay SDK: a failed payment.
package dk.mobilepay.sdk.model

class FailureResult(val orderId: String, val errorCode: Int, val errorMessage: String)
