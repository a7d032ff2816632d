// Stand-in for the CarouselLayoutManager library: scale and shift applied to one item view.
package com.azoft.carousellayoutmanager

import android.view.View

class ItemTransformation(
    private val scaleX: Float,
    private val scaleY: Float,
    private val translationX: Float,
    private val translationY: Float
) {
    internal fun applyTo(view: View) {
        view.scaleX = scaleX
        view.scaleY = scaleY
        view.translationX = translationX
        view.translationY = translationY
    }
}
