/*
 * A list row that shows a title and subtitle given as string resource ids. Any two instances count
 * as the same item, so a change to either id is seen as changed content of the same row.
 */
package com.selsalix.menupay.function.base

import android.view.View
import com.selsalix.menupay.R
import com.selsalix.menupay.utils.adapter.DisplayableItem
import kotlinx.android.synthetic.main.item_screen_title.view.*

class ScreenTitleDisplayableItem(val title: Int, val subtitle: Int): DisplayableItem {
  override val layoutId: Int = R.layout.item_screen_title

  override fun isSameItem(other: DisplayableItem): Boolean {
    return other is ScreenTitleDisplayableItem
  }

  override fun isSameContent(other: DisplayableItem): Boolean {
    return (other as? ScreenTitleDisplayableItem)?.let {
      this.title == it.title && this.subtitle == it.subtitle
    }
        ?: false
  }

  override fun bind(view: View) {
    super.bind(view)
    // setText with an Int reads it as a string resource id, so title must be a valid resource.
    view.screenTitle.setText(title)
    view.screenTitleSubtitle.setText(subtitle)
  }
}
