/*
 * Supplies the two pages of the balance ViewPager. Each page is a Conductor child router of the
 * host controller, rooted in a bonus tab or a gifts tab. Titles come from the host's resources.
 * When the visible page changes, the adapter asks the custom pager to re-measure for the new page.
 */
package com.selsalix.menupay.function.balance

import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.support.RouterPagerAdapter
import com.selsalix.menupay.R
import com.selsalix.menupay.function.balance.bonusTab.BonusTabController
import com.selsalix.menupay.function.balance.giftsTab.GiftsTabController

class BalancePagerAdapter(host: Controller) : RouterPagerAdapter(host) {
    var controller: Controller = host
    /**
     * -1 matches no page, so the first setPrimaryItem call always triggers a measurement.
     */
    var currentPosition: Int = -1

    override fun configureRouter(router: Router, position: Int) {
        // A router that already has a root keeps its controller stack, so a page that is recreated
        // does not push a new tab.
        if (!router.hasRootController()) {
            val controller = when (position) {
                0 -> RouterTransaction.with(BonusTabController())
                1 -> RouterTransaction.with(GiftsTabController())
                else -> null
            }
            if (controller != null) {
                router.setRoot(controller)
            }
        }
    }

    override fun getCount() = 2

    override fun getPageTitle(position: Int): String {
        // Only positions 0 and 1 assign a value. Any other position leaves it unset, and reading
        // it would throw. If the host has no resources, toString on null gives the text "null".
        lateinit var pageTitle: String
        when (position) {
            0 -> pageTitle = controller.resources?.getString(R.string.balance_bonus_tab_title).toString()
            1 -> pageTitle = controller.resources?.getString(R.string.balance_gift_tab_title).toString()
        }
        return pageTitle
    }

    /**
     * Reports every page as changed, so notifyDataSetChanged rebuilds all pages.
     */
    override fun getItemPosition(`object`: Any) = PagerAdapter.POSITION_NONE

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)

        if (position != currentPosition) {
            // The container must be a CustomBalanceViewPager, otherwise the cast throws.
            val tagView: CustomBalanceViewPager = container as CustomBalanceViewPager
            // While the host has no view, currentPosition is not updated, so the next call tries
            // the measurement again.
            if (controller.view != null) {
                currentPosition = position
                tagView.measureCurrentView()
            }
        }
    }
}
