/*
 * Builds and shows a one-off alert from a custom layout, using values held by the sealed base
 * class, with Notification as the only concrete subtype. show() inflates the layout, hides the
 * title and the icon when they are null, and wires each button to dismiss the alert before running
 * that button's action.
 */
package com.selsalix.menupay.common

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import com.selsalix.menupay.R
import com.selsalix.menupay.utils.extensions.onClick
import kotlinx.android.synthetic.main.dialog_notification_v2.view.*

sealed class MenuPayDialog(
    private val image: Int?,
    private val title: String?,
    private val message: String,
    private val primaryButton: Button,
    private val secondaryButton: Button?
) {

    data class Button(
        val title: String,
        val action: () -> Unit
    )

    fun show(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_notification_v2, null)
        val dialog = AlertDialog.Builder(context).apply { setView(view) }.create()
        /**
         * The visibility is set from the null check, so a null title leaves no empty gap even
         * though its text is still set to null.
         */
        view.notificationTitle.isVisible = title != null
        view.notificationTitle.text = title
        view.notificationMessage.text = message
        view.notificationIcon.isVisible = image != null
        image?.let{ view.notificationIcon.setImageResource(it) }

        view.notificationPrimaryButton.text = primaryButton.title
        view.notificationPrimaryButton.onClick {
            dialog.dismiss()
            primaryButton.action.invoke()
        }

        /**
         * With no secondary button, the view is hidden and gets no click handler.
         */
        view.notificationSecondaryButton.isVisible = secondaryButton != null
        secondaryButton?.let {
            view.notificationSecondaryButton.text = it.title
            view.notificationSecondaryButton.onClick {
                dialog.dismiss()
                it.action.invoke()
            }
        }

        /**
         * Close only dismisses the alert, so no button action runs.
         */
        view.notificationClose.onClick {
            dialog.dismiss()
        }

        /**
         * Each call inflates a new view and creates a new dialog, so calling show twice puts two
         * alerts on screen.
         */
        dialog.show()
    }

    class Notification(image: Int? = null, title: String?, message: String, primaryButton: Button, secondaryButton: Button? = null) : MenuPayDialog(image, title, message, primaryButton, secondaryButton)


}
