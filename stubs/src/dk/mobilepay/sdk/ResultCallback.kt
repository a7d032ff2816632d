// Stand-in for the MobilePay SDK: receives the outcome of a payment.
package dk.mobilepay.sdk

import dk.mobilepay.sdk.model.FailureResult
import dk.mobilepay.sdk.model.SuccessResult

interface ResultCallback {
    fun onSuccess(result: SuccessResult)
    fun onFailure(result: FailureResult)
    fun onCancel(text: String)
}
