/*
 * Shows a biometric prompt to confirm a payment. On success it gives the caller the stored PIN,
 * not anything taken from the authentication result.
 */
package com.selsalix.menupay.utils

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.selsalix.menupay.R
import com.selsalix.menupay.function.base.BaseActivity
import java.util.concurrent.Executors

object BiometricUtil{
    /**
     * A single executor lives as long as the object and is shared by every prompt this object
     * shows.
     */
    private val executor = Executors.newSingleThreadExecutor()

    /**
     * The prompt's callbacks run on a shared single-thread executor. Every result is posted back to
     * the UI thread before onError or onSuccess runs.
     */
    fun showBiometricDialog(activity: BaseActivity, onError: () -> Unit, onSuccess: (String) -> Unit){
        val biometricPrompt = BiometricPrompt(activity as FragmentActivity, executor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                // Only cancel and the two lockout errors reach onError. Any other error code, such
                // as a timeout or a hardware error, calls neither callback, so the caller hears
                // nothing.
                if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON || errorCode == BiometricPrompt.ERROR_LOCKOUT || errorCode == BiometricPrompt.ERROR_LOCKOUT_PERMANENT){
                    activity.runOnUiThread {
                        onError.invoke()
                    }
                }
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                activity.runOnUiThread {
                    // A successful scan still ends in onError when no PIN is stored, so onSuccess
                    // only ever receives a non-null PIN.
                    val pin = PreferenceUtils.getUserPinCode(activity)
                    if (pin == null) {
                        onError.invoke()
                    } else {
                        onSuccess.invoke(pin)
                    }
                }
            }
        })
        // Pressing the cancel button ends with ERROR_NEGATIVE_BUTTON, which the callback above
        // sends to onError.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(activity.getString(R.string.common_confirm))
            .setDescription(activity.getString(R.string.biometrics_confirm_payment))
            .setNegativeButtonText(activity.getString(R.string.common_cancel))
            .build()
        biometricPrompt.authenticate(promptInfo)
    }
}
