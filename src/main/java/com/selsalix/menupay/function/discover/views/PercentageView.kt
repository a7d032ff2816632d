/*
 * A layout holding a percentage label over a filled circle whose colours come from a
 * PercentageType. Setting percentage formats the label, percentageText replaces it outright, and
 * type recolours the label and swaps the paint used by draw.
 */
package com.selsalix.menupay.function.discover.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.selsalix.menupay.R
import kotlinx.android.synthetic.main.view_percentage.view.*

class PercentageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

  init {
    inflate(context, R.layout.view_percentage, this)
    // A layout is marked as not drawing by default, so without this its draw override and the
    // circle would be skipped.
    setWillNotDraw(false)
  }

  var percentage: Double = 0.0
    set(value) {
      field = value

      // Whole values drop the decimals: 15.0 shows "15%" and 12.5 shows "12.5%".
      percentageTitle.text = when (value % 1 == 0.0) {
        true -> "${value.toInt()}%"
        false -> "$value%"
      }
    }

  private var paint = Paint()

  var type = PercentageType.BLUE
    set(value) {
      field = value
      percentageTitle.setTextColor(ContextCompat.getColor(context, value.textColorId))

      val newPaint = Paint()

      newPaint.apply {
          color = ContextCompat.getColor(context, type.backgroundColorId)
          isAntiAlias = true
          style = Paint.Style.FILL
      }

      paint = newPaint
      invalidate()
    }

  var percentageText: String = ""
    set(value) {
      field = value

      percentageTitle.text = value
    }

  override fun draw(canvas: Canvas?) {
    // The circle's diameter is the canvas height and it sits at the left edge, so a height of 40
    // gives a 40x40 circle at the origin; it is painted before super.draw so the children draw
    // over it.
    canvas?.drawOval(RectF(0f, 0f, canvas.height.toFloat(), canvas.height.toFloat()), paint)
    super.draw(canvas)
  }

  enum class PercentageType(
      val backgroundColorId: Int,
      val textColorId: Int
  ) {
    BLUE(R.color.accent1, R.color.mpWhite),
    YELLOW(R.color.accent3, R.color.background),
    GREEN(R.color.accent2, R.color.background)
  }
}
