package com.selsalix.menupay.utils.infiniteViewPager

import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

/**
 * Repeats the wrapped adapter's pages many times over, so an InfiniteViewPager started in the
 * middle can be swiped round in either direction. A single page is not repeated.
 */
class InfinitePagerAdapter(private val adapter: PagerAdapter) : PagerAdapter() {

    val realCount: Int
        get() = adapter.count

    override fun getCount() = if (realCount > 1) realCount * REPEATS else realCount

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        adapter.instantiateItem(container, position % realCount)

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) =
        adapter.destroyItem(container, position % realCount, `object`)

    override fun isViewFromObject(view: View, `object`: Any) = adapter.isViewFromObject(view, `object`)

    private companion object {
        // Kept moderate: page offsets are pixel ints, so a huge count would overflow them.
        const val REPEATS = 1000
    }
}
