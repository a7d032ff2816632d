/*
 * Draws a full background circle with a progress arc over it, both stroked at barWidth. Attributes
 * are read once in init. onSizeChanged then computes centred square bounds and configures both
 * paints, so drawing relies on a size change having happened first. setProgress redraws at once,
 * while setProgressAnimated steps progress with a ValueAnimator and invalidates on every frame.
 */
package com.selsalix.menupay.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.selsalix.menupay.R

class TrialProgressWheel @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var layoutWidth: Int = 0
    private var layoutHeight: Int = 0

    private var barWidth = 5f

    /**
     * Defaults used when the styleable colour attributes are absent.
     */
    private var progressColor = -0x455f8d
    private var progressBackgroundColor = -0xf0f10
    private var paddingTop = 5f
    private var paddingBottom = 5f
    private var paddingLeft = 5f
    private var paddingRight = 5f

    private var progressBackgroundBounds = RectF()
    private var progressBounds = RectF()

    private val circlePaint = Paint()
    private val barPaint = Paint()

    /**
     * Used directly as the arc's sweep in degrees, so the default of 360 draws the whole ring and
     * 90 a quarter.
     */
    private var progress = 360

    init {
        // Read by index within the TrialProgressWheel styleable, each falling back to the field's
        // current default.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.TrialProgressWheel, defStyleAttr, 0)

        barWidth = attributes.getDimension(0, barWidth)
        progressColor = attributes.getColor(3, progressColor)
        progressBackgroundColor = attributes.getColor(2, progressBackgroundColor)
        progress = attributes.getInt(1, progress)

        attributes.recycle()
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        this.layoutWidth = w
        this.layoutHeight = h

        setupBounds()
        setupPaints()
        invalidate()
    }

    private fun setupPaints() {
        barPaint.color = progressColor
        barPaint.isAntiAlias = true
        barPaint.style = Paint.Style.STROKE
        barPaint.strokeWidth = barWidth
        barPaint.strokeCap = Paint.Cap.ROUND

        circlePaint.color = progressBackgroundColor
        circlePaint.isAntiAlias = true
        circlePaint.style = Paint.Style.STROKE
        circlePaint.strokeWidth = barWidth
    }

    private fun setupBounds() {
        // The ring fits the shorter side. For example, a 300x200 view with no padding gives
        // minValue 200 and offsetWidth 100, so 50 goes to left and right. With barWidth 5 the oval
        // spans 55..245 by 5..195, a 190-pixel square. Odd offsets lose a pixel to integer
        // division.
        val minValue = Math.min(layoutWidth, layoutHeight)

        val offsetWidth = layoutWidth - minValue
        val offsetHeight = layoutHeight - minValue

        // center the square drawing area inside the view, on top of the view's own padding
        paddingTop = (getPaddingTop() + (offsetHeight / 2)).toFloat()
        paddingBottom = (getPaddingBottom() + offsetHeight / 2).toFloat()
        paddingLeft = (getPaddingLeft() + offsetWidth / 2).toFloat()
        paddingRight = (getPaddingRight() + offsetWidth / 2).toFloat()

        val width = width.toFloat()
        val height = height.toFloat()

        // Insetting by a whole barWidth keeps the stroke, which is centred on the oval's edge,
        // inside the view.
        progressBackgroundBounds = RectF(
                paddingLeft + barWidth,
                paddingTop + barWidth,
                width - paddingRight - barWidth,
                height - paddingBottom - barWidth)

        progressBounds = RectF(
                paddingLeft + barWidth,
                paddingTop + barWidth,
                width - paddingRight - barWidth,
                height - paddingBottom - barWidth)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawArc(progressBackgroundBounds, 0f, 360f, false, circlePaint)
        // Starts at -90 degrees, the top of the circle; the negative sweep runs counterclockwise
        // from there.
        canvas.drawArc(progressBounds, -90f, -progress.toFloat(), false, barPaint)
    }

    fun setProgress(percentage: Int) {
        progress = percentage
        invalidate()
    }

    fun setProgressAnimated(percentage: Int, animLength: Long) {
        startAnimation(percentage, animLength)
    }

    private fun startAnimation(percentage: Int, animLength: Long) {
        // Animates from the value currently shown; animatedValue is an Int because ofInt is used.
        val anim = ValueAnimator.ofInt(progress, percentage)
        anim.duration = animLength
        anim.addUpdateListener { animation ->
            progress = animation.animatedValue as Int
            invalidate()
        }
        anim.start()
    }
}
