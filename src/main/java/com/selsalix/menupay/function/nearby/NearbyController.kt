/*
 * Runs the Nearby tab: a Google map of clustered restaurant markers above a paged restaurant list,
 * with both driven by a state machine. Taps, list paging, location updates, filter results and
 * favorite failures all become `Event`s passed to `machine`. `NearbyStateObserver`, subscribed in
 * `subscribeState`, reacts to the machine's states; it and `SetupMapRunnable` receive this
 * controller and can reach its internal members. The map holder switches between a 360 dp strip
 * and the full view height, and `isMapExpanded` tracks which one is showing. The `MapView` inside
 * gets its lifecycle calls forwarded by hand from the activity callbacks below.
 */
package com.selsalix.menupay.function.nearby

import android.app.Activity
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.github.florent37.viewanimator.ViewAnimator
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.material.appbar.AppBarLayout
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.algo.PreCachingAlgorithmDecorator
import com.selsalix.menupay.Config
import com.selsalix.menupay.R
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.api.model.Restaurant
import com.selsalix.menupay.firebase.SilentPushRepo
import com.selsalix.menupay.function.base.AlertControllerBuilder
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.LocationUpdatesManager
import com.selsalix.menupay.function.discover.search.SearchResultItem
import com.selsalix.menupay.function.discover.search.filter.SearchFilterController
import com.selsalix.menupay.function.discover.search.filter.SearchFilterModel
import com.selsalix.menupay.function.nearby.NearbyState.Event
import com.selsalix.menupay.function.nearby.map.RestaurantClusterItem
import com.selsalix.menupay.function.nearby.map.RestaurantsClusterRenderer
import com.selsalix.menupay.function.nearby.model.RestaurantsLocations
import com.selsalix.menupay.function.permissions.PermissionManager
import com.selsalix.menupay.function.permissions.PermissionsController
import com.selsalix.menupay.main.TabController
import com.selsalix.menupay.utils.ClusterAlgorithm
import com.selsalix.menupay.utils.adapter.DelegateAdapter
import com.selsalix.menupay.utils.extensions.addOnListEndReachedListener
import com.selsalix.menupay.utils.extensions.apiFieldError
import com.selsalix.menupay.utils.extensions.px
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.runDelayed
import com.selsalix.menupay.utils.extensions.scheduleAsPostRequest
import com.selsalix.menupay.utils.extensions.subscribeWithComposer
import com.selsalix.menupay.utils.extensions.subscribeWithComposerError
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.controller_nearby.*
import javax.inject.Inject

/**
 * Serves as the map's ready callback, as a tab that is told when it opens and closes, and as the
 * target of the filter screen's results, which it turns into machine events.
 */
class NearbyController : BaseController(), OnMapReadyCallback, TabController,
    SearchFilterController.FiltersInterface {

    override var layoutId: Int = R.layout.controller_nearby
    /**
     * With RETAIN_DETACH, Conductor keeps the view, and the MapView inside it, while the
     * controller is detached, so switching tabs does not rebuild the map.
     */
    override val initialRetainViewMode: Controller.RetainViewMode = Controller.RetainViewMode.RETAIN_DETACH

    /**
     * Created on first access, so there is one machine per controller instance, and it outlives
     * any single view.
     */
    internal val machine by lazy { NearbyStateMachineFactory().invoke() }

    /**
     * `listenToPush` checks whether this has been injected yet before it subscribes.
     */
    @Inject lateinit var silentPushRepo: SilentPushRepo
    @Inject lateinit var rootRouter: Router
    @Inject lateinit var appService: AppService
    @Inject lateinit var locationUpdatesManager: LocationUpdatesManager

    /**
     * Stays null until `onMapReady` runs.
     */
    internal var gmap: GoogleMap? = null
    private var clusterManager: ClusterManager<RestaurantClusterItem>? = null
    private var shouldOpenMap: Boolean = false

    private var headerPosition: Int = 0
    private var permissionRouter: Router? = null

    /**
     * Assigning a new subscription disposes the previous one first, so only one restaurant request
     * is live at a time; assigning null just cancels it.
     */
    internal var fetchRestaurantsDisposable: Disposable? = null
        set(value) {
            field?.dispose()
            field = value
        }
    internal var locationDisposable: Disposable? = null
        set(value) {
            field?.dispose()
            field = value
        }
    /**
     * Cancelling the running animator on reassignment stops an open and a close animation from
     * fighting over the holder's height.
     */
    private var mapHeightAnimator: ViewAnimator? = null
        set(value) {
            field?.cancel()
            field = value
        }

    internal var adapter = DelegateAdapter()
    internal var currentLocationMarker: Marker? = null
    internal var alertBuilder: AlertControllerBuilder? = null

    /**
     * Set to true only when the open animation finishes, and back to false by `closeMap` or when
     * the close animation stops.
     */
    private var isMapExpanded: Boolean = false
    /**
     * True only while location permission is granted, set in `hidePermissionDialog`; map taps and
     * list pulls do nothing otherwise.
     */
    private var mapIsAvailable: Boolean = false

    override fun onViewCreated(view: View) {
        nearbyRecyclerView.adapter = adapter
        nearbyRecyclerView.layoutManager = LinearLayoutManager(context)
        // Posted: the list also reports a scroll from inside its layout pass, where a change to its
        // adapter would be dropped.
        nearbyRecyclerView.addOnListEndReachedListener { nearbyRecyclerView.post { machine.transition(Event.ListEndReached) } }

        setupViewScrolling(view)

        nearbyBackButton.onClick { rootRouter.handleBack() }
        nearbyFilterImage.onClick { machine.transition(Event.TappedFilters) }

        // The slider only collapses the map; expanding happens through a pull on the list or a tap
        // on the map.
        nearbyMapSlider.onClick { if (isMapExpanded) animateCloseMap() }

        nearbyMapCurrentLocationButton.onClick {
            machine.transition(Event.TappedCurrentLocationButton)
        }

        // `verticalOffset` is 0 when the bar is fully expanded and grows more negative as it
        // collapses. With a bar 800 px tall, an offset of -800 means it has scrolled fully away,
        // and the map then snaps closed without animation.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->

            val seekPosition = -verticalOffset

            if (seekPosition >= appBarLayout.height) closeMap()
        })
    }

    /**
     * Detects a pull-down at the top of the list: a drag that starts with the map collapsed and
     * the first item showing, and ends without the slider having moved in the window, opens the
     * map.
     */
    private fun setupViewScrolling(view: View) {
        // If the map is collapsed it animates open; if it is already open but the app bar has been
        // partly scrolled away, the bar is re-expanded instead.
        val expandMap: () -> Unit = {
            if (mapIsAvailable) {
                if (!isMapExpanded) {
                    animateOpenMap(view)
                } else if (!appBarLayout.isFullyExpanded()) {
                    appBarLayout.setExpanded(true, true)
                }
            }
        }

        nearbyRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                when (newState) {
                    // Records the slider's window y at the start of the drag, so it can be
                    // compared when the list comes to rest.
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        val location = IntArray(2)
                        nearbyMapSlider?.let {
                            it.getLocationInWindow(location)
                            headerPosition = location[1]
                        }

                        // Only a drag that begins with the map at its initial pixel height and the
                        // list at its first item can open the map.
                        val result = nearbyMapView.height == INITIAL_MAP_HOLDER_HEIGHT_DP.px.toInt()
                                && (nearbyRecyclerView?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() == 0

                        shouldOpenMap = result
                    }
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        if (shouldOpenMap) {
                            val valid = (nearbyRecyclerView?.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
                                val firstVisible = layoutManager.findFirstVisibleItemPosition()
                                val location = IntArray(2)
                                nearbyMapSlider?.let {
                                    it.getLocationInWindow(location)

                                    // If the slider stayed put, the list had nothing more to
                                    // scroll and the gesture was a pull. If it moved, for example
                                    // from y 400 to 250, the drag scrolled content and the map
                                    // stays closed.
                                    firstVisible == 0 && headerPosition == location[1]
                                } ?: false
                            } ?: false

                            if (valid) expandMap.invoke()
                            // Both are reset whatever the outcome, so each drag is judged on its
                            // own.
                            shouldOpenMap = false
                            headerPosition = 0
                        }
                    }
                }
            }
        })
    }

    /**
     * The observer is subscribed before `PostViewCreated` is sent, so it sees the states that
     * follow.
     */
    override fun postViewCreated(view: View) {
        subscribeState(view)
        machine.transition(Event.PostViewCreated)
    }

    /**
     * Permission is checked on every tab open, so a grant made elsewhere shows up here; the dialog
     * is toggled before the machine hears `OnTabOpened`.
     */
    override fun onTabOpened() {
        if (permissionManager.isGranted(PermissionManager.Permission.LOCATION)) {
            hidePermissionDialog()
        } else {
            showPermissionDialog()
        }

        machine.transition(Event.OnTabOpened)
    }

    override fun onTabClosed() {
        machine.transition(Event.OnTabClosed)
    }

    internal fun setupMap(view: View?) {
        // Posting defers map creation and the first location request until the view has been
        // laid out.
        view?.post(SetupMapRunnable(this))
    }

    /**
     * Covers the map with an opaque view, tints the back button white so it shows on that
     * background, and hides the slider. A child router is then attached inside the blocking view,
     * with a location `PermissionsController` as its root.
     */
    internal fun showPermissionDialog() {
        mapIsAvailable = false
        nearbyMapBlockingView.setBackgroundColor(getColor(R.color.appBg))
        nearbyMapBlockingView.visibility = View.VISIBLE
        nearbyBackButton.imageTintList = ColorStateList.valueOf(getColor(R.color.mpWhite))
        nearbyMapSlider.visibility = View.GONE
        permissionRouter = Conductor.attachRouter(
                baseActivity as Activity,
                nearbyMapBlockingView,
                instanceState
        ).apply {
            setRoot(RouterTransaction.with(PermissionsController(PermissionManager.Permission.LOCATION, false, true)))
        }
    }

    /**
     * Reverses `showPermissionDialog`. `setPopsLastView(true)` lets the pop remove even the root
     * permission controller, and any exception from the router is printed and swallowed.
     */
    internal fun hidePermissionDialog() {
        nearbyMapBlockingView.visibility = View.GONE
        mapIsAvailable = true
        nearbyMapBlockingView.setBackgroundColor(Color.TRANSPARENT)
        nearbyBackButton.imageTintList = ColorStateList.valueOf(getColor(R.color.appBg))
        nearbyMapSlider.visibility = View.VISIBLE

        try {
            permissionRouter?.prepareForHostDetach()
            permissionRouter?.setPopsLastView(true)
            permissionRouter?.popCurrentController()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only the no-GPS, got-location and disabled-GPS states reach the machine; any other state is
     * ignored. The subscription ends at DESTROY_VIEW.
     */
    internal fun listenForLocationAvailability() {
        locationDisposable = locationUpdatesManager.listenWithRequest()
                .subscribeWithComposer(bindUntilEvent(ControllerEvent.DESTROY_VIEW)) {
                    when(it) {
                        is LocationUpdatesManager.LocationState.NoGPS,
                        is LocationUpdatesManager.LocationState.GotLocation,
                        is LocationUpdatesManager.LocationState.DisabledGPS -> machine.transition(Event.LocationInfoFetched(it))
                        else -> {}
                    }
                }
    }

    /**
     * The observer is subscribed before `ViewCreated` is sent, and push listening starts in
     * between.
     */
    private fun subscribeState(view: View) {
        machine.subscribeWithRx(this, NearbyStateObserver(this, view))
        listenToPush()
        machine.transition(Event.ViewCreated)
    }

    /**
     * An empty list still clears and reclusters, so stale markers disappear. Otherwise the items
     * are replaced, a pre-caching cluster algorithm is set, and the new items are handed to a
     * ready callback once the map is available.
     */
    internal fun updateRestaurantLocations(mapItems: RestaurantsLocations) {
        if (mapItems.locations.isEmpty()) {
            clusterManager?.clearItems()
            clusterManager?.cluster()
        } else {
            // Each location becomes a cluster item holding its coordinates and restaurant id.
            val locationItems: List<RestaurantClusterItem> = mapItems.locations.map {RestaurantClusterItem(LatLng(it.latitude, it.longitude), it.restaurantId) }

            clusterManager?.clearItems()
            clusterManager?.addItems(locationItems)
            clusterManager?.algorithm = PreCachingAlgorithmDecorator(ClusterAlgorithm())
            nearbyMapView.getMapAsync {
                RestaurantLocationsMapReadyCallback(locationItems).onMapReady(it)
            }
        }
    }

    /**
     * Wraps a restaurant in a list row whose clicks reach the machine together with the kind of
     * click.
     */
    internal fun createDisplayableItem(restaurantItem: Restaurant) = SearchResultItem(restaurantItem) { item, searchClickType ->
        machine.transition(Event.TappedRestaurant(item, searchClickType))
    }

    /**
     * Grows the holder from its current height to the full height of the controller's view over
     * 300 ms. The controls swap and `isMapExpanded` is set only when the animation stops, so a tap
     * during the animation still sees the map as closed.
     */
    private fun animateOpenMap(view: View) {
        appBarLayout.setExpanded(true, true)
        mapHeightAnimator = ViewAnimator.animate(nearbyMapHolder)
            .height(nearbyMapHolder.height.toFloat(), view.height.toFloat())
            .duration(300)
            .onStop {
                nearbyMapSliderText.visibility = View.GONE
                nearbyMapSliderBack.visibility = View.VISIBLE
                nearbyMapCurrentLocationHolder.visibility = View.VISIBLE
                isMapExpanded = true
            }
            .start()
    }

    /**
     * Shrinks the holder back to 360 dp, converted to pixels by `px`. The controls swap at the
     * start, and the app bar is expanded at once, without animation.
     */
    private fun animateCloseMap() {
        mapHeightAnimator = ViewAnimator.animate(nearbyMapHolder)
            .height(nearbyMapHolder.height.toFloat(), INITIAL_MAP_HOLDER_HEIGHT_DP.px)
            .duration(300)
            .onStart {
                nearbyMapSliderText.visibility = View.VISIBLE
                nearbyMapSliderBack.visibility = View.GONE
                nearbyMapCurrentLocationHolder.visibility = View.GONE
                appBarLayout.setExpanded(true, false)
            }
            .onStop { isMapExpanded = false }
            .start()
    }

    /**
     * Same end state as `animateCloseMap`, applied at once; used when the app bar has scrolled
     * fully away.
     */
    private fun closeMap() {
        nearbyMapSliderText.visibility = View.VISIBLE
        nearbyMapSliderBack.visibility = View.GONE
        nearbyMapCurrentLocationHolder.visibility = View.GONE
        (nearbyMapHolder.layoutParams as FrameLayout.LayoutParams).height = INITIAL_MAP_HOLDER_HEIGHT_DP.px.toInt()
        nearbyMapHolder.requestLayout()
        isMapExpanded = false
    }

    /**
     * Turns off the map's built-in controls and creates a cluster manager, with a custom renderer,
     * for this map instance.
     */
    override fun onMapReady(gmap: GoogleMap) {
        this@NearbyController.gmap = gmap
        with(gmap.uiSettings) {
            isCompassEnabled = false
            isMyLocationButtonEnabled = false
            isMapToolbarEnabled = false
            isZoomControlsEnabled = false
        }

        clusterManager = ClusterManager(context, gmap)
        clusterManager?.renderer = RestaurantsClusterRenderer(context, gmap, clusterManager!!)

        // Forward info window clicks to the cluster manager
        gmap.setOnInfoWindowClickListener { clusterManager?.onInfoWindowClick(it) }
        // Returning true consumes a cluster click, so the map's default marker handling does not
        // run; the machine gets every item in the cluster.
        clusterManager?.setOnClusterClickListener { machine.transition(Event.TappedCluster(it.items)); true }
        // A single item is sent as a one-item cluster. Returning false lets the map's default
        // marker behaviour still run.
        clusterManager?.setOnClusterItemClickListener {
            machine.transition(Event.TappedCluster(listOf(it)))
            false
        }

        // The cluster manager reclusters when the camera stops moving and dispatches the cluster
        // and item click listeners above.
        gmap.setOnCameraIdleListener(clusterManager)
        gmap.setOnMarkerClickListener(clusterManager)
        // Behaves like `expandMap` in `setupViewScrolling`; if the view is already gone the tap is
        // ignored.
        gmap.setOnMapClickListener {
            if (mapIsAvailable) {
                if (!isMapExpanded) animateOpenMap(view ?: return@setOnMapClickListener)
                else if (!appBarLayout.isFullyExpanded()) appBarLayout.setExpanded(true, true)
            }
        }

        try {
            // Customise the styling of the base map using a JSON object defined
            // in a raw resource file.
            gmap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                            context, R.raw.map_style))
        } catch (e: Resources.NotFoundException) {
            // Can't find style. Error
            e.printStackTrace()
        }
    }

    /**
     * If injection has not finished yet, the subscription is tried once more after a delay of
     * 1000; there is no further retry.
     */
    private fun listenToPush() {
        val listenToPushSubscription: () -> Unit = ListenToPushSubscription(this)

        if (this::silentPushRepo.isInitialized) listenToPushSubscription.invoke()
        else runDelayed(1000, { listenToPushSubscription() })
    }


    /**
     * `isFavorite` is the wanted new state: false removes, true adds. A restaurant id that is not
     * numeric makes `toInt` throw.
     */
    internal fun toggleFavorite(restaurantId: String, isFavorite: Boolean) {
        val completable = if (isFavorite.not()) appService.removeRestaurantFromFavorites(restaurantId.toInt()) else appService.addRestaurantToFavorites(restaurantId.toInt())

        // Success is ignored. A failure sends the parsed API error and the restaurant id to the
        // machine.
        completable.scheduleAsPostRequest()
                .subscribeWithComposerError(bindUntilEvent<Completable>(ControllerEvent.DESTROY_VIEW), {}) {
                    machine.transition(Event.ToggleFavoriteFailed(it.apiFieldError(Config.moshi), restaurantId))
                }
    }

    /**
     * MapView needs each activity lifecycle call forwarded to it; the same pattern repeats in the
     * callbacks below.
     */
    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        try {
            nearbyMapView?.onResume()
        } catch (e: Exception) {
            //prevent unwanted mapview exception
        }
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        try {
            nearbyMapView?.onStart()
        } catch (e: Exception) {
            //prevent unwanted mapview exception
        }
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
        try {
            nearbyMapView?.onStop()
        } catch (e: Exception) {
            //prevent unwanted mapview exception
        }
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        try {
            nearbyMapView?.onPause()
        } catch (e: Exception) {
            //prevent unwanted mapview exception
        }
    }

    /**
     * The map is destroyed before the base controller tears the view down.
     */
    override fun onDestroyView(view: View) {
        try {
            nearbyMapView?.onDestroy()
        } catch (e: Exception) {
            //prevent unwanted mapview exception
        }
        super.onDestroyView(view)
    }

    /**
     * Reuses the bundle already stored under the key, or creates and stores a new one, before the
     * map writes its state into it, so that state ends up in `outState`.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        val mapViewBundle: Bundle = outState.getBundle(MAP_VIEW_BUNDLE_KEY) ?: Bundle()
        if (outState.getBundle(MAP_VIEW_BUNDLE_KEY) == null) {
            outState.putBundle(MAP_VIEW_BUNDLE_KEY, mapViewBundle)
        }

        try {
            nearbyMapView?.onSaveInstanceState(mapViewBundle)
        } catch (e: Exception) {   //prevent unwanted mapview exception
        }
    }

    /**
     * Back first collapses an expanded map and consumes the press; only a collapsed map lets back
     * reach the base controller.
     */
    override fun handleBack(): Boolean {
        return if (isMapExpanded) {
            animateCloseMap()
            true
        } else super.handleBack()
    }

    /**
     * With height 600 the bar counts as fully expanded when its bottom is at 600; after scrolling
     * 100 px away its bottom is 500 and this returns false.
     */
    private fun AppBarLayout.isFullyExpanded() = (this.height - this.bottom) == 0

    companion object {
        val TAG = NearbyController::class.java.simpleName
        const val MAP_VIEW_BUNDLE_KEY = "MapViewBundleKey"

        const val MAP_DEFAULT_ZOOM_LEVEL = 13f
        /**
         * In dp, converted to pixels with `px` wherever it is compared or applied.
         */
        const val INITIAL_MAP_HOLDER_HEIGHT_DP = 360

        const val MAP_ZOOM_PADDING = 25
    }

    /**
     * Filters picked on the filter screen go straight into the machine.
     */
    override fun saveSelectedFilters(filters: SearchFilterModel) {
        machine.transition(Event.ReceivedFilters(filters))
    }

    /**
     * The badge is hidden at zero, but its text is still updated.
     */
    override fun setFilterCountNumber(filterCount: Int) {
        nearbyFilterCount.visibility = if (filterCount != 0) View.VISIBLE else View.GONE
        nearbyFilterCount.text = filterCount.toString()
    }

}
