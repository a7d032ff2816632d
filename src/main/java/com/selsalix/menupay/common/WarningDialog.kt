/*
 * Shows a centred modal dialog built from the dialog_warning layout, with the icon, title, message
 * and action label taken from the arguments. Each call to showWarningDialog builds a new Dialog
 * into the dialog field and wires both buttons to the private dismiss. The action button runs the
 * caller's callback first, then closes the dialog.
 */
package com.selsalix.menupay.common

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.view.Gravity
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.selsalix.menupay.R
import com.selsalix.menupay.utils.PreferenceUtils
import com.selsalix.menupay.utils.extensions.onClick

class WarningDialog(private val context: Context) {

    val layoutId = R.layout.dialog_warning
    /**
     * lateinit and assigned only in showWarningDialog, so reading it before the first show throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialog: Dialog

    fun showWarningDialog(@DrawableRes imageRes: Int, title: String, message: String, actionButtonText: String, actionButtonCallback: () -> Unit) {
        dialog = Dialog(context)
        // Must come before setContentView below, because Android rejects window feature requests
        // once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val params = dialog.window?.attributes

        params?.gravity = Gravity.CENTER
        dialog.window?.attributes = params

        dialog.setContentView(layoutId)
        // Only outside taps are blocked. The dialog stays cancelable, so the back button can still
        // close it without running the callback.
        dialog.setCanceledOnTouchOutside(false)

        val warningIcon = dialog.findViewById<ImageView>(R.id.warningDialogIcon)
        val warningTitle = dialog.findViewById<TextView>(R.id.warningDialogTitle)
        val warningMessage = dialog.findViewById<TextView>(R.id.warningDialogMessage)
        val warningButtonCancel = dialog.findViewById<Button>(R.id.warningDialogCancel)
        val warningButtonAction = dialog.findViewById<Button>(R.id.warningDialogAction)

        warningIcon.setImageResource(imageRes)

        // For trial users the tint is cleared, so the drawable keeps its own colors. Everyone else
        // gets the icon tinted mpBlue.
        if(PreferenceUtils.getIsTrial(context)){
            warningIcon.imageTintList = null

        } else {
            warningIcon.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.mpBlue))
        }

        warningTitle.text = title
        warningMessage.text = message
        warningButtonAction.text = actionButtonText


        warningButtonCancel.onClick {
            dismiss()
        }

        // The callback runs before dismiss, so if it throws, the dialog stays on screen.
        warningButtonAction.onClick {
            actionButtonCallback()
            dismiss()
        }

        dialog.show()
    }

    private fun dismiss() {
        dialog.dismiss()
    }
}
