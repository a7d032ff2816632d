/*
 * Callbacks a hosting Context implements to receive NotificationDialog button clicks.
 */
package com.selsalix.menupay.common

interface NotificationDialogInterface {

    fun onUpdateButtonClicked(dialog: NotificationDialog)

    fun onCloseButtonClicked(dialog: NotificationDialog)
}
