/*
 * Renders one discount interval of a weekday as a list row. bind formats the interval's start and
 * end as HH:mm, and it tints the row when the device's current weekday and time fall inside that
 * interval.
 */
package com.selsalix.menupay.function.restaurants.regular

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import com.selsalix.menupay.R
import com.selsalix.menupay.api.model.RestaurantDetails
import com.selsalix.menupay.utils.TimeUtils
import com.selsalix.menupay.utils.adapter.DisplayableItem
import kotlinx.android.synthetic.main.item_day_discount.view.*
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Calendar
import java.util.TimeZone

class DayDiscountItem(
  private val day: String,
  val item: RestaurantDetails.Schedule.WorkLog
) : DisplayableItem {

  companion object {
    /**
     * Interval bounds are seconds, multiplied into milliseconds and formatted in GMT so no device
     * offset is added; for example from = 36000 becomes 36000000 ms and prints 10:00.
     */
    private val dateFormat = SimpleDateFormat("HH:mm").apply {
      timeZone = TimeZone.getTimeZone("GMT")
    }
  }

  @SuppressLint("NewApi")
  override fun bind(view: View) {
    super.bind(view)
    // Both branches set the background explicitly, because a reused view may still carry the
    // highlight from an earlier row.
    if (isCurrentDiscount()) {
      view.dayDiscountContainer.setBackgroundColor(
        ContextCompat.getColor(
          view.context,
          R.color.accent2
        )
      )
    } else {
      view.dayDiscountContainer.setBackgroundColor(Color.TRANSPARENT)
    }
    view.dayDiscountTime.text = "${dateFormat.format(item.from * 1000)}-${dateFormat.format(item.to * 1000)}"
    view.dayDiscountDiscountPercentage.text = "${item.label}"
  }
  
  // True when today is this discount's day and the current time lies strictly inside its interval
  @SuppressLint("NewApi")
  private fun isCurrentDiscount(): Boolean {
    val calendar = Calendar.getInstance()
    // Both branches yield 1 for Monday through 7 for Sunday to match day. Calendar counts Sunday
    // as 1, so Sunday gives (1 + 5) % 7 + 1 = 7 and Monday gives (2 + 5) % 7 + 1 = 1.
    val currentWeekdayNumber = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      LocalDate.now().dayOfWeek.value.toString()
    } else {
      ((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1).toString()
    }
    return if (currentWeekdayNumber == day) {
      val currentTime = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        TimeUtils.convertHoursAndMinutesToSeconds(
          LocalDateTime.now().hour.toLong(),
          LocalDateTime.now().minute.toLong()
        )
      } else {
        TimeUtils.convertHoursAndMinutesToSeconds(
          calendar.get(Calendar.HOUR_OF_DAY).toLong(),
          calendar.get(Calendar.MINUTE).toLong()
        )
      }
      // Bounds are exclusive, so at exactly the start or end time the row is not highlighted.
      item.from < currentTime && currentTime < item.to
    } else false
  }

  /**
   * Any two DayDiscountItem rows count as the same item, so isSameContent decides whether a row is
   * redrawn.
   */
  override fun isSameItem(other: DisplayableItem): Boolean {
    return other is DayDiscountItem
  }

  override fun isSameContent(other: DisplayableItem): Boolean {
    return other is DayDiscountItem && item == other.item
  }

  override val layoutId: Int get() = R.layout.item_day_discount

}
