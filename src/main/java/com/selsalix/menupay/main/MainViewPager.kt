/*
 * A ViewPager that ignores all touch input, so pages change only when set from code. Its adapter
 * gives each page a Conductor router whose root is the tagged controller at the same position.
 */
package com.selsalix.menupay.main

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.support.RouterPagerAdapter
import com.selsalix.menupay.common.ControllerWithTag

class MainViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewPager(context, attrs) {

    /**
     * Returning false from both touch methods means swipes are never intercepted or consumed, so
     * the user cannot drag between pages.
     */
    override fun onInterceptTouchEvent(event: MotionEvent) = false
    override fun onTouchEvent(event: MotionEvent) = false

    class Adapter(
        host: Controller,
        private val menuItems: List<MainNavigationEntry>,
        private val controllers: List<ControllerWithTag>): RouterPagerAdapter(host) {

        override fun configureRouter(router: Router, position: Int) {
            // The count comes from menuItems, but the same position also indexes controllers, so
            // controllers needs at least as many entries as menuItems; positions outside the count
            // get no root.
            if (position in 0 until count) {
                router.setRoot(RouterTransaction.with(controllers[position].controller).tag(controllers[position].tag))
            }
        }

        override fun getCount(): Int {
            return menuItems.size
        }

    }
}
