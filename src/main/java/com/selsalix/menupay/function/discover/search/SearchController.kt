/*
 * Runs a restaurant search screen by turning user input, scrolling, location updates and filter
 * results into events for a StateMachine of SearchState, and by acting on each state it emits. The
 * subscription in postViewCreated rebinds the list adapter when listState changes and carries out
 * the state's command: navigation, favorite toggles, paged restaurant fetches, error dialogs,
 * scrolling or opening filters. Results from network calls and callbacks go back into the machine
 * as events, so screen state lives in the machine while the controller performs the side effects.
 * The subscription is attached before ViewCreated is sent and before location is requested.
 */
package com.selsalix.menupay.function.discover.search

import android.view.View
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.jakewharton.rxbinding2.widget.textChanges
import com.selsalix.menupay.Config
import com.selsalix.menupay.R
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.api.model.FavoritedRestaurant
import com.selsalix.menupay.api.model.Restaurant
import com.selsalix.menupay.common.LocationRepository
import com.selsalix.menupay.firebase.SilentPushRepo
import com.selsalix.menupay.function.base.AlertControllerBuilder
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty
import com.selsalix.menupay.function.discover.discounts.DiscountController
import com.selsalix.menupay.function.discover.search.filter.SearchFilterController
import com.selsalix.menupay.function.discover.search.filter.SearchFilterModel
import com.selsalix.menupay.function.payments.pay.SortingTypes
import com.selsalix.menupay.function.restaurants.regular.RegularRestDetailsController
import com.selsalix.menupay.main.TabController
import com.selsalix.menupay.utils.adapter.DelegateAdapter
import com.selsalix.menupay.utils.extensions.addOnListEndReachedListener
import com.selsalix.menupay.utils.extensions.apiFieldError
import com.selsalix.menupay.utils.extensions.hideKeyboard
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally
import com.selsalix.menupay.utils.extensions.scheduleAsGetRequest
import com.selsalix.menupay.utils.extensions.scheduleAsPostRequest
import com.selsalix.menupay.utils.extensions.subscribeWithComposer
import com.selsalix.menupay.utils.extensions.subscribeWithComposerError
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.selsalix.menupay.utils.extensions.toInt
import com.selsalix.menupay.views.LoadingDisplayableItem
import com.trafi.state.StateMachine
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.controller_search.view.*

class SearchController() :
    BaseController(), TabController, SearchFilterController.FiltersInterface {

    // Stores sectionId through the args-backed property after delegating to the no-arg
    // constructor, so the value is still there when the controller is rebuilt through that no-arg
    // constructor.
    constructor(sectionId: Int? = null) : this() {
        this.sectionId = sectionId
    }

    companion object {
        /**
         * A query is only passed on once typing has paused for 600 ms, so rapid keystrokes produce
         * one QueryChanged event instead of one per character.
         */
        const val SEARCH_DEBOUNCE_MS = 600L

        val TAG = SearchController::class.java.simpleName
    }

    // Stored in the controller args so it survives recreation
    private var sectionId: Int? by ControllerDelegatedProperty()

    override var layoutId = R.layout.controller_search

    override val initialRetainViewMode: Controller.RetainViewMode
        get() = Controller.RetainViewMode.RETAIN_DETACH

    @Inject
    lateinit var appService: AppService

    @Inject
    lateinit var rootRouter: Router

    @Inject
    lateinit var silentPushRepo: SilentPushRepo

    @Inject
    lateinit var locationRepository: LocationRepository

    // Lazy so that SearchState is built from sectionId at first use, by which point the
    // args-backed property can be read.
    private val machine by lazy { StateMachine<SearchState, SearchState.Event>(SearchState(sectionId)) }
    private var adapter = DelegateAdapter()
    // Kept so that starting a new fetch can cancel one still in flight.
    private var searchRequestDisposable: Disposable? = null
    // Kept so that onTabClosed can stop location updates while the tab is hidden.
    private var locationDisposable: Disposable? = null

    override fun onViewCreated(view: View) {
        containerView.run {
            searchBackButton?.onClick { rootRouter.handleBack() }
            searchFilterButton?.onClick { machine.transition(SearchState.Event.TappedFilters) }
            searchRecyclerView?.adapter = adapter
            searchRecyclerView?.layoutManager = LinearLayoutManager(this@SearchController.context)

            // skipInitialValue drops the text already in the field when binding, so a fresh view
            // does not fire a search on its own; debounce emits off the main thread, hence
            // observeOn before the machine is touched.
            val queryObservable = menuPaySearchEditText?.textChanges()
                ?.skipInitialValue()
                ?.debounce(SEARCH_DEBOUNCE_MS, TimeUnit.MILLISECONDS)
                ?.observeOn(AndroidSchedulers.mainThread())
            // Bound to DESTROY_VIEW rather than DETACH because RETAIN_DETACH keeps the view alive
            // across detach.
            queryObservable?.subscribeWithComposer(bindUntilEvent(ControllerEvent.DESTROY_VIEW)) {
                machine.transition(SearchState.Event.QueryChanged(newQuery = it.toString()))
            }
            searchRecyclerView?.addOnListEndReachedListener {
                machine.transition(SearchState.Event.ListEndReached)
            }
        }
    }

    override fun postViewCreated(view: View) {
        // oldState can be null on the first emission, and null never equals a real listState, so
        // the first state always binds the adapter.
        machine.subscribeWithRx(this) { oldState, newState ->
            if (newState.listState != oldState?.listState) {
                newState.listState.bindToAdapter(
                    adapter,
                    ::createDisplayableItem,
                    { LoadingDisplayableItem() },
                    { containerView.searchResultEmpty?.isVisible = true },
                    { containerView.searchResultEmpty?.isVisible = false }
                )
            }
            // The command is read from every emitted state; null means the state change needs no
            // side effect.
            when (val command = newState.command) {
                is SearchState.Command.OpenRestaurant -> rootRouter.pushControllerHorizontally(
                    RegularRestDetailsController(command.id)
                )
                is SearchState.Command.OpenDiscountInfo -> AlertControllerBuilder(baseActivity, DiscountController())
                    .show()
                is SearchState.Command.ToggleFavorite -> {
                    // The local favorite record is updated before the network call; if the call
                    // fails, ToggleFavoriteFailed is sent with the same restaurantId.
                    silentPushRepo.setFavorited(FavoritedRestaurant(command.restaurantId, command.isFavorite))
                    toggleFavorite(command.restaurantId, command.isFavorite)
                }
                is SearchState.Command.FetchSearchResults -> {
                    // Cancels the previous request so a result for an older query or page cannot
                    // reach the machine after a newer one was asked for.
                    searchRequestDisposable?.dispose()
                    // Sort order is always nearby; Boolean filters are converted with toInt, and
                    // any filter left null is passed as null.
                    appService.getRestaurants(
                        page = command.page,
                        query = command.query,
                        lat = command.location?.latitude,
                        lon = command.location?.longitude,
                        sectionId = command.sectionId,
                        sort = SortingTypes.nearby,
                        categories = command.filters?.restaurantCategories?.map { it.categoryId },
                        minKm = command.filters?.minKm,
                        maxKm = command.filters?.maxKm,
                        amount = command.filters?.amount,
                        menuTypes = command.filters?.menuType,
                        onlyDiscount = command.filters?.onlyDiscount?.toInt(),
                        onlyTakeAway = command.filters?.onlyTakeaway?.toInt()
                    ).scheduleAsGetRequest()
                        .subscribeWithComposerError(
                            bindUntilEvent(ControllerEvent.DESTROY_VIEW),
                            { machine.transition(SearchState.Event.FetchedSearchResults(command.page, it)) },
                            { machine.transition(SearchState.Event.ReceivedError(it.apiFieldError(Config.moshi))) }
                        ).also { searchRequestDisposable = it }
                }
                is SearchState.Command.ShowErrorMessage -> showErrorDialog(command.message)
                is SearchState.Command.ScrollToTop -> {
                    // Posted so the scroll runs after the adapter rebinding done earlier in this
                    // callback has been handed to the view.
                    view.post {
                        containerView.searchRecyclerView?.scrollToPosition(0)
                    }
                }
                is SearchState.Command.OpenFilters -> {
                    // Passes this controller as the FiltersInterface, so the filter screen reports
                    // back through saveSelectedFilters and setFilterCountNumber.
                    rootRouter.pushControllerHorizontally(
                        SearchFilterController(this, command.filters, command.query, sectionId)
                    )
                }
                null -> {}
            }
        }
        // Sent only after the subscription above exists, so the command it produces is handled.
        machine.transition(SearchState.Event.ViewCreated)
        getLocation()
    }

    // Each row hides the keyboard before reporting the tap and its click type to the machine.
    private fun createDisplayableItem(restaurantItem: Restaurant): SearchResultItem =
        SearchResultItem(restaurantItem) { restaurant, clickType ->
            containerView.searchEditText?.hideKeyboard()
            machine.transition(SearchState.Event.TappedSearchItem(restaurant, clickType))
        }

    private fun toggleFavorite(restaurantId: String, isFavorite: Boolean) {
        when (isFavorite) {
            // restaurantId is parsed with toInt, so a non-numeric id throws here before any
            // request is made.
            false -> appService.removeRestaurantFromFavorites(restaurantId.toInt())
            true -> appService.addRestaurantToFavorites(restaurantId.toInt())
        }.scheduleAsPostRequest().subscribeWithComposerError(
            bindUntilEvent<Completable>(ControllerEvent.DESTROY_VIEW),
            {},
            {
                // Success sends no event; only a failure is reported, with the parsed API error
                // and the restaurant it concerns.
                machine.transition(
                    SearchState.Event.ToggleFavoriteFailed(
                        apiFieldError = it.apiFieldError(Config.moshi),
                        restaurantId = restaurantId
                    )
                )
            }
        )
    }

    // Hides the keyboard before the normal back handling runs.
    override fun handleBack(): Boolean {
        containerView.searchEditText?.hideKeyboard()
        return super.handleBack()
    }

    override fun onTabOpened() {
        super.onTabOpened()
        // Sets pan mode each time the tab opens, then refreshes location, which is stopped again
        // in onTabClosed.
        baseActivity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        getLocation()
    }

    override fun onTabClosed() {
        super.onTabClosed()
        locationDisposable?.dispose()
    }

    private fun getLocation() {
        // The subscription ends on DETACH or when the tab closes, whichever comes first; each fix
        // reaches the machine as LocationInfoFetched.
        locationDisposable = locationRepository
            .currentLocation
            .subscribeWithComposer(bindUntilEvent(ControllerEvent.DETACH)) {
                machine.transition(SearchState.Event.LocationInfoFetched(it))
            }
    }

    override fun saveSelectedFilters(filters: SearchFilterModel) {
        machine.transition(SearchState.Event.ReceivedFilters(filters))
    }

    override fun setFilterCountNumber(filterCount: Int) {
        containerView.run {
            // A count of 0 hides the badge; for example, 3 shows it with the text "3".
            searchFilterCount?.isVisible = filterCount != 0
            searchFilterCount?.text = filterCount.toString()
        }
    }
}
