/*
 * Custom button view that inflates its own layout, sets its label from a styled attribute, and
 * swaps that label for a progress spinner while work runs. Enabling and disabling go through
 * isEnabled, which also changes the whole view's opacity. Both setText overloads write straight to
 * the inner label view.
 */
package com.selsalix.menupay.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import com.selsalix.menupay.R

class MenuPayButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        inflate(context, R.layout.view_menupay_button, this)
        // The attributes are read with the caller's defStyleAttr, and the finally block recycles
        // the array even if a lookup throws.
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.MenupayButton, defStyleAttr, 0
        ).apply {
            try {
                // index of the button text attribute in MenupayButton
                val textRes = getResourceId(1, 0)
                // A resource id of 0 means the attribute was not set, so the layout's own text
                // stays.
                if (textRes != 0)
                    findViewById<TextView>(R.id.menupayButtonText).setText(textRes)
            } finally {
                recycle()
            }
        }
    }

    /**
     * The view is drawn at half opacity when disabled and at full opacity when enabled.
     */
    fun isEnabled(isEnabled: Boolean) {
        super.setEnabled(isEnabled)
        if (isEnabled) {
            alpha = 1f
        } else {
            alpha = 0.5f
        }
    }

    /**
     * After each call, exactly one of the spinner and the label is visible.
     */
    fun showLoading(isVisible: Boolean) {
        if (isVisible) {
            findViewById<ProgressBar>(R.id.menupayButtonProgress).visibility = View.VISIBLE
            findViewById<TextView>(R.id.menupayButtonText).visibility = View.GONE
        } else {
            findViewById<ProgressBar>(R.id.menupayButtonProgress).visibility = View.GONE
            findViewById<TextView>(R.id.menupayButtonText).visibility = View.VISIBLE
        }
    }

    fun setText(@StringRes text: Int) {
        findViewById<TextView>(R.id.menupayButtonText).setText(text)
    }

    fun setText(text: String) {
        findViewById<TextView>(R.id.menupayButtonText).text = text
    }
}
