// Stand-in for the CarouselLayoutManager library: a linear list that reports and transforms items by their distance to the center.
package com.azoft.carousellayoutmanager

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/** Items are laid out as by LinearLayoutManager; a circular layout is not supported, the list ends at its last item. */
class CarouselLayoutManager(orientation: Int, circleLayout: Boolean) :
    LinearLayoutManager(null, orientation, false) {

    interface PostLayoutListener {
        fun transformChild(child: View, itemPositionToCenterDiff: Float, orientation: Int): ItemTransformation
    }

    interface OnCenterItemSelectionListener {
        fun onCenterItemChanged(position: Int)
    }

    private var postLayoutListener: PostLayoutListener? = null
    private val selectionListeners = mutableListOf<OnCenterItemSelectionListener>()
    private var centerItemPosition = RecyclerView.NO_POSITION

    fun setPostLayoutListener(listener: PostLayoutListener) {
        postLayoutListener = listener
        requestLayout()
    }

    fun addOnItemSelectionListener(listener: OnCenterItemSelectionListener) {
        selectionListeners.add(listener)
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        updateChildren()
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int =
        super.scrollVerticallyBy(dy, recycler, state).also { updateChildren() }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int =
        super.scrollHorizontallyBy(dx, recycler, state).also { updateChildren() }

    /** Pixels from the center of the item nearest to the center to the center of the list. */
    internal fun offsetToCenter(): Int = nearestChild()?.let { distanceToCenter(it).toInt() } ?: 0

    private fun distanceToCenter(child: View): Float = if (orientation == VERTICAL) {
        (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f - (paddingTop + (height - paddingTop - paddingBottom) / 2f)
    } else {
        (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f - (paddingLeft + (width - paddingLeft - paddingRight) / 2f)
    }

    private fun children(): List<View> = (0 until childCount).mapNotNull { getChildAt(it) }

    private fun nearestChild(): View? = children().minByOrNull { abs(distanceToCenter(it)) }

    private fun updateChildren() {
        children().forEach { child ->
            val size = if (orientation == VERTICAL) getDecoratedMeasuredHeight(child) else getDecoratedMeasuredWidth(child)
            val diff = if (size > 0) distanceToCenter(child) / size else 0f
            postLayoutListener?.transformChild(child, diff, orientation)?.applyTo(child)
        }
        // Unlike the library, which opens with the first item at the list's center, this linear
        // layout starts the first item at the leading edge. The item reported as centered is
        // therefore whichever child lies nearest the middle, and at the start that can be a later
        // position than 0.
        val position = nearestChild()?.let { getPosition(it) } ?: RecyclerView.NO_POSITION
        if (position != centerItemPosition) {
            centerItemPosition = position
            if (position != RecyclerView.NO_POSITION) selectionListeners.forEach { it.onCenterItemChanged(position) }
        }
    }
}
