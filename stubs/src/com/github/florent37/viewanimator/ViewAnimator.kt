// Stand-in for the ViewAnimator library: runs property animations of several views together.
package com.github.florent37.viewanimator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.view.View

class ViewAnimator private constructor() {
    internal val animators = mutableListOf<Animator>()
    internal var duration = DEFAULT_DURATION
    internal var onStart: (() -> Unit)? = null
    internal var onStop: (() -> Unit)? = null
    private var animatorSet: AnimatorSet? = null

    internal fun start(): ViewAnimator {
        val set = AnimatorSet()
        set.playTogether(animators)
        set.duration = duration
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                onStart?.invoke()
            }

            override fun onAnimationEnd(animation: Animator) {
                onStop?.invoke()
            }
        })
        animatorSet = set
        set.start()
        return this
    }

    /** Stops the animation where it is; onStop runs as for a normal end. */
    fun cancel() {
        animatorSet?.cancel()
    }

    companion object {
        /**
         * The default duration is 300 ms here, while the ViewAnimator library defaults to 3000 ms.
         */
        private const val DEFAULT_DURATION = 300L

        @JvmStatic
        fun animate(vararg views: View): AnimationBuilder = AnimationBuilder(ViewAnimator(), views)
    }
}
