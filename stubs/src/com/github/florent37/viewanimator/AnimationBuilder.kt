// Stand-in for the ViewAnimator library: collects the animations of a group of views.
package com.github.florent37.viewanimator

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View

/**
 * Adds one animator per view to the shared ViewAnimator; andAnimate targets other views on that
 * same animator, and start runs it.
 */
class AnimationBuilder internal constructor(
    private val viewAnimator: ViewAnimator,
    private val views: Array<out View>
) {
    fun alpha(from: Float, to: Float): AnimationBuilder = apply {
        views.forEach { viewAnimator.animators.add(ObjectAnimator.ofFloat(it, View.ALPHA, from, to)) }
    }

    /** Animates layoutParams.height, in pixels. */
    fun height(from: Float, to: Float): AnimationBuilder = apply {
        views.forEach { view ->
            viewAnimator.animators.add(ValueAnimator.ofFloat(from, to).apply {
                addUpdateListener {
                    view.layoutParams.height = (it.animatedValue as Float).toInt()
                    view.requestLayout()
                }
            })
        }
    }

    fun andAnimate(vararg views: View): AnimationBuilder = AnimationBuilder(viewAnimator, views)

    fun duration(duration: Long): AnimationBuilder = apply { viewAnimator.duration = duration }

    fun onStart(listener: () -> Unit): AnimationBuilder = apply { viewAnimator.onStart = listener }

    fun onStop(listener: () -> Unit): AnimationBuilder = apply { viewAnimator.onStop = listener }

    fun start(): ViewAnimator = viewAnimator.start()
}
