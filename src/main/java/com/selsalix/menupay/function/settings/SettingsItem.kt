/*
 * Wraps one SettingsEntry as a DisplayableItem for DelegateAdapter. It picks the layout by entry
 * kind, binds the entry's text, and sends row taps to the supplied callback.
 */
package com.selsalix.menupay.function.settings

import android.view.View
import com.selsalix.menupay.R
import com.selsalix.menupay.utils.adapter.DisplayableItem
import com.selsalix.menupay.utils.extensions.onClick
import kotlinx.android.synthetic.main.item_settings_button.view.*
import kotlinx.android.synthetic.main.item_settings_title.view.*

data class SettingsItem(
    private val entry: SettingsEntry,
    private val onItemClick: (SettingsEntry) -> Unit
): DisplayableItem {
    override val layoutId = when (entry) {
        is SettingsEntry.Title -> R.layout.item_settings_title
        is SettingsEntry.Button -> R.layout.item_settings_button
    }

    override fun isSameItem(other: DisplayableItem): Boolean {
        // Only the entry is compared and the onItemClick lambda is ignored, so a rebuilt item with
        // a new callback counts as equal when its entry is equal.
        return other is SettingsItem && entry == other.entry
    }

    override fun isSameContent(other: DisplayableItem): Boolean {
        return isSameItem(other)
    }

    override fun bind(view: View) {
        when (entry) {
            is SettingsEntry.Title -> view.settingsTitleText.text = view.context.getString(entry.textId)
            is SettingsEntry.Button -> view.settingsButtonText.text = view.context.getString(entry.textId)
        }
        // The listener covers the whole row for both kinds, so Title taps reach the callback too.
        view.onClick { onItemClick(entry) }
    }
}
