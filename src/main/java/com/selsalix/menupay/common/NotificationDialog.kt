/*
 * Wraps one untitled, centered Dialog that is built lazily and reused for either an update notice
 * or a logout confirmation, by swapping its content view. Clicks on the notice's buttons go to the
 * hosting Context when it implements NotificationDialogInterface. When it does not, those clicks
 * do nothing, and callers close the dialog through dismiss().
 */
package com.selsalix.menupay.common

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.selsalix.menupay.R
import com.selsalix.menupay.utils.PreferenceUtils
import com.selsalix.menupay.utils.extensions.onClick

class NotificationDialog(private val context: Context) {

    /**
     * The cast is tried once, on first access; a Context that does not implement the interface
     * yields null, so the notice's buttons silently ignore clicks.
     */
    private val listener: NotificationDialogInterface? by lazy {
        try {

            context as NotificationDialogInterface

        } catch (e: ClassCastException) {

            null
        }
    }

    /**
     * Both show methods share this instance, so a later call replaces the earlier content on the
     * same window.
     */
    private val dialog: Dialog by lazy {
        setUpDialog()
    }

    fun showNotificationDialog(title: String?, message: String?, buttonTitle: String?, mandatory: Boolean) {

        dialog.setContentView(R.layout.dialog_notification)
        dialog.setCanceledOnTouchOutside(false)

        val titleTxt = dialog.findViewById<TextView>(R.id.notificationDialogTitle)
        val icon = dialog.findViewById<ImageView>(R.id.notificationDialogIcon)
        val messageTxt = dialog.findViewById<TextView>(R.id.notificationDialogMessage)
        val mainButton = dialog.findViewById<Button>(R.id.notificationDialogMainButton)
        val closeButton = dialog.findViewById<ImageView>(R.id.notificationDialogCloseButton)

        // A mandatory notice keeps the close button in the layout but makes it invisible and
        // unclickable.
        if (mandatory) {
            closeButton.alpha = 0.0F
            closeButton.isEnabled = false
        }

        if (PreferenceUtils.getIsTrial(context)) {

            icon.setImageResource(R.drawable.ic_updates_yellow)

        } else {

            icon.setImageResource(R.drawable.ic_updates_blue)
        }

        titleTxt.text = title
        messageTxt.text = message
        mainButton.text = buttonTitle

        // Neither button dismisses the dialog itself; the listener receives this wrapper and must
        // call dismiss().
        mainButton.onClick {
            listener?.onUpdateButtonClicked(this)
        }

        closeButton.onClick {
            listener?.onCloseButtonClicked(this)
        }

        dialog.show()
    }

    fun showAcubizLogoutDialog(acubizCode: String, acceptCallback: (String) -> Unit) {
        dialog.setContentView(R.layout.dialog_acubiz_logout)
        // The code is passed to the callback first, then the dialog is dismissed, without
        // involving the listener.
        dialog.findViewById<Button>(R.id.dialogAcubizAccept).onClick {
            acceptCallback.invoke(acubizCode)
            this.dismiss()
        }
        dialog.show()
    }

    private fun setUpDialog(): Dialog {

        val dialog = Dialog(context)

        // Android requires this feature request before any content is set, and setContentView only
        // runs later, in the show methods.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window
        val attributes = window?.attributes
        attributes?.gravity = Gravity.CENTER
        dialog.window?.attributes = attributes

        return dialog
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
