/*
 * Holds the search filter screen's selections as an immutable state and turns UI and data events
 * into new copies through reduce. Each event either changes fields or sets a one-shot Command
 * (open categories, run a search, show an error, change the categories label) that the consumer
 * handles and then drops with clearCommand. filterModel gathers the current selections into a
 * SearchFilterModel, and the search button adds areAllSelected and a count of active filters to
 * it. The default distance range 0 to 25 km is written out in the constructor, in the clear and
 * received-filters branches and in the filter count, so all of them must change together.
 */
package com.selsalix.menupay.function.discover.search.filter

import com.selsalix.menupay.R
import com.selsalix.menupay.api.model.ApiError
import com.selsalix.menupay.api.model.PriceRange
import com.selsalix.menupay.api.model.RestaurantCategories
import com.selsalix.menupay.api.model.RestaurantMenuType
import com.selsalix.menupay.common.LocationState
import com.selsalix.menupay.utils.Constants
import com.trafi.state.State

/**
 * selectedCategories may be null or empty, and the category branch and the filter count treat both
 * as no categories chosen; lat and lon read location.
 */
data class SearchFilterState(
    val command: Command? = null,
    val discount: Boolean = false,
    val menuTypeList: List<RestaurantMenuType> = emptyList(),
    val takeaway: Boolean = false,
    val fromKm: Int = 0,
    val toKm: Int = 25,
    val priceList: List<PriceRange> = emptyList(),
    val selectedCategories: List<RestaurantCategories.Category>? = null,
    val areAllSelected: Boolean = false,
    private val filterNumber: Int = Constants.DEFAULT_SEARCH_FILTER_COUNT,
    private val location: LocationState? = null,
    private val query: String = "",
    val estimatedCount: Int? = null,
    val categories: List<RestaurantCategories.Category>? = emptyList()
) : State<SearchFilterState, SearchFilterState.Event> {

    /**
     * Lazy, so it is built once per instance, and because reduce always returns a new copy it
     * reflects the fields of the instance it is read on; arguments are positional and must follow
     * SearchFilterModel's constructor order.
     */
    val filterModel by lazy {
        SearchFilterModel(
            selectedCategories,
            fromKm,
            toKm,
            priceList,
            discount,
            menuTypeList,
            takeaway
        )
    }

    /**
     * A command stays on every copy made by reduce until clearCommand is called, so a consumer
     * that skips clearCommand will see the same command again on later states.
     */
    sealed class Command {
        data class OpenCategories(val selectedCategories: List<RestaurantCategories.Category>) :
            Command()

        data class SearchRestaurants(val filter: SearchFilterModel, val filterNumber: Int) :
            Command()

        data class ShowErrorMessage(val message: String?) : Command()

        /**
         * Emitted whenever the category selection is replaced (clear, repository update, received
         * filters with categories) so the label matches the new selection.
         */
        data class ChangeSelectedCategoriesText(val text: CategoriesText) : Command()
    }

    /**
     * Either a string resource id (the placeholder) or a ready count string, chosen by
     * getCategoriesId.
     */
    sealed class CategoriesText {
        data class SetTextById(val textId: Int) : CategoriesText()
        data class SetTextByCount(val text: String) : CategoriesText()
    }

    sealed class Event {
        object TappedRestaurantCategory : Event()
        object TappedClear : Event()
        object TappedSearchButton : Event()
        data class TappedDiscountCheckbox(val isChecked: Boolean) : Event()
        data class TappedBreakfastCheckbox(val isChecked: Boolean) : Event()
        data class TappedLunchCheckbox(val isChecked: Boolean) : Event()
        data class TappedDinnerCheckbox(val isChecked: Boolean) : Event()
        data class TappedTakeawayCheckbox(val isChecked: Boolean) : Event()
        data class ChangedDistance(val fromKm: Int, val toKm: Int) : Event()
        data class TappedLowPrice(val isChecked: Boolean) : Event()
        data class TappedMidPrice(val isChecked: Boolean) : Event()
        data class TappedHighPrice(val isChecked: Boolean) : Event()
        data class ReceivedError(val apiError: ApiError?) : Event()
        /**
         * first is the selected category list and second tells whether all categories are
         * selected.
         */
        data class ReceivedCategoryRepositoryUpdate(
            val data: Pair<List<RestaurantCategories.Category>, Boolean>
        ) : Event()

        data class ReceivedSelectedFilters(
            val filters: SearchFilterModel,
            val query: String
        ) : Event()

        data class LocationInfoFetched(val location: LocationState) : Event()
        data class FetchedEstimate(val estimatedCount: Int) : Event()
    }

    /**
     * Null unless location is GotLocation. lon follows the same rule.
     */
    val lat: Double? get() {
        return (location as? LocationState.GotLocation)?.location?.latitude
    }

    val lon: Double? get() {
        return (location as? LocationState.GotLocation)?.location?.longitude
    }

    /**
     * Only the clear, error, category-repository, category-tap, search and received-filters
     * branches set a command; every other branch keeps whatever command the current state already
     * holds.
     */
    override fun reduce(event: Event): SearchFilterState {
        // Clear resets every filter to the constructor defaults and sets the label from an empty,
        // not-all pair, which yields the placeholder; ReceivedSelectedFilters maps null model
        // fields back to those defaults and sets no label command when the model has no
        // categories.
        return when (event) {
            is Event.TappedDiscountCheckbox -> copy(discount = event.isChecked)
            is Event.TappedBreakfastCheckbox -> copy(
                menuTypeList = updateFilterList(
                    menuTypeList,
                    RestaurantMenuType.breakfast,
                    event.isChecked
                )
            )
            is Event.TappedLunchCheckbox -> copy(
                menuTypeList = updateFilterList(
                    menuTypeList,
                    RestaurantMenuType.lunch,
                    event.isChecked
                )
            )
            is Event.TappedDinnerCheckbox -> copy(
                menuTypeList = updateFilterList(
                    menuTypeList,
                    RestaurantMenuType.dinner,
                    event.isChecked
                )
            )
            is Event.TappedTakeawayCheckbox -> copy(takeaway = event.isChecked)
            is Event.ChangedDistance -> copy(fromKm = event.fromKm, toKm = event.toKm)
            is Event.TappedLowPrice -> copy(
                priceList = updateFilterList(
                    priceList,
                    PriceRange.low,
                    event.isChecked
                )
            )
            is Event.TappedMidPrice -> copy(
                priceList = updateFilterList(
                    priceList,
                    PriceRange.medium,
                    event.isChecked
                )
            )
            is Event.TappedHighPrice -> copy(
                priceList = updateFilterList(
                    priceList,
                    PriceRange.high,
                    event.isChecked
                )
            )
            is Event.TappedClear -> copy(
                discount = false,
                menuTypeList = emptyList(),
                takeaway = false,
                fromKm = 0,
                toKm = 25,
                priceList = emptyList(),
                selectedCategories = null,
                command = Command.ChangeSelectedCategoriesText(
                    getCategoriesId(
                        Pair(
                            emptyList(),
                            false
                        )
                    )
                )
            )
            is Event.ReceivedError -> copy(command = Command.ShowErrorMessage(event.apiError?.msg))
            is Event.ReceivedCategoryRepositoryUpdate -> copy(
                areAllSelected = event.data.second,
                selectedCategories = event.data.first,
                command = Command.ChangeSelectedCategoriesText(getCategoriesId(event.data))
            )
            is Event.TappedRestaurantCategory -> {
                // Null and empty both open the picker with an empty list, so OpenCategories never
                // carries null.
                if (selectedCategories.isNullOrEmpty()) {
                    copy(command = Command.OpenCategories(emptyList()))
                } else
                    copy(command = Command.OpenCategories(selectedCategories))
            }
            is Event.TappedSearchButton -> {
                // filterModel does not take areAllSelected, so it is copied into the model here
                // before searching.
                val model = filterModel.copy(allSelected = areAllSelected)
                // Example: discount on, lunch and dinner checked, low price, distance 5 to 25 km
                // and no categories gives 1 + 2 + 1 + 1 = 5.
                copy(command = Command.SearchRestaurants(model, getFilterCount()))
            }
            is Event.ReceivedSelectedFilters -> copy(
                query = event.query,
                discount = event.filters.onlyDiscount ?: false,
                menuTypeList = event.filters.menuType ?: emptyList(),
                takeaway = event.filters.onlyTakeaway ?: false,
                fromKm = event.filters.minKm ?: 0,
                toKm = event.filters.maxKm ?: 25,
                priceList = event.filters.amount ?: emptyList(),
                selectedCategories = event.filters.restaurantCategories,
                areAllSelected = event.filters.allSelected,
                command = if (event.filters.restaurantCategories == null) null else Command.ChangeSelectedCategoriesText(
                    getCategoriesId(
                        Pair(event.filters.restaurantCategories, event.filters.allSelected)
                    )
                )
            )
            is Event.LocationInfoFetched -> copy(location = event.location)
            is Event.FetchedEstimate -> copy(estimatedCount = event.estimatedCount)
        }
    }

    /**
     * The consumer calls this after acting on a command so the same command is not handled twice.
     */
    override fun clearCommand() = copy(command = null)

    /**
     * Counts active filters: one each for discount and takeaway, one per menu type and one per
     * price range, one for a non-default distance, and one for any selected categories however
     * many there are.
     */
    private fun getFilterCount(): Int {
        var count = 0
        fun increment() {
            count += 1
        }

        if (discount) {
            increment()
        }
        for (type in menuTypeList) {
            increment()
        }
        if (takeaway) {
            increment()
        }
        // The distance counts once if either end differs from the default, e.g. 0 to 10 or 3 to 25
        // both add one.
        if (fromKm != 0 || toKm != 25) {
            increment()
        }
        for (range in priceList) {
            increment()
        }
        // Three selected categories still add only one.
        if (selectedCategories != null && selectedCategories.isNotEmpty())
            increment()
        return count
    }

    /*
    Helpers
     */
    private fun <T : Any> updateFilterList(
        list: List<T>,
        item: T,
        add: Boolean
    ): List<T> {
        // Adding an item already present returns the list as is, so toggling a checkbox on twice
        // never makes duplicates; removing drops every equal entry and is a no-op if absent.
        return if (add) {
            if (!list.contains(item)) {
                list.plus(item)
            } else list
        } else
            list.filterNot { it == item }
    }

    /**
     * Picks the categories label: all-selected shows the placeholder whatever the list holds, a
     * non-empty list shows its size (three categories give "3"), and an empty list falls back to
     * the placeholder.
     */
    private fun getCategoriesId(data: Pair<List<RestaurantCategories.Category>, Boolean>): CategoriesText {
        return when {
            data.second -> CategoriesText.SetTextById(R.string.filter_allPlaceholder)
            data.first.isNotEmpty() -> CategoriesText.SetTextByCount(data.first.size.toString())
            else -> CategoriesText.SetTextById(R.string.filter_allPlaceholder)
        }
    }

}
