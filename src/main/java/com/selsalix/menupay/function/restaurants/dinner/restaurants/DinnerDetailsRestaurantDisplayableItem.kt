/*
 * Renders one restaurant option as a list row. bind fills in the option's title and hands the
 * option to the callback on a tap. It also styles the radio button, text colour and font from the
 * selected flag. isSameItem treats any two rows of this type as the same item, while isSameContent
 * also compares the option and the flag.
 */
package com.selsalix.menupay.function.restaurants.dinner.restaurants

import android.content.res.ColorStateList
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.selsalix.menupay.R
import com.selsalix.menupay.api.model.ClaimedTicketDetailed
import com.selsalix.menupay.utils.adapter.DisplayableItem
import com.selsalix.menupay.utils.extensions.onClick

class DinnerDetailsRestaurantDisplayableItem(
  private val item: ClaimedTicketDetailed.AvailableRestaurantOption,
  private val selected: Boolean = false,
  private val clickCallback: (ClaimedTicketDetailed.AvailableRestaurantOption) -> Unit
) : DisplayableItem {

  override val layoutId: Int = R.layout.item_general

  override fun bind(view: View) {
    view.findViewById<TextView>(R.id.itemNameTextView).text = item.title

    // The row never toggles itself; the checked look changes only when a new item built with
    // selected = true is bound.
    view.onClick { clickCallback.invoke(item) }

    // Radio tint is mpWhite when selected, inactiveText otherwise.
    view.findViewById<RadioButton>(R.id.itemRadioButton).buttonTintList =
      ColorStateList.valueOf(
        ContextCompat.getColor(
          view.context,
          if (selected) {
            R.color.mpWhite
          } else {
            R.color.inactiveText
          }
        )
      )

    // Set on every bind, both true and false, so a reused view never keeps an earlier row's
    // checked state.
    view.findViewById<RadioButton>(R.id.itemRadioButton).isChecked = selected

    view.findViewById<TextView>(R.id.itemNameTextView).setTextColor(
      ContextCompat.getColor(
        view.context,
        if (selected) {
          SELECTED_TEXT_COLOR_ID
        } else {
          TEXT_COLOR_ID
        }
      )
    )

    // Selected rows use the semibold font and the others use the regular one.
    view.findViewById<TextView>(R.id.itemNameTextView).typeface = when (selected) {
      true -> ResourcesCompat.getFont(view.context, R.font.montserrat_semibold)
      false -> ResourcesCompat.getFont(view.context, R.font.montserrat_regular)
    }
  }

  /**
   * True for any other row of this class, whatever option it holds.
   */
  override fun isSameItem(other: DisplayableItem) = other is DinnerDetailsRestaurantDisplayableItem
  override fun isSameContent(other: DisplayableItem) =
    other is DinnerDetailsRestaurantDisplayableItem &&
        item == other.item &&
        selected == other.selected

  private companion object {
    /**
     * Unselected text uses the same colour as the unselected radio tint.
     */
    const val TEXT_COLOR_ID = R.color.inactiveText
    const val SELECTED_TEXT_COLOR_ID = R.color.textLight
  }
}
