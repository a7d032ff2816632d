/*
 * Models the restaurant-category filter screen as an immutable state, where reduce returns a new
 * copy for each event. Requesting categories sets isLoading and a FetchCategories command. A
 * successful response fills categories and, if nothing was selected yet, selects all of them. Taps
 * toggle the selection or set it in bulk, and going back emits SaveSelectedSelections.
 * clearCommand returns a copy with the command removed.
 */
package com.selsalix.menupay.function.discover.search.filter.restaurantCategories

import com.selsalix.menupay.api.model.ApiError
import com.selsalix.menupay.api.model.RestaurantCategories
import com.trafi.state.State

data class SearchFilterRestCategoriesState(
    val command: Command? = null,
    val categories: List<RestaurantCategories.Category> = emptyList(),
    val selectedCategories: List<RestaurantCategories.Category> = emptyList(),
    val isLoading: Boolean = false
) : State<SearchFilterRestCategoriesState, SearchFilterRestCategoriesState.Event> {

    /**
     * Compares only the list sizes, so nothing loaded and nothing selected counts as all selected
     * (0 == 0).
     */
    fun isAllCategoriesSelected() = categories.size == selectedCategories.size

    override fun reduce(event: Event): SearchFilterRestCategoriesState {
        return when (event) {
            is Event.TappedCategory -> copy(
                selectedCategories = selectedCategories.toMutableList().apply {
                    // Toggles membership. With [A, B] selected, tapping B gives [A] and tapping C
                    // gives [A, B, C]. Matching uses Category's equals.
                    if (contains(event.item)) remove(event.item)
                    else add(event.item)
                }
            )
            is Event.ReceivedSuccess -> copy(
                categories = event.response.categories,
                isLoading = false,
                selectedCategories = selectedCategories.ifEmpty { event.response.categories }
            )
            is Event.ReceivedError -> copy(isLoading = false)
            is Event.RequestedCategories -> copy(command = Command.FetchCategories, isLoading = true)
            is Event.TappedSelectAll -> if (categories.isNotEmpty()) copy(selectedCategories = categories) else copy()
            is Event.TappedDeselectAll -> copy(selectedCategories = emptyList())
            is Event.TappedBack -> copy(
                command = Command.SaveSelectedSelections(
                    isAllCategoriesSelected(),
                    selectedCategories
                )
            )
        }
    }

    override fun clearCommand() = copy(command = null)

    sealed class Command {
        data class SaveSelectedSelections(
            val isAllSelected: Boolean,
            val selectedCategories: List<RestaurantCategories.Category>
        ) : Command()

        object FetchCategories : Command()
    }

    sealed class Event {
        data class TappedCategory(val item: RestaurantCategories.Category) : Event()
        data class ReceivedSuccess(val response: RestaurantCategories) : Event()
        data class ReceivedError(val apiError: ApiError?) : Event()
        object TappedSelectAll : Event()
        object TappedDeselectAll : Event()
        object RequestedCategories : Event()
        object TappedBack : Event()
    }
}
