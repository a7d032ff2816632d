// Stand-in for the AutoScrollViewPager library: a ViewPager that turns to the next page on a timer.
package pl.pzienowicz.autoscrollviewpager

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

/**
 * Once startAutoScroll has run, a main-thread runnable turns one page per interval and wraps from
 * the last page to the first. Detaching stops it and attaching restarts it. Reflection swaps in a
 * scroller that multiplies each page animation's duration by the factor.
 */
class AutoScrollViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private val timer = Handler(Looper.getMainLooper())
    private val scroller = FactorScroller(context)
    private var interval = DEFAULT_INTERVAL
    private var autoScroll = false

    private val nextPage: Runnable = object : Runnable {
        override fun run() {
            if (!isAttachedToWindow) return
            val count = adapter?.count ?: 0
            if (count > 1) setCurrentItem((currentItem + 1) % count, true)
            timer.postDelayed(this, interval)
        }
    }

    init {
        // ViewPager has no setter for its scroller; this one stretches the page-change animation.
        ViewPager::class.java.getDeclaredField("mScroller").apply { isAccessible = true }.set(this, scroller)
    }

    fun startAutoScroll(delayTimeInMills: Int) {
        autoScroll = true
        timer.removeCallbacks(nextPage)
        timer.postDelayed(nextPage, delayTimeInMills.toLong())
    }

    fun setInterval(interval: Long) {
        this.interval = interval
    }

    fun setScrollDurationFactor(factor: Double) {
        scroller.factor = factor
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoScroll) {
            timer.removeCallbacks(nextPage)
            timer.postDelayed(nextPage, interval)
        }
    }

    override fun onDetachedFromWindow() {
        timer.removeCallbacks(nextPage)
        super.onDetachedFromWindow()
    }

    private class FactorScroller(context: Context) : Scroller(context, DecelerateInterpolator()) {
        var factor = 1.0

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, (duration * factor).toInt())
        }
    }

    private companion object {
        const val DEFAULT_INTERVAL = 1500L
    }
}
