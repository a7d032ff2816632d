/*
 * Represents one news or promo row in a list: the adapter treats two rows as the same entry when
 * their ids match, and redraws a row only when the whole item differs. Binding fills in the title,
 * formatted date and short description, and sends taps to the given callback.
 */
package com.selsalix.menupay.function.profile.newsAndPromos

import android.view.View
import com.selsalix.menupay.R
import com.selsalix.menupay.api.model.NewsAndPromo
import com.selsalix.menupay.utils.adapter.DisplayableItem
import com.selsalix.menupay.utils.extensions.formatSecondsToFullDate
import com.selsalix.menupay.utils.extensions.onClick
import kotlinx.android.synthetic.main.item_news_and_promo.view.*

class NewsAndPromoListItem(
    val item: NewsAndPromo,
    val onClick: (NewsAndPromo) -> Unit
) : DisplayableItem {

    override val layoutId: Int = R.layout.item_news_and_promo

    override fun isSameItem(other: DisplayableItem): Boolean {
        return other is NewsAndPromoListItem
                && other.item.id == item.id
    }

    override fun isSameContent(other: DisplayableItem): Boolean {
        return other is NewsAndPromoListItem
                && other.item == item
    }

    override fun bind(view: View) {
        super.bind(view)
        view.newsAndPromoTitle.text = item.title
        view.newsAndPromoDate.text = item.date.formatSecondsToFullDate()
        view.newsAndPromoMessage.text = item.shortDescription
        // The click listener is set again on every bind, so a recycled view always reports the
        // item it shows now.
        view.onClick { onClick(item) }
    }
}
