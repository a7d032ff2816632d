/*
 * Lets an app bar be dragged only when the touch lands in a strip along its bottom edge. The strip
 * height is read once from a dimension resource. onInterceptTouchEvent records whether the touch
 * point falls in that strip, and canDragView then gives the parent behavior's answer or refuses
 * the drag.
 */
package com.google.android.material.appbar

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.menucard.dk.R

class NearbyAppBarLayoutBehavior @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppBarLayout.Behavior(context, attrs) {

    private var scrollable = false

    private var scrollableAreaHeight: Float = 0f

    init {
        scrollableAreaHeight = context.resources.getDimension(R.dimen.discover_map_scrollable_area_height)
    }

    // Dragging is only allowed when the touch starts inside the bottom scrollable strip
    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: AppBarLayout, ev: MotionEvent): Boolean {
        // Set again on every intercepted event. For example, with a 600 px app bar and a 100 px
        // strip, only touches with y above 500 count.
        scrollable = ev.y > child.height - scrollableAreaHeight
        return super.onInterceptTouchEvent(parent, child, ev)
    }

    /**
     * When the touch was outside the strip this returns false, whatever the parent behavior would
     * decide.
     */
    override fun canDragView(view: AppBarLayout): Boolean {
        return if (scrollable) {
            super.canDragView(view)
        } else {
            false
        }
    }
}
