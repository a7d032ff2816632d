package com.selsalix.menupay.views

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.selsalix.menupay.utils.extensions.px

/**
 * Lays each row of a horizontal list a little over the one before it (the discount bubbles).
 */
class OverlapDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = -OVERLAP_DP.px.toInt()
        }
    }

    private companion object {
        const val OVERLAP_DP = 8
    }
}
