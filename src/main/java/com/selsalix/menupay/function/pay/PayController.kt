/*
 * Shows a searchable, paged list of nearby restaurants for paying a bill, and routes every change
 * through a StateMachine of PayState. View input becomes machine events: debounced search text,
 * reaching the list end, item taps and location updates. postViewCreated subscribes to state
 * changes, carries out each new state's command and rebinds the adapter when the list state
 * changes. The hosting location decides which router handles back and when location is observed:
 * Navigation subscribes on tab open and disposes on tab close, while Categories subscribes on
 * every attach.
 */
package com.selsalix.menupay.function.pay

import android.view.View
import android.view.WindowManager
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.jakewharton.rxbinding2.widget.textChanges
import com.selsalix.menupay.Config
import com.selsalix.menupay.R
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.api.model.Restaurant
import com.selsalix.menupay.common.LocationRepository
import com.selsalix.menupay.function.base.AlertControllerBuilder
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty
import com.selsalix.menupay.function.discover.discounts.DiscountController
import com.selsalix.menupay.function.discover.search.filter.SearchFilterController
import com.selsalix.menupay.function.payments.pay.PayBillController
import com.selsalix.menupay.function.payments.pay.SortingTypes
import com.selsalix.menupay.function.permissions.PermissionManager
import com.selsalix.menupay.main.TabController
import com.selsalix.menupay.utils.Analytics
import com.selsalix.menupay.utils.adapter.DelegateAdapter
import com.selsalix.menupay.utils.extensions.addOnListEndReachedListener
import com.selsalix.menupay.utils.extensions.apiFieldError
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally
import com.selsalix.menupay.utils.extensions.scheduleAsGetRequest
import com.selsalix.menupay.utils.extensions.subscribeWithComposer
import com.selsalix.menupay.utils.extensions.subscribeWithComposerError
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.selsalix.menupay.views.LoadingDisplayableItem
import com.trafi.state.StateMachine
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.controller_pay.*
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The empty primary constructor lets Conductor recreate the controller; the secondary constructor
 * is the one callers use to set the hosting location.
 */
class PayController() : BaseController(), TabController {

    companion object {
        val TAG: String = PayController::class.java.simpleName

        /**
         * Chooses which router handles back and whether location is observed per tab opening or
         * per attach.
         */
        enum class PayControllerLocation {
            Navigation,
            Categories
        }
    }

    @Inject
    lateinit var appService: AppService

    @Inject
    lateinit var locationRepository: LocationRepository

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var rootRouter: Router

    override var layoutId: Int = R.layout.controller_pay

    /**
     * Read in onViewCreated, onAttach and onTabOpened, so it must be set before the controller is
     * shown.
     */
    private var controllerLocation: PayControllerLocation by ControllerDelegatedProperty()

    /**
     * Built on first use, starting from a default PayState.
     */
    private val machine by lazy { StateMachine(PayState()) }

    private val adapter = DelegateAdapter()

    override val initialRetainViewMode: Controller.RetainViewMode = Controller.RetainViewMode.RETAIN_DETACH

    constructor(controllerLocation: PayControllerLocation) : this() {
        this.controllerLocation = controllerLocation
    }

    //region Lifecycle callbacks

    override fun onViewCreated(view: View) {
        // In the Navigation case, back goes through the root router; otherwise it goes through
        // this controller's own router.
        when (controllerLocation) {
            PayControllerLocation.Navigation -> {
                payBackButton.onClick {
                    rootRouter.handleBack()
                }
            }
            else -> {
                payBackButton.onClick {
                    router.handleBack()
                }
            }
        }

        // skipInitialValue stops an event for the text already present, and the 600 ms debounce
        // collapses quick typing into one query sent after the pause. observeOn moves delivery
        // back to the main thread before the machine is touched.
        val queryObservable = menuPaySearchEditText.textChanges()
            .skipInitialValue()
            .debounce(600, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())

        queryObservable.subscribeWithComposer(bindUntilEvent(ControllerEvent.DESTROY_VIEW)) { query ->
            machine.transition(PayState.Event.TypedSearchQuery(query.toString()))
        }

        payFilterButton.onClick {
            openSearchFilters()
        }

        payRestaurantNearbyList.adapter = adapter
        payRestaurantNearbyList.layoutManager = LinearLayoutManager(applicationContext)

        // Asks the machine for the next page when the list is scrolled to its end.
        payRestaurantNearbyList.addOnListEndReachedListener {
            machine.transition(PayState.Event.ReachedListBottom)
        }

        payPermissionContainer.onClick {
            // Only a granted result hides the prompt, since the container's visibility becomes
            // !it, which is false.
            askLocationPermission().subscribeWithComposer(bindUntilEvent(ControllerEvent.DESTROY_VIEW)) {
                if (it) {
                    payPermissionContainer.isVisible = !it
                    if (controllerLocation == PayControllerLocation.Navigation) {
                        // Disposing first keeps repeated grants from stacking subscriptions that
                        // would send duplicate LocationInfoFetched events.
                        locationDisposable?.dispose()
                        locationDisposable = locationRepository.currentLocation.subscribeWithComposer(
                            bindUntilEvent(ControllerEvent.DETACH)
                        ) { location ->
                            machine.transition(PayState.Event.LocationInfoFetched(location))
                        }
                    } else {
                        observeLocationChanges()
                    }
                }
            }
        }
    }

    override fun postViewCreated(view: View) {
        // On the first emission old is null, so no command runs, but the list is still bound
        // because old?.listState is null and differs from the new value.
        machine.subscribeWithRx(this) { old, new ->
            if (old != null) {
                when (val command = new.command) {
                    null -> {}
                    is PayState.Command.FetchRestaurants -> {
                        getRestaurants(command)
                    }
                    is PayState.Command.OpenPayAmount -> {
                        analytics.trackPayNow(command.restaurant.id.toString())
                        rootRouter.pushControllerHorizontally(PayBillController(command.restaurant))
                    }
                    is PayState.Command.ShowDiscountInfo -> {
                        AlertControllerBuilder(baseActivity, DiscountController())
                            .show()
                    }
                    is PayState.Command.ShowError -> {
                        showErrorDialog(command.error)
                    }
                }
            }

            // Rebinding only on change keeps unrelated state updates from resetting the adapter;
            // the last two callbacks do nothing.
            if (new.listState != old?.listState) {
                new.listState.bindToAdapter(
                    adapter,
                    { restaurant ->
                        PayRestaurantListDisplayableItem(
                            restaurant,
                            this::onPayRestaurantClicked,
                            this::onDiscountClicked
                        )
                    },
                    { LoadingDisplayableItem() },
                    { },
                    { }
                )
            }
        }

        // Sent after subscribing so the resulting state and its command are observed.
        machine.transition(PayState.Event.ViewCreated)
    }

    /**
     * Used by the Categories path; the subscription is not kept in locationDisposable and ends at
     * DETACH.
     */
    private fun observeLocationChanges() {
        locationRepository.currentLocation.subscribeWithComposer(bindUntilEvent(ControllerEvent.DETACH)) {
            machine.transition(PayState.Event.LocationInfoFetched(it))
        }
    }

    private fun openSearchFilters() {
        router.pushControllerHorizontally(SearchFilterController())
    }

    private fun onPayRestaurantClicked(restaurant: Restaurant) {
        machine.transition(PayState.Event.TappedPayRestaurant(restaurant))
    }

    private fun onDiscountClicked() {
        machine.transition(PayState.Event.TappedDiscount)
    }

    /**
     * Page, query and location come from the command. With no location, both lon and lat are null,
     * and every other filter is sent as null.
     */
    private fun getRestaurants(command: PayState.Command.FetchRestaurants) {
        appService.getRestaurants(
            SortingTypes.nearby,
            command.page,
            command.query,
            lon = command.location?.longitude,
            lat = command.location?.latitude,
            categories = null, minKm = null, maxKm = null, amount = null,
            onlyDiscount = null, menuTypes = null, onlyTakeAway = null
        )
            .scheduleAsGetRequest()
            .subscribeWithComposerError(
                bindUntilEvent(ControllerEvent.DESTROY_VIEW),
                {
                    // Results and errors both go back to the machine, which decides the next list
                    // state and command.
                    machine.transition(PayState.Event.ReceivedRestaurants(it))
                },
                {
                    // The error is parsed with Config.moshi into a field error before it reaches
                    // the state.
                    machine.transition(PayState.Event.ReceivedError(it.apiFieldError(Config.moshi)))
                }
            )
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // For Categories, location is observed on each attach, and the permission prompt is hidden
        // when location is already granted.
        if (controllerLocation == PayControllerLocation.Categories) {
            observeLocationChanges()

            payPermissionContainer.isGone = (permissionManager.isGranted(PermissionManager.Permission.LOCATION))
        }
    }
    //endregion

    //region TabController
    override fun onTabOpened() {
        super<TabController>.onTabOpened()

        if (controllerLocation == PayControllerLocation.Navigation) {
            // ADJUST_PAN pans the window instead of resizing it while the search keyboard is open.
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

            payPermissionContainer.isGone = (permissionManager.isGranted(PermissionManager.Permission.LOCATION))

            // Kept so onTabClosed can dispose it; it also ends at DETACH.
            locationDisposable = locationRepository.currentLocation.subscribeWithComposer(
                bindUntilEvent(
                    ControllerEvent.DETACH
                )
            ) {
                machine.transition(PayState.Event.LocationInfoFetched(it))
            }
        }
    }

    private var locationDisposable: Disposable? = null

    override fun onTabClosed() {
        super<TabController>.onTabClosed()

        // Safe call because nothing is stored here until the tab has been opened or permission has
        // been granted.
        locationDisposable?.dispose()
    }
    //endregion

}
