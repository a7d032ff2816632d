/*
 * Draws a ring track with an arc over it showing a value clamped to 0..100. drawCircle sets the
 * value at once and animateCircle tweens to it; both clamp through calculatePercentage and write
 * circlePercentage, whose setter invalidates so draw repaints the arc.
 */
package com.selsalix.menupay.function.discover.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.Interpolator
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.selsalix.menupay.R
import com.selsalix.menupay.utils.extensions.getPx

class BalanceCircleView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

  /**
   * Stroke width of both paints; it also sets how far draw insets the oval's rectangle.
   */
  private val circleWidth = getPx(2)

  private val simpleCirclePaint = Paint().apply {
    style = Paint.Style.STROKE
    strokeWidth = circleWidth
    color = ContextCompat.getColor(context, R.color.textLight02)
    isAntiAlias = true
  }

  private val outlineCirclePaint = Paint().apply {
    style = Paint.Style.STROKE
    strokeWidth = circleWidth
    color = ContextCompat.getColor(context, R.color.textLight)
    isAntiAlias = true
  }

  private var currentAnimator: ValueAnimator? = null

  /**
   * Percent of the ring to fill; every write, including each animation frame, invalidates the view
   * so it repaints.
   */
  var circlePercentage: Float = 0f
    set(value) {
      field = value
      invalidate()
    }

  fun drawCircle(fromAmount: Double) {
    circlePercentage = calculatePercentage(fromAmount)
  }

  fun animateCircle(
    fromAmount: Double,
    duration: Long = 500L,
    interpolator: Interpolator? = FastOutSlowInInterpolator()
  ) {
    // Cancelling first stops two animators from writing circlePercentage in turn; the new one
    // starts from the value currently shown, so an interrupted animation carries on from there.
    currentAnimator?.cancel()
    val animator = ValueAnimator.ofFloat(circlePercentage, calculatePercentage(fromAmount))
    currentAnimator = animator
    animator.addUpdateListener {
      circlePercentage = it.animatedValue as Float
    }
    // With a null interpolator the animator keeps its default one.
    if (interpolator != null) {
      animator.interpolator = interpolator
    }
    animator.duration = duration
    animator.start()
  }

  override fun draw(canvas: Canvas?) {
    super.draw(canvas)
    canvas?.apply {
      // The stroke is centred on the path, so insetting by half its width keeps the whole ring
      // inside the view bounds.
      val rect = RectF(
        circleWidth / 2,
        circleWidth / 2,
        width - (circleWidth / 2),
        height - (circleWidth / 2)
      )
      drawOval(rect, simpleCirclePaint)
      // Percentage (0..100) mapped to a sweep angle starting from the top
      drawArc(rect, -90f, circlePercentage * 3.6f, false, outlineCirclePaint)
    }
  }

  /**
   * Clamps to 0..100: 150 gives 100, -5 gives 0, and 42.5 stays 42.5, which draw then turns into a
   * 153 degree sweep.
   */
  private fun calculatePercentage(fromAmount: Double): Float {
    return when {
      fromAmount >= 100 -> 100f
      fromAmount <= 0 -> 0f
      else -> fromAmount.toFloat()
    }
  }
}
