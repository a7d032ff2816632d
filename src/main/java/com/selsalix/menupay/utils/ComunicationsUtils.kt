package com.selsalix.menupay.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.selsalix.menupay.utils.extensions.logError

object ComunicationsUtils {

    /**
     * Opens the dialer with the number filled in; the user still places the call.
     */
    fun actionDial(number: String, context: Context) =
        start(context, Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null)))

    /**
     * Opens a new e-mail to the address in the user's mail app.
     */
    fun actionSend(email: String, context: Context) =
        start(context, Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null)))

    private fun start(context: Context, intent: Intent) {
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            logError(e)
        }
    }
}
