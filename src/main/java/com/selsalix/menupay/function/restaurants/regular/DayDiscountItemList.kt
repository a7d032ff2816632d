/*
 * Renders one weekday of a schedule. bind sets the title, attaches a new nested DelegateAdapter
 * with a LinearLayoutManager, and fills it with one DayDiscountItem per work log, or shows the
 * not-working label when workLog is null.
 */
package com.selsalix.menupay.function.restaurants.regular

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.selsalix.menupay.R
import com.selsalix.menupay.api.model.RestaurantDetails
import com.selsalix.menupay.utils.adapter.DelegateAdapter
import com.selsalix.menupay.utils.adapter.DisplayableItem
import kotlinx.android.synthetic.main.item_day_discount_list.view.*

class DayDiscountItemList(val item: RestaurantDetails.Schedule) : DisplayableItem {
  
  override fun bind(view: View) {
    super.bind(view)
    val dayDiscountAdapter = DelegateAdapter()
    view.dayDiscountDayTitle.text = item.dayTitle
    view.dayDiscountDayList.adapter = dayDiscountAdapter
    view.dayDiscountDayList.layoutManager = LinearLayoutManager(view.context)
    // Visibility is set in both branches because the row view is reused. Each child receives
    // dayNumber so it can compare itself with today.
    if (item.workLog != null) {
      view.dayDiscountDayNotWorking.visibility = View.GONE
      dayDiscountAdapter.updateItems(item.workLog.map { workLog ->
        DayDiscountItem(item.dayNumber, workLog)
      })
    } else {
      view.dayDiscountDayNotWorking.visibility = View.VISIBLE
    }
  }
  
  // Both checks compare the whole Schedule.
  override fun isSameItem(other: DisplayableItem): Boolean {
    return other is DayDiscountItemList && item == other.item
  }
  
  override fun isSameContent(other: DisplayableItem): Boolean {
    return other is DayDiscountItemList && item == other.item
  }
  
  override val layoutId: Int get() = R.layout.item_day_discount_list
  
}
