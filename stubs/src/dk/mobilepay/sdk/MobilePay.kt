// Stand-in for the MobilePay SDK: the payment app is never installed here, so no payment completes.
package dk.mobilepay.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import dk.mobilepay.sdk.model.FailureResult
import dk.mobilepay.sdk.model.Payment

/**
 * Unlike the real SDK, which checks the device for the MobilePay app, isMobilePayInstalled always
 * answers false here. handleResult reports a cancel for RESULT_CANCELED and a failure for any
 * other result code.
 */
class MobilePay private constructor() {
    private var merchantId: String? = null

    fun init(merchantId: String, country: Country) {
        this.merchantId = merchantId
    }

    fun isMobilePayInstalled(context: Context): Boolean = false

    fun createPaymentIntent(payment: Payment): Intent = Intent(ACTION_PAY)
        .putExtra(EXTRA_ORDER_ID, payment.orderId)
        .putExtra(EXTRA_PRICE, payment.productPrice.toPlainString())
        .putExtra(EXTRA_MERCHANT_ID, merchantId)

    fun createDownloadMobilePayIntent(context: Context): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=MobilePay"))

    /** Without the payment app a result is either a cancel or a failure, never a success. */
    fun handleResult(resultCode: Int, data: Intent?, callback: ResultCallback) {
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel("Payment cancelled")
        } else {
            val orderId = data?.getStringExtra(EXTRA_ORDER_ID).orEmpty()
            callback.onFailure(FailureResult(orderId, ERROR_NOT_INSTALLED, "MobilePay is not installed"))
        }
    }

    companion object {
        private const val ACTION_PAY = "dk.mobilepay.sdk.PAY"
        private const val EXTRA_ORDER_ID = "orderId"
        private const val EXTRA_PRICE = "productPrice"
        private const val EXTRA_MERCHANT_ID = "merchantId"
        private const val ERROR_NOT_INSTALLED = 1

        private val instance = MobilePay()

        @JvmStatic
        fun getInstance(): MobilePay = instance
    }
}
