/*
 * Renders one row of the language picker. bind fills the name, radio button, text colour and font
 * from locale and selected, and sends row taps to clickCallback. The two comparison methods let
 * the list adapter tell whether a row's content has changed.
 */
package com.selsalix.menupay.function.locale

import android.content.res.ColorStateList
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.selsalix.menupay.R
import com.selsalix.menupay.utils.adapter.DisplayableItem
import com.selsalix.menupay.utils.extensions.capitalizeFirstLetter
import com.selsalix.menupay.utils.extensions.onClick

import kotlinx.android.synthetic.main.item_locale.view.*

import java.util.Locale

class LocaleItem (
  val locale: Locale,
  val selected: Boolean = false,
  val clickCallback: () -> Unit
) : DisplayableItem {

  override val layoutId: Int = R.layout.item_locale

  /**
   * Any two LocaleItem rows count as the same item whatever their locale, so only isSameContent
   * tells them apart.
   */
  override fun isSameItem(other: DisplayableItem): Boolean = other is LocaleItem

  /**
   * Content matches only when both locale and selected are equal, and any other item type gives
   * false. The click callback is not compared.
   */
  override fun isSameContent(other: DisplayableItem): Boolean = (other as? LocaleItem)?.let {
    it.locale == locale && it.selected == selected
  } ?: false

  override fun bind(view: View) {
    // The language name is given in that language itself, so a German locale shows Deutsch, with
    // its first letter capitalized.
    view.localeNameTextView.text = locale.getDisplayLanguage(locale).capitalizeFirstLetter()
    view.onClick { clickCallback() }

    // Selected rows tint the radio button white, and the rest use the inactive text colour.
    val colorId = if (selected) {
      R.color.mpWhite
    } else {
      TEXT_COLOR_ID
    }

    view.localeRadioButton.buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(view.context, colorId))
    view.localeRadioButton.isChecked = selected
    view.localeNameTextView.setTextColor(ContextCompat.getColor(view.context, if (selected) R.color.textLight else R.color.inactiveText))
    // The font follows the same selected flag: semibold for the chosen language, regular
    // otherwise.
    val typeface = if (selected) {
      ResourcesCompat.getFont(view.context, R.font.montserrat_semibold)
    } else {
      ResourcesCompat.getFont(view.context, R.font.montserrat_regular)
    }
    view.localeNameTextView.typeface = typeface
  }

  private companion object {
    const val SELECTED_TEXT_COLOR_ID = R.color.textLight
    const val TEXT_COLOR_ID = R.color.inactiveText
  }
}
