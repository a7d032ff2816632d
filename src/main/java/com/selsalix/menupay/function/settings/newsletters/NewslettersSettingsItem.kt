/*
 * Binds one newsletter type into a row layout by showing its title and enabled state, and reports
 * row taps to the callback with the type's id.
 */
package com.selsalix.menupay.function.settings.newsletters

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.selsalix.menupay.R
import com.selsalix.menupay.utils.adapter.DisplayableItem
import com.selsalix.menupay.utils.extensions.onClick

data class NewslettersSettingsItem(
    val item: NewslettersType,
    val callback: (Int) -> Unit
) : DisplayableItem {
    override val layoutId: Int = R.layout.item_newsletter_setting
    /**
     * Rows match by type id, so toggling a type keeps the same row and only its content counts as
     * changed.
     */
    override fun isSameItem(other: DisplayableItem): Boolean = other is NewslettersSettingsItem && this.item.id == other.item.id
    override fun isSameContent(other: DisplayableItem): Boolean = other is NewslettersSettingsItem && this.item == other.item

    override fun bind(view: View) {
        view.findViewById<CheckBox>(R.id.newslettersCheckBox).isChecked = item.enabled
        view.findViewById<TextView>(R.id.newslettersItemTitle).text = item.title
        view.onClick { callback.invoke(item.id) }
    }
}
