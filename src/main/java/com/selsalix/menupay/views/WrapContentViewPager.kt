package com.selsalix.menupay.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.viewpager.widget.ViewPager

import com.selsalix.menupay.utils.extensions.getPx
import kotlin.math.max

class WrapContentViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewPager(context, attrs) {

    var heightToFillEmptySpace = 0
    var originalHeaderSize = 0
    var currentHeaderSize = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // measure all children to find the tallest one
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // An UNSPECIFIED height lets each child report its natural height, whatever spec the
            // pager itself was given.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            val h = child.measuredHeight
            if (h > height) height = h
        }

        var finalHeightMeasureSpec = heightMeasureSpec

        // if a child height is known, use it as the exact height
        if (height != 0)
        {
            finalHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        }

        // When the header has shrunk below its original size, that difference is added. For
        // example, fill 500, original 200 and current 150 give 550 minus getPx(10).
        val space = currentHeaderSize - originalHeaderSize
        val fixedHeight: Int =
            (heightToFillEmptySpace + max(0 - space, 0)) - getPx(10).toInt()

        // if the height is smaller than the space to fill, use the calculated height instead
        val specSize = MeasureSpec.getSize(finalHeightMeasureSpec)
        // The base pager measures at fixedHeight here, so its pages are populated as well.
        if (specSize < fixedHeight) {
            super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(fixedHeight, MeasureSpec.EXACTLY)
            )
        } else {
            super.onMeasure(widthMeasureSpec, finalHeightMeasureSpec)
        }
    }

}
