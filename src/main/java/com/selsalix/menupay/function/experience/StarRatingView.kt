/*
 * Draws a five-star rating control from an inflated layout and publishes the picked rating, 1 to
 * 5, to subscribers of selectsRating. A touch on the star holder is matched to a star by
 * horizontal position. onStarClick then fills every star up to that one, empties the rest and
 * emits the star's position. Because the star list is resolved lazily, it must not be read before
 * the inflate in init has added the children.
 */
package com.selsalix.menupay.function.experience

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.selsalix.menupay.R

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class StarRatingView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(
        context,
        attrs,
        defStyleAttr
) {
    private val ratingSubject = PublishSubject.create<Int>()
    /**
     * The order of this list sets the rating value, so star1 counts as 1 and star5 as 5.
     */
    private val starViews: List<ImageView> by lazy {
        listOf(
                findViewById<ImageView>(R.id.star1),
                findViewById<ImageView>(R.id.star2),
                findViewById<ImageView>(R.id.star3),
                findViewById<ImageView>(R.id.star4),
                findViewById<ImageView>(R.id.star5)
        )
    }

    init {
        View.inflate(
                context,
                R.layout.view_star_rating,
                this
        )
        starViews.forEach { it.setLayerType(LAYER_TYPE_SOFTWARE, null) }
        findViewById<LinearLayout>(R.id.starHolder).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(
                    view: View,
                    event: MotionEvent
            ): Boolean {
                // Select the star under the touch position
                starViews.forEach {
                    // A star matches when the touch x lies between its left and right edges, edges
                    // included, and the first match wins. Every touch action passes through here,
                    // so dragging across the stars keeps updating the rating. A touch that no star
                    // spans returns false and is not consumed.
                    if (it.x <= event.x && it.x + it.width >= event.x) {
                        onStarClick(it.id)
                        return true
                    }
                }
                return false
            }
        })
    }

    private fun onStarClick(starId: Int) {
        var isRatingFound = false
        // Each star up to and including the touched id gets the full drawable, and every later
        // star gets the empty one. For example, touching star3 fills stars 1 to 3, empties 4 and
        // 5, and emits 3. An id that matches no star fills all five and emits nothing.
        starViews.forEachIndexed { index, star ->
            if (!isRatingFound) {
                star.setImageDrawable(ContextCompat.getDrawable(context, FULL_STAR_ID))
                if (star.id == starId) {
                    isRatingFound = true
                    ratingSubject.onNext(index + 1)
                }
            } else {
                star.setImageDrawable(ContextCompat.getDrawable(context, EMPTY_STAR_ID))
            }
        }
    }

    /**
     * Hides the subject so callers cannot push values into it. As a PublishSubject, it does not
     * replay ratings picked before subscription.
     */
    fun selectsRating(): Observable<Int> = ratingSubject.hide()

    private companion object {
        const val EMPTY_STAR_ID = R.drawable.ic_star_empty
        const val FULL_STAR_ID = R.drawable.ic_star_full
    }
}
