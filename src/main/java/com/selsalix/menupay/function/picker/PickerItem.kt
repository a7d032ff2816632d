/*
 * Binds one picker option into a list row, where the selected flag drives the radio tint and check
 * state, the title colour and the font. Clicking the row hands the model back through the
 * callback. Rows match by model, while their content also compares the selection.
 */
package com.selsalix.menupay.function.picker

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.selsalix.menupay.R
import com.selsalix.menupay.utils.adapter.DisplayableItem
import com.selsalix.menupay.utils.extensions.onClick
import kotlinx.android.synthetic.main.item_picker.view.*

class PickerItem(
    private val item: PickerController.PickerModel,
    private val selected: Boolean = false,
    private val onClick: (item: PickerController.PickerModel) -> Unit
) : DisplayableItem {

    override val layoutId = R.layout.item_picker

    // Identity rests on model equality alone, so one model counts as the same row whether selected
    // or not.
    override fun isSameItem(other: DisplayableItem) = other is PickerItem && item == other.item

    // Adding the selected flag means a selection toggle marks the row's content as changed.
    override fun isSameContent(other: DisplayableItem) =
        other is PickerItem && item == other.item && selected == other.selected

    override fun bind(view: View) {
        with(view) {
            pickerTitle.text = item.title
            // Inside this lambda, onClick names the constructor callback rather than the view
            // extension, and it passes this row's model.
            onClick {
                onClick.invoke(item)
            }
            //tint for not selected items from unselected text color
            pickerRadio.buttonTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        if (selected) R.color.mpWhite else TEXT_COLOR_ID
                    )
                )
            pickerRadio.isChecked = selected
            pickerTitle.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (selected) SELECTED_TEXT_COLOR_ID else TEXT_COLOR_ID
                )
            )
            // Selected rows use the semibold face and the rest use regular, matching the colour
            // swap above.
            pickerTitle.typeface = if (selected) ResourcesCompat.getFont(
                context,
                R.font.montserrat_semibold
            ) else ResourcesCompat.getFont(context, R.font.montserrat_regular)
        }
    }

    private companion object {
        const val SELECTED_TEXT_COLOR_ID = R.color.textLight
        const val TEXT_COLOR_ID = R.color.inactiveText
    }
}
