/*
 * Inflates a layout into this LinearLayout and exposes its inner switch through Checkable. Reads,
 * writes and toggles of the checked state all go straight to that switch. An optional styleable
 * resource sets the companion text at construction.
 */
package com.selsalix.menupay.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout

import com.selsalix.menupay.R
import kotlinx.android.synthetic.main.view_menu_pay_switch.view.*

class MenuPaySwitch @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), Checkable {

    init {
        View.inflate(context, R.layout.view_menu_pay_switch, this)

        val attributeSet = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.MenuPaySwitch,
                0, 0
        )

        try {
            val textResId = attributeSet.getResourceId(0, 0)
            // A resource id of 0 means the attribute was not set, so the layout's own text stays.
            if( textResId != 0 ) menuPaySwitchText.setText(textResId)
        } finally {
            // Done in finally so the typed array is returned even if setText throws.
            attributeSet.recycle()
        }
    }

    override fun isChecked(): Boolean {
        return menuPaySwitch.isChecked
    }

    override fun toggle() {
        return menuPaySwitch.toggle()
    }

    override fun setChecked(checked: Boolean) {
        menuPaySwitch.isChecked = checked
    }

    fun onCheckedChange(listener: (isChecked: Boolean) -> Unit) {
        // Calling this again replaces the earlier listener on the inner switch; only the new state
        // is passed on.
        menuPaySwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            listener(isChecked)
        }
    }
}
