// Stand-in for the CarouselLayoutManager library: when scrolling stops, scrolls the nearest item to the center.
package com.azoft.carousellayoutmanager

import androidx.recyclerview.widget.RecyclerView

class CenterScrollListener : RecyclerView.OnScrollListener() {
    private var centering = false

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val layoutManager = recyclerView.layoutManager as? CarouselLayoutManager ?: return
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> centering = false
            // One centering scroll per stop, so a list that cannot move further does not loop.
            RecyclerView.SCROLL_STATE_IDLE -> if (centering) {
                centering = false
            } else {
                val offset = layoutManager.offsetToCenter()
                if (offset != 0) {
                    centering = true
                    if (layoutManager.orientation == RecyclerView.VERTICAL) recyclerView.smoothScrollBy(0, offset)
                    else recyclerView.smoothScrollBy(offset, 0)
                }
            }
        }
    }
}
