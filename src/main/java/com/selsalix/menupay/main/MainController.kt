/*
 * Runs the main screen, a bottom navigation bar over a pager of tab controllers, and keeps the two
 * in step through a state machine over MainState. The saved state seeds the machine the first time
 * it is used. A tap on a tab, or a call to selectTab, sends NavigationBarTapped with the item's
 * index. Each state the machine emits is written back to state, and the pager moves only when
 * navigationIndex changes. When the page changes, the top TabController of the tab that was left
 * and of the tab now shown is told.
 */
package com.selsalix.menupay.main

import android.annotation.SuppressLint
import android.view.MenuItem
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.selsalix.menupay.R
import com.selsalix.menupay.common.ControllerWithTag
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty
import com.selsalix.menupay.function.discover.main.DiscoverController
import com.selsalix.menupay.function.discover.search.SearchController
import com.selsalix.menupay.function.nearby.NearbyController
import com.selsalix.menupay.function.pay.PayController
import com.selsalix.menupay.function.profile.ProfileController
import com.selsalix.menupay.utils.extensions.getItemIndex
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.trafi.state.StateMachine

class MainController : BaseController() {
	private val stateDelegate = ControllerDelegatedProperty()
	/**
	 * Lazy, so initialState reads state only on first access; onInitialCreate must have assigned
	 * state before anything touches the machine.
	 */
	private val machine: StateMachine<MainState, MainState.Event> by lazy {
		StateMachine(initialState = state)
	}
	/**
	 * The bar's item index becomes the pager's currentItem unchanged, so this list's order has to
	 * line up with state.menuItems for each tab to show its own page.
	 */
	val initialPagerControllers = listOf<ControllerWithTag>(
		ControllerWithTag(tag = DiscoverController.TAG, controller = DiscoverController()),
		ControllerWithTag(tag = PayController.TAG, controller = PayController(controllerLocation = PayController.Companion.PayControllerLocation.Navigation)),
		ControllerWithTag(tag = NearbyController.TAG, controller = NearbyController()),
        ControllerWithTag(tag = SearchController.TAG, controller = SearchController()),
        ControllerWithTag(tag = ProfileController.TAG, controller = ProfileController())
	)
    /**
     * Page that was current before the latest selection, used in onPageSelected to find the tab
     * being left.
     */
    private var lastSelectedPage: Int = 0

    override var layoutId: Int = R.layout.controller_main

    override val initialRetainViewMode: RetainViewMode
		get() = RetainViewMode.RETAIN_DETACH

	override fun onInitialCreate() {
		state = MainState()
	}

	override fun onViewCreated(view: View) {
		setupViews()
	}

	override fun postViewCreated(view: View) {
        // Subscribed only once the view exists, because every emission may reach into the pager.
        machine.subscribeWithRx(this) { oldState, newState ->
            state = newState
            containerView.findViewById<MainViewPager?>(R.id.mainContentPager)?.apply {
                // A null oldState marks the first emission; after that the page changes only when
                // the index does, so other state updates leave the current page alone.
                if (oldState == null || oldState.navigationIndex != newState.navigationIndex) {
                    // Runs the switch later on the UI thread rather than inside the subscription
                    // callback.
                    post {
                        val pager = containerView.findViewById<MainViewPager>(R.id.mainContentPager)
                        pager.currentItem = newState.navigationIndex
                    }
                }
            }
        }
    }

    private fun setupViews() {
        setupNavigationBar()
        setupPager()
    }

    private fun setupNavigationBar() {
        // The menu is rebuilt only when its item count differs from state.menuItems, so a retained
        // view keeps its items; each item's id is its list index, so the third entry gets id 2.
        if (containerView.findViewById<BottomNavigationView>(R.id.bottomNavigationView).menu.size() != state.menuItems.size) {
            containerView.findViewById<BottomNavigationView>(R.id.bottomNavigationView).menu.clear()
            state.menuItems.forEachIndexed { index, mainNavigationEntry ->
                containerView.findViewById<BottomNavigationView>(R.id.bottomNavigationView).menu.add(0, index, 0, getString(mainNavigationEntry.titleId)).apply {
                    setIcon(getDrawable(mainNavigationEntry.imageId))
                }
            }
        }
        containerView.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = containerView.findViewById<BottomNavigationView>(R.id.bottomNavigationView).menu.getItem(state.navigationIndex).itemId
        // A tap does not move the pager itself: it goes through the machine, and the subscription
        // in postViewCreated changes the page; returning true lets the bar mark the item selected.
        containerView.findViewById<BottomNavigationView>(R.id.bottomNavigationView).setOnNavigationItemSelectedListener { item: MenuItem ->
            val index = containerView.findViewById<BottomNavigationView>(R.id.bottomNavigationView).getItemIndex(item)
            machine.transition(MainState.Event.NavigationBarTapped(index))
            true
        }
    }

    /**
     * Lets other code switch tabs: it updates the bar's highlight and sends the same event a tap
     * would.
     */
    fun selectTab(index: Int) {
        executeWhenViewIsAvailable {
            containerView.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = containerView.findViewById<BottomNavigationView>(R.id.bottomNavigationView).menu.getItem(index).itemId
            machine.transition(MainState.Event.NavigationBarTapped(index))
        }
    }

    @SuppressLint("WrongConstant")
	private fun setupPager() {
		val adapter = MainViewPager.Adapter(
			host = this,
			menuItems = state.menuItems,
			controllers = initialPagerControllers
		)
		containerView.findViewById<MainViewPager>(R.id.mainContentPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
			override fun onPageScrollStateChanged(state: Int) {
			}

			override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
			}

			// Tells the top controller of the left tab and of the opened tab about the switch
			override fun onPageSelected(position: Int) {
                // The left tab is notified only when the position really changed, and
                // lastSelectedPage advances only when that tab's router has a non-empty backstack.
                if (lastSelectedPage != position) {
                    if (adapter.getRouter(lastSelectedPage)?.backstack?.isNotEmpty() == true) {
                        (adapter.getRouter(lastSelectedPage)?.backstack?.last()?.controller() as? TabController)?.onTabClosed()
                        lastSelectedPage = position
                    }
                }
                // The shown tab is notified even when position equals lastSelectedPage.
                if (adapter.getRouter(position)?.backstack?.isNotEmpty() == true) {
                    (adapter.getRouter(position)?.backstack?.last()?.controller() as? TabController)?.onTabOpened()
                }
            }
		})
		containerView.findViewById<MainViewPager>(R.id.mainContentPager).adapter = adapter
		// A limit equal to the tab count keeps every page alive offscreen, so switching tabs does
		// not rebuild them.
		containerView.findViewById<MainViewPager>(R.id.mainContentPager).offscreenPageLimit = state.menuItems.size
	}

	/**
	 * Read when the machine and the views are set up, and written by onInitialCreate and by every
	 * emitted state.
	 */
	private var state: MainState by stateDelegate

	companion object {
		val TAG: String = MainController::class.java.simpleName
	}
}
