/*
 * Runs an onboarding tour as a ViewPager whose pages each live in their own Conductor router, with
 * content fetched through LoginService. A StateMachine drives loading: each state toggles the
 * loading views, and a LoadOnboardingContent command reuses or fetches the content, builds the
 * pager and reports LoadedOnboardingContent back. While attached, locale changes reach the machine
 * as LocaleFetched events. Before the locale picker is pushed, the page index is stored in
 * savedPosition so the rebuilt view reopens on that page with a collapsed header. Skipping or
 * finishing marks the tour as shown and leaves according to returnTo.
 */
package com.selsalix.menupay.function.tour

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.bluelinelabs.conductor.support.RouterPagerAdapter
import com.selsalix.menupay.R
import com.selsalix.menupay.api.LoginService
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty
import com.selsalix.menupay.function.category.CategoryController
import com.selsalix.menupay.function.locale.LocalePickController
import com.selsalix.menupay.function.login.signin.SignInController
import com.selsalix.menupay.localization.LocaleManager
import com.selsalix.menupay.utils.PreferenceUtils
import com.selsalix.menupay.utils.conductor.HorizontalHandler
import com.selsalix.menupay.utils.extensions.changeConstraints
import com.selsalix.menupay.utils.extensions.changeHandler
import com.selsalix.menupay.utils.extensions.connect
import com.selsalix.menupay.utils.extensions.getPx
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally
import com.selsalix.menupay.utils.extensions.scheduleAsGetRequest
import com.selsalix.menupay.utils.extensions.subscribeWithComposer
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.trafi.state.StateMachine
import kotlinx.android.synthetic.main.controller_tour.*
import javax.inject.Inject

@Suppress("MemberVisibilityCanBePrivate")
class TourController() : BaseController() {
    override var layoutId = R.layout.controller_tour

    /**
     * Conductor releases the view on detach, so coming back from the locale picker rebuilds it;
     * savedPosition carries the page across that rebuild.
     */
    override val initialRetainViewMode = RetainViewMode.RELEASE_DETACH

    companion object {
        val TAG: String = TourController::class.java.simpleName

        /**
         * The header shrinks from 140dp to 60dp, an 80dp span that onPageScrolled spreads over the
         * swipe from page 0 to page 1.
         */
        private const val HEADER_INITIAL_SIZE_DP = 140
        private const val HEADER_COLLAPSED_SIZE_DP = 60
        private const val HEADER_TOP_MARGIN_DP = 36
    }

    private val machine: StateMachine<TourState, TourState.Event> by lazy {
        StateMachine<TourState, TourState.Event>(
            TourState()
        )
    }

    @Inject
    lateinit var loginService: LoginService

    @Inject
    lateinit var localeManager: LocaleManager

    enum class ReturnTo {
        Login,
        Settings,
        Category
    }

    /**
     * Picks the exit in goToNextScreen and hides the locale button when the tour was opened from
     * Settings.
     */
    private var returnTo: ReturnTo by ControllerDelegatedProperty()

    /**
     * Set only when the locale picker is pushed; setUpTourPager restores this page and the first
     * onPageScrolled afterwards clears it back to null.
     */
    internal var savedPosition: Int? by ControllerDelegatedProperty()

    /**
     * Cached content, so a repeated load command can rebuild the pager without a new request
     * unless the command asks for a reset.
     */
    private var onboardingContent: OnboardingResponse? = null

    internal var selectedPosition = 0

    constructor(returnTo: ReturnTo = ReturnTo.Login) : this() {
        this.returnTo = returnTo
    }

    override fun onViewCreated(view: View) {
        setUpButton(true)
        tourSkipButton.onClick { goToNextScreen() }
        localePickButton.visibility = if (returnTo == ReturnTo.Settings) View.GONE else View.VISIBLE
        localePickButton.onClick {
            // Stores the current page so that setUpTourPager and onAttach can restore it once the
            // view is rebuilt.
            savedPosition = selectedPosition
            router.pushControllerHorizontally(LocalePickController(LocalePickController.ReturnTo.Back))
        }
    }

    override fun postViewCreated(view: View) {
        // Each emitted state updates the loading UI; the next button stays disabled while loading
        // so the pager cannot be advanced before content arrives.
        machine.subscribeWithRx(this) { _, state ->
            val isLoading = state.isLoading
            topLoadingView?.isVisible = isLoading
            bottomLoadingView?.isVisible = isLoading
            loadingSpinner?.isVisible = isLoading
            tourNextButton?.isEnabled = !isLoading

            when (val command = state.command) {
                is TourState.Command.LoadOnboardingContent -> {
                    // Clearing the cache forces loadOnboardingContent down the network branch.
                    if (command.resetCurrentContent) {
                        onboardingContent = null
                    }

                    loadOnboardingContent()
                }
                null -> {}
            }
        }
    }

    override fun onAttach(view: View) {
        super.onAttach(view)

        // Any restored page other than 0 starts collapsed, e.g. savedPosition 2 gives 60dp,
        // because only the first page shows the full header.
        setHeaderImageSize(if ((savedPosition ?: 0) == 0) HEADER_INITIAL_SIZE_DP else HEADER_COLLAPSED_SIZE_DP)

        // Bound until DETACH, so each attach subscribes again without stacking subscriptions.
        localeManager.subscribeToLocale { locale ->
            machine.transition(TourState.Event.LocaleFetched(locale))
        }
            .compose(bindUntilEvent(ControllerEvent.DETACH))
            .subscribe()
    }

    private fun loadOnboardingContent() {
        // With cached content the adapter is only created if the pager has none, which avoids
        // adding a second page-change listener.
        onboardingContent?.also {
            if (tourPager.adapter == null) {
                setUpTourPager(it)
            }
        } ?: run {
            loginService.getOnboardingContent()
                .scheduleAsGetRequest()
                .subscribeWithComposer(bindUntilEvent(ControllerEvent.DESTROY_VIEW)) {
                    // The cache, the pager and the LoadedOnboardingContent transition all happen
                    // only when the response has a body; the request is dropped if the view is
                    // destroyed first.
                    it.body()?.also { response ->
                        onboardingContent = response

                        setUpTourPager(response)

                        machine.transition(TourState.Event.LoadedOnboardingContent)
                    }
                }
        }
    }

    private fun setUpButton(moveToNext: Boolean) {
        // On the last page the skip button hides but keeps its space, and the main button changes
        // from advancing the pager to leaving the tour.
        tourSkipButton?.isInvisible = !moveToNext
        if (moveToNext) {
            tourNextButton?.text = resources?.getString(R.string.common_next)
            tourNextButton?.setOnClickListener {
                tourPager?.also {
                    tourPager.currentItem = tourPager.currentItem + 1
                }
            }
        } else {
            tourNextButton?.text = resources?.getString(R.string.common_continue)
            tourNextButton?.setOnClickListener {
                goToNextScreen()
            }
        }
    }

    private fun goToNextScreen() {
        // The tour is recorded as shown before leaving, whichever exit returnTo picks.
        PreferenceUtils.setTourShowed(context, true)

        when (returnTo) {
            ReturnTo.Login -> router.replaceTopController(
                RouterTransaction.with(SignInController())
                    .tag(SignInController.TAG)
                    .changeHandler(HorizontalHandler())
            )
            ReturnTo.Category -> router.replaceTopController(
                RouterTransaction.with(CategoryController())
                    .changeHandler(HorizontalHandler())
            )
            // Opened from Settings, the tour is popped, returning to whatever sits below it
            // instead of replacing it.
            ReturnTo.Settings -> router.popCurrentController()
        }
    }

    private fun setUpTourPager(onboardingContent: OnboardingResponse) {
        // Captured by the listener below; while it is non-zero, onPageSelected skips
        // onPositionSelected, because the post block handles the restored page itself.
        var savedPos = savedPosition ?: 0
        tourPager.adapter = TourPagerAdapter(onboardingContent)
        tourPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // The first scroll callback after a restore comes from jumping to the saved page,
                // so it only clears savedPosition and leaves the header as onAttach set it.
                savedPosition?.also {
                    savedPosition = null
                    return
                }

                (headerImageView)?.also {
                    // Maps the swipe offset onto the 80dp span: an offset of 0.5 gives 140 - 40 =
                    // 100dp, and an offset of 1 gives 60dp.
                    val headerSizeDP = HEADER_INITIAL_SIZE_DP - (80.toFloat() / 100 * (positionOffset * 100)).toInt()
                    if (position == 0) {
                        setHeaderImageSize(headerSizeDP)
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                selectedPosition = position
                if (savedPos == 0) {
                    onPositionSelected(position)
                }
            }
        })

        tourPager.post {
            // A screen pushed over the tour at once may have released its view by now.
            if (view == null) return@post
            tourPager?.requestLayout()
            // The jump is not animated, and the next line applies the button and visibility state
            // for the page directly.
            tourPager.setCurrentItem(savedPos, false)
            onPositionSelected(savedPos)

            tourPagerIndicator?.also {
                it.setViewPager(tourPager)
                it.setCurrentItem(savedPos)
            }

            // From here on, every page selection goes through onPositionSelected.
            @Suppress("UNUSED_VALUE")
            savedPos = 0
        }
    }

    internal fun onPositionSelected(position: Int) {
        // With three pages, position 2 gives 2 + 1 == 3, so the Continue button is shown; with no
        // content the Next setup is kept.
        setUpButton((onboardingContent?.pages?.let { position + 1 != it.size }) ?: true)

        val adapter = tourPager?.adapter as TourPagerAdapter
        (0 until adapter.count).forEach { index ->
            // A page may have no router yet, so skip it.
            adapter.getRouter(index)?.backstack?.forEach {
                // Only the page router at the selected index marks its TourPageController as
                // visible; all the others are set to false.
                val tourController = it.controller() as? TourPageController
                tourController?.isVisibleInPager = index == position
            }
        }
    }

    internal fun setHeaderImageSize(sizeDP: Int) {
        // Width and height get the same pixel value, so the header stays square while it resizes.
        headerImageView?.also {
            (it.layoutParams as ConstraintLayout.LayoutParams).height = sizeDP.getPx().toInt()
            (it.layoutParams as ConstraintLayout.LayoutParams).width = sizeDP.getPx().toInt()

            // Reconnects the header to the top of the root with a fixed 36dp margin after its size
            // changes.
            tourRoot?.changeConstraints {
                connect(headerImageView, ConstraintSet.TOP, tourRoot, ConstraintSet.TOP, HEADER_TOP_MARGIN_DP.getPx().toInt())
            }
        }
    }

    override fun handleBack(): Boolean {
        // Back first steps back through the pages and leaves the tour only from the first page.
        if (tourPager.currentItem > 0) {
            tourPager.setCurrentItem(tourPager.currentItem - 1)
            return true
        }

        return super.handleBack()
    }

    private inner class TourPagerAdapter(private val onboardingResponse: OnboardingResponse) : RouterPagerAdapter(this@TourController) {
        override fun getCount(): Int {
            return onboardingResponse.pages.size
        }

        override fun configureRouter(pageRouter: Router, position: Int) {
            val count = onboardingResponse.pages.size
            // A root is set only for indexes inside the page list; any other position leaves its
            // router empty.
            if (position >= 0 && count > position) {
                pageRouter.setRoot(RouterTransaction.with(TourPageController(onboardingResponse.pages[position])))
            }
        }
    }
}
