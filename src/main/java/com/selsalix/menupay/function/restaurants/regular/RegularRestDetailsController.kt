/*
 * Shows one restaurant's details screen. Every tap, server reply and location fix goes into a
 * StateMachine as an event, and the screen is redrawn from each state it emits. postViewCreated
 * subscribes to the machine, starts location tracking and then asks for the details of
 * restaurantId. Each later state refills the views through setData, setUpCarouselImages and
 * setUpDiscounts, then runs the state's one-off command: a fetch, an error dialog, a map or dialer
 * intent, the gallery, or a favorite change. Server and permission calls are bound to DESTROY_VIEW
 * and location updates to DETACH, so their results only come back as transitions while that scope
 * lasts.
 */
package com.selsalix.menupay.function.restaurants.regular

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.selsalix.menupay.Config
import com.selsalix.menupay.R
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.api.model.FavoritedRestaurant
import com.selsalix.menupay.api.model.PriceRange
import com.selsalix.menupay.api.model.RestaurantDetails
import com.selsalix.menupay.common.LocationRepository
import com.selsalix.menupay.firebase.SilentPushRepo
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty
import com.selsalix.menupay.function.discover.views.FavoriteView
import com.selsalix.menupay.function.eventService.EventServiceController
import com.selsalix.menupay.function.restaurants.gallery.GalleryAdapter
import com.selsalix.menupay.function.restaurants.gallery.GalleryController
import com.selsalix.menupay.utils.Analytics
import com.selsalix.menupay.utils.ComunicationsUtils
import com.selsalix.menupay.utils.NavigationUtils
import com.selsalix.menupay.utils.adapter.DelegateAdapter
import com.selsalix.menupay.utils.extensions.apiError
import com.selsalix.menupay.utils.extensions.formatDistance
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally
import com.selsalix.menupay.utils.extensions.scheduleAsGetRequest
import com.selsalix.menupay.utils.extensions.scheduleAsPostRequest
import com.selsalix.menupay.utils.extensions.subscribeWithComposer
import com.selsalix.menupay.utils.extensions.subscribeWithComposerError
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.trafi.state.StateMachine
import com.viewpagerindicator.CirclePageIndicator
import io.reactivex.Completable
import javax.inject.Inject
import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager

class RegularRestDetailsController : BaseController {


    constructor() : super()
    constructor(restaurantId: String) : this() {
        this.restaurantId = restaurantId
   }

    // used when restoring controller and in the constructor used with parameters
    private var restaurantId: String by ControllerDelegatedProperty()

    @Inject
    lateinit var rootRouter: Router
    @Inject
    lateinit var silentPushRepo: SilentPushRepo
    @Inject
    lateinit var analytics: Analytics
    @Inject
    lateinit var appService: AppService
    @Inject
    lateinit var locationRepository: LocationRepository

    override var layoutId: Int = R.layout.controller_regular_restaurant_details
    /**
     * One adapter instance is held for the controller's whole life, so setUpDiscounts attaches the
     * same adapter to whichever RecyclerView the current view has.
     */
    private val discountAdapter = DelegateAdapter()
    /**
     * The machine is created lazily on first use, starting from a default RegularRestDetailsState.
     */
    val machine: StateMachine<RegularRestDetailsState, RegularRestDetailsState.Event> by lazy {
        StateMachine<RegularRestDetailsState, RegularRestDetailsState.Event>(
            RegularRestDetailsState()
        )
    }

    /**
     * Directions and phone taps do not act directly. They send events, and the machine answers
     * with an OpenDirections or DialNumber command that carries the coordinates or number.
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        containerView.findViewById<ImageView>(R.id.restaurantBack).onClick {
            router.handleBack()
        }
        containerView.findViewById<TextView>(R.id.restaurantDirections).onClick {
            machine.transition(RegularRestDetailsState.Event.TappedDirections)
        }
        containerView.findViewById<TextView>(R.id.restaurantPhoneNumber).onClick {
            machine.transition(RegularRestDetailsState.Event.TappedPhoneNumber)
        }
    }

    override fun onRestoreViewState(view: View, savedViewState: Bundle) {
        super.onRestoreViewState(view, savedViewState)
        // Sending Resumed after a view restore matters because the carousel check in
        // postViewCreated re-runs setup when state.resumed is set, not only when the image list
        // changes.
        machine.transition(RegularRestDetailsState.Event.Resumed)
    }

    override fun postViewCreated(view: View) {
        // Runs for every emitted state. Views are looked up each time with safe calls, so a view
        // missing from the layout is skipped instead of failing.
        machine.subscribeWithRx(this) { prevState, state ->
            val distance = state.distance
            // isInvisible keeps the views' space, so hiding directions when there is no address
            // does not shift the neighbouring views.
            containerView.findViewById<TextView>(R.id.restaurantDirections)?.isInvisible =
                !state.hasAddress
            containerView.findViewById<ImageView>(R.id.restaurantDirectionsIcon)?.isInvisible =
                !state.hasAddress
            // With a null distance the pointer becomes GONE and the distance text is cleared. Once
            // a distance arrives, both show again.
            containerView.findViewById<ImageView>(R.id.restaurantPointerImg)?.isVisible =
                distance != null
            containerView.findViewById<TextView>(R.id.restaurantDistance)?.text =
                distance?.formatDistance()
            val favoriteView = containerView.findViewById<FavoriteView>(R.id.restaurantFavoriteView)
            favoriteView?.isFavorite = state.isFavorite
            // The first emission has no previous state. Only the header widgets above are drawn,
            // and no details, carousel or command are handled for it.
            if (prevState == null) {
                return@subscribeWithRx
            }
            // setData runs again on every later state that has a restaurant, re-setting texts and
            // replacing click listeners each time.
            if (state.selectedRestaurant != null) {
                setData(state.selectedRestaurant, state.restaurantDescription)
            }
            // Rebuilding the pager restarts auto scroll and resets the indicator to page 0. So it
            // happens only when the image list differs from the previous state or after a resume.
            // For example, a favorite toggle leaves the list equal and the carousel untouched.
            if (prevState.selectedRestaurant?.carouselImages != state.selectedRestaurant?.carouselImages || state.resumed) {
                if (state.selectedRestaurant != null) {
                    setUpCarouselImages(state.selectedRestaurant!!.carouselImages)
                }
            }
            when (val cmd = state.command) {
                is RegularRestDetailsState.Command.FetchRestaurantDetails -> getRestaurantDetails(
                    cmd.id
                )
                is RegularRestDetailsState.Command.ShowErrorMessage -> cmd.message?.let {
                    // A ShowErrorMessage command with a null message shows no dialog.
                    showErrorDialog(it)
                }
                is RegularRestDetailsState.Command.OpenDirections -> {
                    // The restaurant id is sent to analytics as a string before the map is opened.
                    analytics.trackRestaurantEvent(
                        cmd.restaurantId.toString(),
                        Analytics.RestaurantAction.RESTAURANT_DIRECTION
                    )
                    NavigationUtils.openMapWithLocation(cmd.lat, cmd.long, view.context)
                }
                is RegularRestDetailsState.Command.DialNumber -> {
                    analytics.trackRestaurantEvent(
                        cmd.restaurantId.toString(),
                        Analytics.RestaurantAction.RESTAURANT_PHONE
                    )
                    ComunicationsUtils.actionDial(cmd.number, view.context)
                }
                is RegularRestDetailsState.Command.OpenGallery -> {
                    openGallery(cmd.position, cmd.itemList)
                }
                is RegularRestDetailsState.Command.SetFavorite -> {
                    // The local favorite record is written before the request and whatever its
                    // outcome. A failed call only reaches the machine as ReceivedError.
                    silentPushRepo.setFavorited(FavoritedRestaurant(cmd.id, cmd.favorite))
                    if (cmd.favorite) {
                        setFavorite(cmd.id)
                    } else {
                        removeFavorite(cmd.id)
                    }
                }
                // A state without a command only redraws the views.
                null -> {}
            }
            // Runs after the command on every emission except the first, which returned earlier.
            showLoading(state.isLoading)
        }
        getLocation()
        // This transition is sent only after the subscription above exists, so the states it
        // produces reach the subscriber.
        machine.transition(RegularRestDetailsState.Event.RequestedRestaurantDetails(restaurantId))
    }

    @SuppressLint("CheckResult")
    private fun getLocation() {
        // The permission result is bound to DESTROY_VIEW. On denial nothing happens, so no
        // location updates start.
        askLocationPermission().subscribeWithComposer(bindUntilEvent(ControllerEvent.DESTROY_VIEW)) {
            if (it) {
                // The flag lets onAttach restart updates after each detach, because the location
                // subscription ends at DETACH. The isAttached check avoids subscribing while
                // detached; in that case onAttach does it later.
                locationPermissionGranted = true
                if (isAttached) observeLocationChanges()
            }
        }
    }

    private var locationPermissionGranted = false

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Re-subscribes on every attach once permission was granted, since the previous
        // subscription ended at the last detach.
        if (locationPermissionGranted) observeLocationChanges()
    }

    @SuppressLint("CheckResult")
    private fun observeLocationChanges() {
        locationRepository.currentLocation.subscribeWithComposer(
            bindUntilEvent(ControllerEvent.DETACH)
        ) {
            // Each location fix is fed to the machine as FetchedLocationInfo.
            machine.transition(RegularRestDetailsState.Event.FetchedLocationInfo(it))
        }
    }


    /**
     * Book table, menu, website and phone are made visible only when their value is non-null. In
     * that case their click listeners open the URL in a web view, and the website click is also
     * tracked in analytics.
     */
    fun setData(
        restaurantDetails: RestaurantDetails,
        description: String
    ) {
        if (restaurantDetails.bookTableUrl != null) {
            containerView.findViewById<Button>(R.id.restaurantBookTableButton)?.visibility =
                View.VISIBLE
            containerView.findViewById<Button>(R.id.restaurantBookTableButton)?.onClick {
                navigateToWebView(restaurantDetails.bookTableUrl)
            }
        }
        if (restaurantDetails.menuUrl != null) {
            containerView.findViewById<Button>(R.id.restaurantMenuButton)?.visibility =
                View.VISIBLE
            containerView.findViewById<Button>(R.id.restaurantMenuButton)?.onClick {
                navigateToWebView(restaurantDetails.menuUrl)
            }
        }
        if (restaurantDetails.contacts.websiteUrl != null) {
            containerView.findViewById<TextView>(R.id.restaurantWebSite)?.visibility =
                View.VISIBLE
            containerView.findViewById<TextView>(R.id.restaurantWebSite)?.onClick {
                analytics.trackRestaurantEvent(
                    restaurantDetails.id.toString(),
                    Analytics.RestaurantAction.RESTAURANT_WEBSITE
                )
                navigateToWebView(restaurantDetails.contacts.websiteUrl)
            }
        }
        if (restaurantDetails.contacts.phone != null) {
            containerView.findViewById<TextView>(R.id.restaurantPhoneNumber)?.visibility =
                View.VISIBLE
            containerView.findViewById<TextView>(R.id.restaurantPhoneNumber)?.text =
                restaurantDetails.contacts.phone
        }
        containerView.findViewById<TextView>(R.id.restaurantName)?.text = restaurantDetails.title
        containerView.findViewById<TextView>(R.id.restaurantType)?.text =
            restaurantDetails.restaurantType
        val favoriteView: FavoriteView? =
            containerView.findViewById(R.id.restaurantFavoriteView)
        // The heart animates to the opposite of its current isFavorite before the machine hears
        // the tap. The next emitted state then sets isFavorite from the machine.
        favoriteView?.onClick {
            containerView.findViewById<FavoriteView>(R.id.restaurantFavoriteView)
                ?.animateFavoriteChange(
                    !containerView.findViewById<FavoriteView>(R.id.restaurantFavoriteView)
                        .isFavorite
                )
            machine.transition(RegularRestDetailsState.Event.TappedFavorite)
        }
        // Joins the address parts with ", ". For example, street "A", city "B" and zip "C" give
        // "A, B, C".
        containerView.findViewById<TextView>(R.id.restaurantAddress)?.text =
            "${restaurantDetails.contacts.address.street}, " +
                    "${restaurantDetails.contacts.address.city}, " +
                    "${restaurantDetails.contacts.address.zip}"
        // The three labels form a price scale: low lights only the first, medium the first two,
        // and high all three. The rest get inactiveText.
        when (restaurantDetails.priceRange) {
            PriceRange.low -> {
                // resources is nullable on a controller, so when it is null the colors are left
                // unchanged.
                resources?.getColor(R.color.textLight)?.let {
                    containerView.findViewById<TextView>(R.id.restaurantLowPrice)
                        ?.setTextColor(it)
                }
                resources?.getColor(R.color.inactiveText)?.let {
                    containerView.findViewById<TextView>(R.id.restaurantMidPrice)
                        ?.setTextColor(it)
                }
                resources?.getColor(R.color.inactiveText)?.let {
                    containerView.findViewById<TextView>(R.id.restaurantHighPrice)
                        ?.setTextColor(
                            it
                        )
                }
            }
            PriceRange.medium -> {
                resources?.getColor(R.color.textLight)?.let {
                    containerView.findViewById<TextView>(R.id.restaurantLowPrice)
                        ?.setTextColor(it)
                }
                resources?.getColor(R.color.textLight)?.let {
                    containerView.findViewById<TextView>(R.id.restaurantMidPrice)
                        ?.setTextColor(it)
                }
                resources?.getColor(R.color.inactiveText)?.let {
                    containerView.findViewById<TextView>(R.id.restaurantHighPrice)
                        ?.setTextColor(
                            it
                        )
                }
            }
            PriceRange.high -> {
                resources?.getColor(R.color.textLight)?.let {
                    containerView.findViewById<TextView>(R.id.restaurantLowPrice)
                        ?.setTextColor(it)
                }
                resources?.getColor(R.color.textLight)?.let {
                    containerView.findViewById<TextView>(R.id.restaurantMidPrice)
                        ?.setTextColor(it)
                }
                resources?.getColor(R.color.textLight)?.let {
                    containerView.findViewById<TextView>(R.id.restaurantHighPrice)
                        ?.setTextColor(
                            it
                        )
                }
            }
        }
        // With discount information present, the note, title, description, separator and the
        // clickable group are all shown and filled. Without it, the same views except the note
        // text are hidden.
        if (restaurantDetails.discountInformation != null) {
            containerView.findViewById<LinearLayout>(R.id.restaurantDiscountNoteContainer)?.isVisible = true
            containerView.findViewById<TextView>(R.id.restaurantDiscountTitle)?.isVisible = true
            containerView.findViewById<TextView>(R.id.restaurantDiscountDescription)?.isVisible = true
            containerView.findViewById<View>(R.id.restaurantDiscountSeparationLine)?.isVisible = true
            containerView.findViewById<TextView>(R.id.restaurantDiscountNote)?.text =
                restaurantDetails.discountInformation?.note
            containerView.findViewById<TextView>(R.id.restaurantDiscountTitle)?.text =
                restaurantDetails.discountInformation?.title
            containerView.findViewById<TextView>(R.id.restaurantDiscountDescription)?.text =
                restaurantDetails.discountInformation?.description

            containerView.findViewById<LinearLayout>(R.id.restaurantDiscountBiggerGroup)?.isVisible = true
            containerView.findViewById<LinearLayout>(R.id.restaurantDiscountBiggerGroup)?.onClick {
                // Tapping the discount group pushes EventServiceController for this restaurant's
                // id.
                router.pushControllerHorizontally(EventServiceController(restaurantDetails.id))
            }
        } else {
            containerView.findViewById<LinearLayout>(R.id.restaurantDiscountBiggerGroup)?.isVisible = false
            containerView.findViewById<LinearLayout>(R.id.restaurantDiscountNoteContainer)?.isVisible = false
            containerView.findViewById<TextView>(R.id.restaurantDiscountTitle)?.isVisible = false
            containerView.findViewById<TextView>(R.id.restaurantDiscountDescription)?.isVisible = false
            containerView.findViewById<View>(R.id.restaurantDiscountSeparationLine)?.isVisible = false
        }
        // The description is parsed as HTML, so its tags become styled text instead of showing
        // literally.
        containerView.findViewById<TextView>(R.id.restaurantDescription)?.text = Html.fromHtml(
            description
        )
        // The restaurant's schedule entries become the rows of the discount list.
        setUpDiscounts(restaurantDetails.schedule)
    }


    @SuppressLint("CheckResult")
    fun getRestaurantDetails(
        restaurantId: String
    ) {
        // Success is fed back as ReceivedRestaurantDetails. Any error is turned into the API error
        // shape with Config.moshi and fed back as ReceivedError. Both are dropped once the view is
        // destroyed.
        appService.getRestaurantDetails(restaurantId)
            .scheduleAsGetRequest()
            .subscribeWithComposerError(bindUntilEvent(ControllerEvent.DESTROY_VIEW), {
                machine.transition(RegularRestDetailsState.Event.ReceivedRestaurantDetails(it))
            }) { error: Throwable ->
                machine.transition(
                    RegularRestDetailsState.Event.ReceivedError(
                        error.apiError(
                            Config.moshi
                        )
                    )
                )
            }
    }

    @SuppressLint("CheckResult")
    fun removeFavorite(
        restaurantId: String
    ) {
        // restaurantId must be a numeric string, because toInt throws NumberFormatException
        // otherwise. Success does nothing here, since the machine already holds the new favorite
        // value.
        appService.removeRestaurantFromFavorites(restaurantId.toInt())
            .scheduleAsPostRequest()
            .subscribeWithComposerError(bindUntilEvent<Completable>(ControllerEvent.DESTROY_VIEW), {
            }) { error: Throwable ->
                machine.transition(RegularRestDetailsState.Event.ReceivedError(error.apiError(Config.moshi)))
            }
    }

    @SuppressLint("CheckResult")
    fun setFavorite(
        restaurantId: String
    ) {
        // Same contract as removeFavorite, but adds the restaurant to favorites. Only a failure
        // reaches the machine, as ReceivedError.
        appService.addRestaurantToFavorites(restaurantId.toInt())
            .scheduleAsPostRequest()
            .subscribeWithComposerError(bindUntilEvent<Completable>(ControllerEvent.DESTROY_VIEW), {
            }) { error: Throwable ->
                machine.transition(RegularRestDetailsState.Event.ReceivedError(error.apiError(Config.moshi)))
            }
    }


    fun setUpCarouselImages(listImg: List<String>) {
        // The gallery adapter reports page taps through pagerItemClick, so a tap becomes a
        // TappedPagerItem event instead of opening the gallery directly.
        val adapterGallery =
            GalleryAdapter(baseActivity, listImg, this::pagerItemClick, false, true)
        containerView.findViewById<AutoScrollViewPager>(R.id.restaurantImagesPager)?.apply {
            adapter = adapterGallery
            // The pager auto-advances every 6000 ms, and page-change animations are stretched by a
            // factor of 3.0.
            startAutoScroll(6000)
            setScrollDurationFactor(3.0)
            setInterval(6000L)
        }
        containerView.findViewById<CirclePageIndicator>(R.id.restaurantImagePageIndicator)?.apply {
            // The indicator is bound to the new pager and reset to the first page, keeping its
            // dots in step with the fresh adapter.
            setViewPager(containerView.findViewById<AutoScrollViewPager>(R.id.restaurantImagesPager) as ViewPager)
            setCurrentItem(0)
        }

        machine.transition(RegularRestDetailsState.Event.Resumed)
    }

    private fun pagerItemClick(position: Int) {
        // The machine turns the tapped position into an OpenGallery command with the image list.
        machine.transition(RegularRestDetailsState.Event.TappedPagerItem(position))
    }

    fun openGallery(position: Int, listImg: List<String>) {
        // Opens the full gallery at the tapped position, pushed horizontally onto this
        // controller's router.
        router.pushControllerHorizontally(GalleryController(position, listImg))
    }

    private fun setUpDiscounts(list: List<RestaurantDetails.Schedule>) {
        // The adapter and a new LinearLayoutManager are set on each call, so a recreated
        // RecyclerView gets them too.
        containerView.findViewById<RecyclerView>(R.id.restaurantDiscountList)?.adapter = discountAdapter
        containerView.findViewById<RecyclerView>(R.id.restaurantDiscountList)?.layoutManager =
            LinearLayoutManager(context)

        // Each schedule entry becomes one DayDiscountItemList row, and the whole list is replaced
        // on every call.
        discountAdapter.updateItems(list.map { DayDiscountItemList(it) })
    }
}
