/*
 * Shows a centered, untitled dialog with a message and a confirm button that dismisses it; each
 * call builds a fresh dialog, and the optional callback runs on dismissal.
 */
package com.selsalix.menupay.common

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.Window
import android.widget.Button
import android.widget.TextView
import com.selsalix.menupay.R

class ErrorDialog(private val context: Context, private val onDismiss: (() -> Unit)? = null) {

    fun showErrorDialog(message: String)  {

        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Attributes are read, changed and written back, so gravity is only set when the dialog
        // has a window.
        val lp = dialog.window?.attributes
        lp?.gravity = Gravity.CENTER
        dialog.window?.attributes = lp

        // The layout must be set before the lookups below, or they would find no views.
        dialog.setContentView(R.layout.dialog_error)

        val errorMessage =  dialog.findViewById<TextView>(com.menucard.dk.R.id.errorMessage)
        val confirmButton =  dialog.findViewById<Button>(R.id.errorConfirm)

        errorMessage.text = message
        confirmButton.setOnClickListener { dialog.dismiss() }
        // The listener also fires when the confirm button dismisses the dialog.
        onDismiss?.let {
            dialog.setOnDismissListener { it() }
        }

        dialog.show()
    }

}
