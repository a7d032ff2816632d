// Stand-in for the MaterialRangeBar library: a horizontal bar with two draggable pins on whole ticks.
package com.appyvet.materialrangebar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.roundToInt

/** Ticks run from android:min to android:max (default 0 to 25) in steps of 1. */
class RangeBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnRangeBarChangeListener {
        fun onRangeChangeListener(rangeBar: RangeBar?, leftPinIndex: Int, rightPinIndex: Int, leftPinValue: String, rightPinValue: String)
        fun onTouchStarted(rangeBar: RangeBar?)
        fun onTouchEnded(rangeBar: RangeBar?)
    }

    private val tickStart: Int
    private val tickCount: Int
    private var leftIndex = 0
    private var rightIndex: Int
    private var draggingLeft = false
    private var listener: OnRangeBarChangeListener? = null

    private val density = resources.displayMetrics.density
    private val pinRadius = 10 * density
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY; strokeWidth = 2 * density }
    private val rangePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY; strokeWidth = 4 * density }
    private val pinPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }

    init {
        // obtainStyledAttributes needs the ids in ascending order: max comes before min.
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.max, android.R.attr.min))
        tickStart = a.getInt(1, 0)
        tickCount = maxOf(a.getInt(0, 25) - tickStart + 1, 2)
        a.recycle()
        rightIndex = tickCount - 1
    }

    val leftPinValue: String
        get() = (tickStart + leftIndex).toString()

    val rightPinValue: String
        get() = (tickStart + rightIndex).toString()

    fun setOnRangeBarChangeListener(listener: OnRangeBarChangeListener) {
        this.listener = listener
    }

    /**
     * Pin values outside the ticks are clamped to the nearest end tick here, and a right value
     * below the left one is raised to the left pin. The MaterialRangeBar library instead throws
     * IllegalArgumentException when either pin value is out of range.
     */
    fun setRangePinsByValue(leftPinValue: Float, rightPinValue: Float) {
        val left = indexOf(leftPinValue)
        setPins(left, maxOf(left, indexOf(rightPinValue)))
    }

    private fun indexOf(value: Float) = (value - tickStart).roundToInt().coerceIn(0, tickCount - 1)

    private fun setPins(left: Int, right: Int) {
        if (left == leftIndex && right == rightIndex) return
        leftIndex = left
        rightIndex = right
        invalidate()
        listener?.onRangeChangeListener(this, leftIndex, rightIndex, leftPinValue, rightPinValue)
    }

    private val barStart get() = paddingLeft + pinRadius
    private val barWidth get() = width - paddingLeft - paddingRight - 2 * pinRadius

    private fun xOf(index: Int) = barStart + barWidth * index / (tickCount - 1)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = (48 * density).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val y = paddingTop + (height - paddingTop - paddingBottom) / 2f
        canvas.drawLine(barStart, y, barStart + barWidth, y, barPaint)
        canvas.drawLine(xOf(leftIndex), y, xOf(rightIndex), y, rangePaint)
        canvas.drawCircle(xOf(leftIndex), y, pinRadius, pinPaint)
        canvas.drawCircle(xOf(rightIndex), y, pinRadius, pinPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        val index = if (barWidth > 0) ((event.x - barStart) / barWidth * (tickCount - 1)).roundToInt()
            .coerceIn(0, tickCount - 1) else 0
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                draggingLeft = abs(event.x - xOf(leftIndex)) < abs(event.x - xOf(rightIndex)) ||
                    (leftIndex == rightIndex && index < leftIndex)
                listener?.onTouchStarted(this)
                movePin(index)
            }
            MotionEvent.ACTION_MOVE -> movePin(index)
            MotionEvent.ACTION_UP -> {
                movePin(index)
                listener?.onTouchEnded(this)
                performClick()
            }
            MotionEvent.ACTION_CANCEL -> listener?.onTouchEnded(this)
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    private fun movePin(index: Int) {
        if (draggingLeft) setPins(minOf(index, rightIndex), rightIndex)
        else setPins(leftIndex, maxOf(index, leftIndex))
    }
}
