/*
 * A ConstraintLayout row that inflates its own layout and fills its title, subtitle and image from
 * XML attributes; setTitle can replace the title later in code.
 */
package com.selsalix.menupay.function.profile.myTickets.details

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.selsalix.menupay.R

class TicketOrderRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    init {
        inflate(context, R.layout.view_ticket_order_row, this)
        // This must run after inflate, because it looks up the inflated child views by id.
        setupAttributes(attrs)
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.tickerOrderRowTitle).apply {
            text = title
        }
    }

    private fun setupAttributes(attrs: AttributeSet?) {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.TicketOrderRow, 0, 0)

        try {
            // styleable indices: 0 image, 1 subtitle, 2 title
            val title =
                typedArray.getResourceId(2, 0)
            val subtitle =
                typedArray.getResourceId(1, 0)
            val image = typedArray.getDrawable(0)

            // A resource id of 0 means the attribute was not set, so the text from the layout
            // stays.
            if (title != 0) {
                findViewById<TextView>(R.id.tickerOrderRowTitle).apply {
                    text = resources.getString(title)
                }
            }
            if (subtitle != 0) {
                findViewById<TextView>(R.id.tickerOrderRowSubtitle).apply {
                    text = resources.getString(subtitle)

                }
            }
            // The drawable is set even when it is null, which clears any image the layout had.
            findViewById<ImageView>(R.id.tickerOrderRowImage).also {
                it.setImageDrawable(image)
            }
        } catch (e: Exception) {
            // Errors are only printed, so the row still appears with whatever was applied before
            // the failure.
            e.printStackTrace()
        } finally {
            // The TypedArray is recycled on every path, including after an error.
            typedArray.recycle()
        }
    }

}
