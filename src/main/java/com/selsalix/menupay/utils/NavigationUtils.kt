package com.selsalix.menupay.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.selsalix.menupay.utils.extensions.logError

object NavigationUtils {

    /**
     * Opens the place in a maps app; nothing happens when none is installed.
     */
    fun openMapWithLocation(lat: Double, long: Double, context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:$lat,$long?q=$lat,$long"))
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            logError(e)
        }
    }
}
