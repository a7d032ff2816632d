/*
 * A RelativeLayout that shows one balance as an amount and a currency, and inflates its own child
 * layout into itself. Setting amount shows the value with two decimals. animateAmount counts the
 * shown number from the stored amount to the new one, saves the new value when the count ends, and
 * starts the circle animation at the same time.
 */
package com.selsalix.menupay.function.discover.main

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.selsalix.menupay.R

import java.text.DecimalFormat

import kotlinx.android.synthetic.main.view_single_balance.view.*

class SingleBalanceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle) {

    // Init blocks and property initializers run in source order, so the child views exist before
    // any setter writes to them.
    init {
        View.inflate(context, R.layout.view_single_balance, this)
    }

    // Always exactly two decimals and at least one whole digit, with the default locale's
    // separator: 5.0 becomes "5.00" and 0.5 becomes "0.50".
    private var formatter = DecimalFormat("0.00")

    var amount: Double = 0.0
        set(value) {
            field = value
            amountView.text = formatter.format(value)
        }

    var currency: String = ""
        set(value) {
            field = value
            currencyView.text = value
        }

    fun animateAmount(newAmount: Double) {
        // The count starts from the stored amount. That amount changes only when the animation
        // ends, so a second call made mid-animation also starts from the old value.
        val animator = ValueAnimator.ofFloat(amount.toFloat(), newAmount.toFloat())
        animator.addUpdateListener {
            amountView.text = formatter.format(it.animatedValue as Float)
        }
        animator.addListener(object: Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
            // Setting amount through its setter stores the exact Double and rewrites the text,
            // replacing the last Float frame.
            override fun onAnimationEnd(animation: Animator) {
                amount = newAmount
            }
        })
        animator.duration = 1000
        animator.interpolator = FastOutSlowInInterpolator()
        animator.start()

        // The circle's own timing is set inside balanceCircleView and is not tied to the
        // one-second text count.
        balanceCircleView.animateCircle(newAmount)
    }

}
