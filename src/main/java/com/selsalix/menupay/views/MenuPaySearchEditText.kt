/*
 * A search box that inflates its layout and reads one boolean attribute to choose light or dark
 * text, icon and background colours. The views are reached through Kotlin synthetic properties
 * generated from that layout. A text listener shows the clear button only while the query holds
 * non-blank text, and the clear button empties the field.
 */
package com.selsalix.menupay.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.RelativeLayout

import androidx.core.view.isVisible

import com.selsalix.menupay.R
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.onTextChanged

import kotlinx.android.synthetic.main.view_menu_pay_search_edit_text.view.*

class MenuPaySearchEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_menu_pay_search_edit_text, this)
        gravity = Gravity.CENTER_VERTICAL

        val theme = context.theme
        val styledAttributes = theme.obtainStyledAttributes(attrs, R.styleable.MenuPaySearchEditText, defStyleAttr, 0)

        // Any exception while styling is printed and ignored, leaving the layout's default look,
        // and recycle still runs.
        try {

            // true (the default) selects the white text and icons
            if (styledAttributes.getBoolean(0, true)) {
                menuPaySearchEditText.setHintTextColor(resources.getColor(R.color.whiteText04))
                menuPaySearchEditText.setTextColor(resources.getColor(R.color.whiteText))
                menuPaySearchEditText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_white, 0, 0, 0)
                menuPaySearchEditText.setBackgroundColor(resources.getColor(R.color.orderDetailsBackgroundLight))
            } else {
                menuPaySearchEditText.setHintTextColor(resources.getColor(R.color.background))
                menuPaySearchEditText.setTextColor(resources.getColor(R.color.background))
                menuPaySearchEditText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_dark, 0, 0, 0)
                menuPaySearchEditText.setBackgroundColor(resources.getColor(R.color.textLight))
            }
        } catch (e:Exception){ e.printStackTrace() } finally { styledAttributes.recycle() }


        menuPaySearchClearText.onClick { onClickClear() }

        // Text made only of spaces counts as blank, so it also hides the clear button.
        menuPaySearchEditText.onTextChanged {
            menuPaySearchClearText.isVisible = !it.isNullOrBlank()
        }

    }

    // Setting empty text fires the listener above, which hides the clear button, so no separate
    // hide is needed.
    private fun onClickClear() {
        menuPaySearchEditText.setText("")
    }

}
