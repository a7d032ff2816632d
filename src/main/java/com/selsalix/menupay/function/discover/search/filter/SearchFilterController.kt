/*
 * Shows a restaurant search filter screen as a Conductor controller whose whole state lives in a
 * state machine. Every tap, checkbox change, range-bar release, location update and returned
 * category list becomes an event, and the view only draws the states that come back. One
 * subscriber, started in postViewCreated, compares each old and new state to refetch a
 * result-count estimate, relabel the search button, run one-shot commands and refresh the widgets.
 * Search hands the chosen filters and their count to the target controller, then pops the screen.
 */
package com.selsalix.menupay.function.discover.search.filter

import android.view.View
import com.appyvet.materialrangebar.RangeBar
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.selsalix.menupay.R
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.api.model.PriceRange
import com.selsalix.menupay.api.model.RestaurantCategories
import com.selsalix.menupay.api.model.RestaurantMenuType
import com.selsalix.menupay.common.LocationRepository
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty
import com.selsalix.menupay.function.discover.search.filter.restaurantCategories.SearchFilterRestCategoriesController
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally
import com.selsalix.menupay.utils.extensions.scheduleAsGetRequest
import com.selsalix.menupay.utils.extensions.subscribeWithComposer
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.selsalix.menupay.utils.extensions.toInt
import com.trafi.state.StateMachine
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.controller_restaurant_search_filter.*
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Implements the categories interface so the pushed categories screen can hand its selection back
 * through saveSelectedCategories.
 */
class SearchFilterController() : BaseController(), SearchFilterRestCategoriesController.RestaurantCategoriesInterface {

    ///////////////////////////////////////////////////////////////////////////
    // Injection
    ///////////////////////////////////////////////////////////////////////////

    @Inject
    lateinit var searchFilterRepository : SearchFilterRepository
    @Inject
    lateinit var appService: AppService
    @Inject
    lateinit var locationRepository: LocationRepository

    ///////////////////////////////////////////////////////////////////////////
    // View Model
    ///////////////////////////////////////////////////////////////////////////

    override var layoutId = R.layout.controller_restaurant_search_filter
    /**
     * Conductor keeps this view while the controller is detached, such as while the categories
     * screen is pushed on top, so the widgets are not rebuilt on return.
     */
    override val initialRetainViewMode = RetainViewMode.RETAIN_DETACH
    /**
     * Holds the estimate request in flight so that a newer filter change can cancel it before
     * starting its own.
     */
    private var searchRequestDisposable : Disposable? = null

    /**
     * Built lazily on first access, starting from a default SearchFilterState.
     */
    private val machine : StateMachine<SearchFilterState, SearchFilterState.Event>
        by lazy { StateMachine(SearchFilterState()) }
    private var selectedFilters: SearchFilterModel? by ControllerDelegatedProperty()
    private var query: String? by ControllerDelegatedProperty()
    private var sectionId: Int? by ControllerDelegatedProperty()



    ///////////////////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////////////////

    constructor(
            targetController: BaseController?,
            selectedFilters: SearchFilterModel?,
            query : String? = "",
            sectionId : Int?
    ): this() {
        // A null target is allowed; then Search only closes the screen and hands nothing back.
        if (targetController != null){
            // Checked here so that the cast to FiltersInterface when Search is tapped finds the
            // callbacks.
            if (targetController !is FiltersInterface){ throw IllegalArgumentException("target must implement FiltersInterface") }
            this.targetController = targetController
        }
        this.selectedFilters = selectedFilters
        this.query = query
        this.sectionId = sectionId
    }


    ///////////////////////////////////////////////////////////////////////////
    // View
    ///////////////////////////////////////////////////////////////////////////

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        // App Bar
        appBarButton.visibility = View.VISIBLE
        appBarButton.setText(R.string.filter_clear)
        appBarTitle.setText(R.string.filter_title)
        appBarBack.onClick { router.handleBack() }
        // Clearing only changes machine state; the widgets follow through setFilterSelections in
        // the subscriber.
        appBarButton.onClick { machine.transition(SearchFilterState.Event.TappedClear) }

        // Search Button
        searchFilterSearchButton.onClick { machine.transition(SearchFilterState.Event.TappedSearchButton) }

        // Restaurant Categories
        searchFilterRestCategoryContainer.onClick { machine.transition(SearchFilterState.Event.TappedRestaurantCategory) }

        // Price Filters
        searchFilterLowPriceRadioButton.setOnCheckedChangeListener { _, isChecked ->
            machine.transition(SearchFilterState.Event.TappedLowPrice(isChecked))
        }
        searchFilterMidPriceRadioButton.setOnCheckedChangeListener { _, isChecked ->
            machine.transition(SearchFilterState.Event.TappedMidPrice(isChecked))
        }
        searchFilterHighPriceRadioButton.setOnCheckedChangeListener { _, isChecked ->
            machine.transition(SearchFilterState.Event.TappedHighPrice(isChecked))
        }

        // Discount Filters
        searchFilterDiscountCheckBox.setOnCheckedChangeListener { _, isChecked ->
            machine.transition(SearchFilterState.Event.TappedDiscountCheckbox(isChecked))
        }

        // Offer Filters
        searchFilterBreakfastCheck.setOnCheckedChangeListener { _, isChecked ->
            machine.transition(SearchFilterState.Event.TappedBreakfastCheckbox(isChecked))
        }
        searchFilterLunchCheck.setOnCheckedChangeListener { _, isChecked ->
            machine.transition(SearchFilterState.Event.TappedLunchCheckbox(isChecked))
        }
        searchFilterDinnerCheck.setOnCheckedChangeListener { _, isChecked ->
            machine.transition(SearchFilterState.Event.TappedDinnerCheckbox(isChecked))
        }
        searchFilterTakeawayCheck.setOnCheckedChangeListener { _, isChecked ->
            machine.transition(SearchFilterState.Event.TappedTakeawayCheckbox(isChecked))
        }

        // Range Bar
        searchFilterRangeBar.setOnRangeBarChangeListener(object: RangeBar.OnRangeBarChangeListener {
            // Left empty so that dragging sends no events; the distance is reported once, when the
            // finger lifts.
            override fun onRangeChangeListener(rangeBar: RangeBar?, leftPinIndex: Int, rightPinIndex: Int, leftPinValue: String, rightPinValue: String) {
            }

            override fun onTouchEnded(rangeBar: RangeBar?) {
                rangeBar?.let {
                    // Both pin labels are turned into whole kilometres, for example pins at 2 and
                    // 15 give ChangedDistance(2, 15).
                    machine.transition(SearchFilterState.Event.ChangedDistance(it.leftPinValue.toInt(), it.rightPinValue.toInt()))
                }
            }

            override fun onTouchStarted(rangeBar: RangeBar?) {
            }
        })

    }

    override fun postViewCreated(view: View) {

        // old is null for the first state delivered, so the first pass always fetches an estimate:
        // old?.filterModel is null and cannot equal the non-null new.filterModel.
        machine.subscribeWithRx(this){ old, new ->
            // If something's changed
            if (old?.lat != new.lat || old?.lon != new.lon || old?.filterModel != new.filterModel) { getEstimate(new) }

            // With no estimate the button shows the plain label; with one it appends the count,
            // for example 12 gives the label followed by " (12)".
            if (new.estimatedCount == null) {
                searchFilterSearchButton?.setText(R.string.filter_viewRestaurants)
            }else{
                searchFilterSearchButton?.text = "${resources?.getText(R.string.filter_viewRestaurants)} (${new.estimatedCount})"
            }

            // Commands are run only on transitions after the first delivered state, so a command
            // already held in the initial state is not run on subscribe.
            old?.let { old ->
                when {
                    new.command is SearchFilterState.Command.OpenCategories -> { openCategories(new.command.selectedCategories) }
                    // Filters and count go to the target before handleBack pops this controller.
                    new.command is SearchFilterState.Command.SearchRestaurants -> {
                        (targetController as? FiltersInterface)?.let {
                            it.saveSelectedFilters(new.command.filter)
                            it.setFilterCountNumber(new.command.filterNumber)
                        }
                        router.handleBack()
                    }
                    new.command is SearchFilterState.Command.ChangeSelectedCategoriesText -> {
                        when (new.command.text){
                            is SearchFilterState.CategoriesText.SetTextByCount -> {
                                searchFilterRestCategory.text = new.command.text.text
                            }
                            is SearchFilterState.CategoriesText.SetTextById -> {
                                searchFilterRestCategory.text = resources?.getString(new.command.text.textId)
                            }
                        }
                    }
                    else -> {}
                }
            }

            // A checkbox's change listener fires only when its checked value actually changes, so
            // writing values that already match the state sends no new events.
            if (old != new) { setFilterSelections(new) }
        }

        // Runs after subscribing so the subscriber sees the seeded filters; a null query is sent
        // as an empty string, and with no earlier filters the machine keeps its default state.
        selectedFilters?.let { machine.transition(SearchFilterState.Event.ReceivedSelectedFilters(it, query ?: "")) }
    }


    /**
     * Disposing the previous request first means only the latest filters can report a count.
     * Because the request waits one second before subscribing, edits made less than a second apart
     * cancel each other, and only the last one reaches the server.
     */
    private fun getEstimate(new: SearchFilterState) {
        searchRequestDisposable?.dispose()
        // Category ids, distance bounds, location, price, discount, menu type and takeaway all
        // come from the new state; query and sectionId come from the constructor.
        searchRequestDisposable = appService.getSearchEstimate(
                query,
                new.filterModel.restaurantCategories?.map { it.categoryId },
                new.filterModel.minKm,
                new.filterModel.maxKm,
                new.lon,
                new.lat,
                new.filterModel.amount,
                new.filterModel.onlyDiscount?.toInt(),
                new.filterModel.menuType,
                new.filterModel.onlyTakeaway?.toInt(),
                sectionId
        ).delaySubscription(1, TimeUnit.SECONDS).scheduleAsGetRequest().subscribeWithComposer(bindUntilEvent(ControllerEvent.DESTROY_VIEW)){
            // The count returns as an event, so the button label is updated through the normal
            // subscriber path.
            machine.transition(SearchFilterState.Event.FetchedEstimate(it.estimatedCount))
        }
    }

    override fun onAttach(view: View) {
        super.onAttach(view)

        // Bound to DETACH, so location updates stop when the controller detaches and start again
        // on each attach; a change in lat or lon triggers a fresh estimate.
        locationRepository.currentLocation
                .subscribeWithComposer(bindUntilEvent(ControllerEvent.DETACH)) {
                    machine.transition(SearchFilterState.Event.LocationInfoFetched(it))
                }

    }


    ///////////////////////////////////////////////////////////////////////////
    // Show/Hide Views
    ///////////////////////////////////////////////////////////////////////////

    private fun openCategories(selectedCategories: List<RestaurantCategories.Category>) {
        router.pushControllerHorizontally(SearchFilterRestCategoriesController(this, selectedCategories))
    }


    /**
     * Renders every widget from the state in full, so a Clear or a seeded filter set is shown in
     * one pass.
     */
    private fun setFilterSelections(new : SearchFilterState){
        searchFilterDiscountCheckBox.isChecked = new.discount
        searchFilterTakeawayCheck.isChecked = new.takeaway
        searchFilterBreakfastCheck.isChecked = new.menuTypeList.contains(RestaurantMenuType.breakfast)
        searchFilterLunchCheck.isChecked = new.menuTypeList.contains(RestaurantMenuType.lunch)
        searchFilterDinnerCheck.isChecked = new.menuTypeList.contains(RestaurantMenuType.dinner)
        searchFilterLowPriceRadioButton.isChecked = new.priceList.contains(PriceRange.low)
        searchFilterMidPriceRadioButton.isChecked = new.priceList.contains(PriceRange.medium)
        searchFilterHighPriceRadioButton.isChecked = new.priceList.contains(PriceRange.high)
        // Moves the range bar pins to the state's kilometre bounds.
        searchFilterRangeBar.setRangePinsByValue(new.fromKm.toFloat(), new.toKm.toFloat())
    }

    ///////////////////////////////////////////////////////////////////////////
    // Interfaces
    ///////////////////////////////////////////////////////////////////////////

    interface FiltersInterface {
        fun saveSelectedFilters(filters: SearchFilterModel)
        fun setFilterCountNumber(filterCount: Int)
    }

    /**
     * The categories screen returns the chosen list paired with a flag; both are passed to the
     * machine unchanged.
     */
    override fun saveSelectedCategories(categories: Pair<List<RestaurantCategories.Category>, Boolean>) { machine.transition(SearchFilterState.Event.ReceivedCategoryRepositoryUpdate(categories)) }
}
