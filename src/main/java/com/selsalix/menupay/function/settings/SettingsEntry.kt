/*
 * Defines the two row kinds for the settings list: a Title showing a string resource, and a Button
 * that may push a controller, run a SettingsCommand, or both.
 */
package com.selsalix.menupay.function.settings

import androidx.annotation.StringRes
import com.selsalix.menupay.function.base.BaseController

/**
 * Entries for Settings screen.
 */
sealed class SettingsEntry {
    data class Title(@StringRes val textId: Int) : SettingsEntry()
    data class Button(
        @StringRes val textId: Int,
        val controller: BaseController? = null,
        val command: SettingsCommand? = null,
        val tag: String? = null
    ) : SettingsEntry()
}
