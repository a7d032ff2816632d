package com.selsalix.menupay.utils.infiniteViewPager

import android.content.Context
import android.util.AttributeSet

import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager for an InfinitePagerAdapter. Setting currentItem to a real page index moves to that
 * page in the nearest repeat; the first time, in the middle repeat.
 */
class InfiniteViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    override fun setCurrentItem(item: Int) = setCurrentItem(item, true)

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        val infiniteAdapter = adapter as? InfinitePagerAdapter
        val realCount = infiniteAdapter?.realCount ?: 0
        // Larger positions come from the pager itself (paging by keys) and pass through.
        if (infiniteAdapter == null || item !in 0 until realCount) {
            super.setCurrentItem(item, smoothScroll)
            return
        }
        val inFirstRepeat = super.getCurrentItem() < realCount
        val current = if (inFirstRepeat) infiniteAdapter.count / 2 else super.getCurrentItem()
        super.setCurrentItem(current - current % realCount + item, smoothScroll && !inFirstRepeat)
    }
}
