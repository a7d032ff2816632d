package com.selsalix.menupay.function.balance

import android.content.Context
import android.util.AttributeSet

import androidx.viewpager.widget.ViewPager

import com.bluelinelabs.conductor.support.RouterPagerAdapter

/**
 * A ViewPager of controller pages that takes the height of the page shown, so the balance screen
 * scrolls as one. measureCurrentView() sizes it again after the page changed.
 */
class CustomBalanceViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    fun measureCurrentView() = requestLayout()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val current = (adapter as? RouterPagerAdapter)?.getRouter(currentItem)
            ?.backstack?.lastOrNull()?.controller()?.view
        var heightSpec = heightMeasureSpec
        if (current != null) {
            current.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            if (current.measuredHeight > 0) {
                heightSpec = MeasureSpec.makeMeasureSpec(current.measuredHeight, MeasureSpec.EXACTLY)
            }
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
