/*
 * Drives a restaurant search screen as an immutable state machine. Each event goes through reduce,
 * which returns a new copy of the state and may attach one Command for the screen to carry out,
 * such as fetching a page, opening a restaurant or filters, toggling a favourite or showing an
 * error. clearCommand returns a copy with the command removed. Paging is tracked by currentPage
 * and hasNextPage, query changes by oldQuery, and location by locationState. The list view reads
 * listState, which is built from items and isLoading.
 */
package com.selsalix.menupay.function.discover.search

import com.google.android.gms.maps.model.LatLng
import com.selsalix.menupay.api.model.ApiFieldError
import com.selsalix.menupay.api.model.Restaurant
import com.selsalix.menupay.api.model.RestaurantResponse
import com.selsalix.menupay.api.model.toggleFavorite
import com.selsalix.menupay.common.LocationState
import com.selsalix.menupay.function.balance.giftsTab.CommonListState
import com.selsalix.menupay.function.discover.search.SearchState.Command.*
import com.selsalix.menupay.function.discover.search.filter.SearchFilterModel
import com.selsalix.menupay.utils.extensions.getLatLng
import com.selsalix.menupay.utils.extensions.logError
import com.trafi.state.State

data class SearchState(
    private val sectionId: Int?,
    val command: Command? = null,
    private val items: List<Restaurant> = emptyList(),
    private val isLoading: Boolean = false,
    val query: String? = null,
    val filters: SearchFilterModel? = null,
    private val oldQuery: String? = null,
    private val locationState: LocationState? = null,
    private val currentPage: Int = 1,
    private val hasNextPage: Boolean = true,
    private val areSelected: Boolean = false
) : State<SearchState, SearchState.Event> {
    /**
     * Being lazy, this is built at most once per instance. Every reduce returns a new copy, so
     * each new state builds its own list state from its own items.
     */
    val listState by lazy {
        CommonListState.createFrom(items, isLoading)
    }

    sealed class Event {
        object ViewCreated : Event()
        object TappedFilters : Event()
        data class TappedSearchItem(val restaurant: Restaurant, val callbackType: SearchItemClickType) : Event()
        data class FetchedSearchResults(val page: Int, val results: RestaurantResponse) : Event()
        data class QueryChanged(val newQuery: String) : Event()
        object ListEndReached : Event()
        data class LocationInfoFetched(val locationState: LocationState) : Event()
        data class ToggleFavoriteFailed(
            val apiFieldError: ApiFieldError?,
            val restaurantId: String
        ) : Event()

        data class ReceivedFilters(val filters: SearchFilterModel) : Event()
        data class ReceivedError(val apiError: ApiFieldError?) : Event()
    }

    sealed class Command {
        data class OpenRestaurant(val id: String) : Command()
        object OpenDiscountInfo : Command()
        data class OpenFilters(val filters: SearchFilterModel?, val query: String?) : Command()
        data class ToggleFavorite(val restaurantId: String, val isFavorite: Boolean) : Command()
        data class FetchSearchResults(
            val page: Int,
            val query: String?,
            val location: LatLng?,
            val sectionId: Int?,
            val filters: SearchFilterModel?
        ) : Command()

        data class ShowErrorMessage(val message: String) : Command()
        object ScrollToTop : Command()
    }

    /**
     * Holds a LatLng only once a GotLocation state is stored. Until then every FetchSearchResults
     * goes out with a null location.
     */
    private val location
        get() =
            if (locationState is LocationState.GotLocation)
                locationState.location.getLatLng()
            else
                null

    override fun reduce(event: Event): SearchState {
        logError(event)

        return when (event) {
            // The first fetch always asks for page 1 with a null query, whatever query the state
            // holds.
            Event.ViewCreated -> copy(command = FetchSearchResults(1, null, location, sectionId, filters), isLoading = true)

            is Event.ReceivedFilters -> copy(command = FetchSearchResults(1, query, location, sectionId, event.filters), isLoading = true, filters = event.filters)

            // Only opens the filter screen with the current filters and query. Results come back
            // later through ReceivedFilters, which refetches page 1.
            Event.TappedFilters -> copy(command = OpenFilters(filters, query))

            is Event.FetchedSearchResults -> {
                // A later page is appended only when the list already has items and the page is
                // not 1. Page 1 replaces the list. For example, 20 items plus page 2 with 20
                // results gives 40, while page 1 with 20 results gives those 20.
                val updatedList: List<Restaurant> =
                    if (items.isNotEmpty() && event.page != 1) {
                        items + (event.results.restaurants)
                    } else {
                        (event.results.restaurants)
                    }
                // hasNextPage is the negation of lastPage. Setting oldQuery to query means further
                // pages of the same query do not scroll to the top again.
                copy(
                    items = updatedList,
                    isLoading = false,
                    // results for a changed query scroll the list back to the top
                    command = if (oldQuery != query) ScrollToTop else null,
                    currentPage = event.page,
                    hasNextPage = event.results.lastPage.not(),
                    oldQuery = query
                )
            }
            is Event.QueryChanged -> {
                // Empty text becomes null, so a cleared search field fetches with no query.
                val searchQuery: String? = event.newQuery.takeIf { it.isNotEmpty() }
                // Paging resets and the list empties. oldQuery keeps the previous query, so when
                // page 1 arrives the two differ and ScrollToTop is issued. For example, going from
                // "pi" to "piz" leaves oldQuery "pi" and query "piz".
                copy(
                    query = searchQuery,
                    command = FetchSearchResults(1, searchQuery, location, sectionId, filters),
                    oldQuery = query,
                    currentPage = 1,
                    hasNextPage = true,
                    isLoading = true,
                    items = emptyList()
                )
            }

            is Event.TappedSearchItem -> copy(
                command = when (event.callbackType) {
                    SearchItemClickType.ContentClick -> OpenRestaurant(event.restaurant.id)
                    SearchItemClickType.DiscountClick -> OpenDiscountInfo
                    // The command carries the negation of the tapped restaurant's favourite flag.
                    // The local list is toggled at once, before any result of the request is
                    // known.
                    SearchItemClickType.FavouriteClick -> ToggleFavorite(event.restaurant.id, event.restaurant.favorite.not())
                },
                items = if (event.callbackType == SearchItemClickType.FavouriteClick)
                    items.toggleFavorite(event.restaurant)
                else
                    items
            )

            is Event.LocationInfoFetched -> {
                // Only a GotLocation can trigger a page 1 refetch. Any other location state is
                // stored without fetching.
                if (event.locationState is LocationState.GotLocation) {
                    if (location == null) {
                        copy(
                            command = FetchSearchResults(1, query, event.locationState.location.getLatLng(), sectionId, filters),
                            locationState = event.locationState
                        )
                    } else {
                        // An already known location refetches only when the new state is not equal
                        // to the stored one; an equal state leaves everything unchanged.
                        if (locationState != event.locationState) {
                            copy(
                                command = FetchSearchResults(1, query, event.locationState.location.getLatLng(), sectionId, filters),
                                locationState = event.locationState
                            )
                        } else copy()
                    }
                } else {
                    copy(locationState = event.locationState)
                }
            }

            Event.ListEndReached -> {
                // Ignored while a page is loading or the list is empty, so scrolling to the end
                // cannot queue a second request for the same page.
                if (items.isEmpty() || isLoading) copy()
                else {
                    // On the last page no command is sent and isLoading stays false.
                    val command = if (hasNextPage) FetchSearchResults(currentPage + 1, query, location, sectionId, filters) else null
                    copy(command = command, isLoading = hasNextPage)
                }
            }

            is Event.ReceivedError -> copy(isLoading = false)

            is Event.ToggleFavoriteFailed -> {
                // Toggles the matching item back, undoing the local change made on FavouriteClick.
                // An error message is shown only if the API error carries one; otherwise the
                // command is null.
                val item = items.firstOrNull { it.id == event.restaurantId }
                copy(
                    items = if (item != null) items.toggleFavorite(item) else items,
                    command = event.apiFieldError?.error?.message?.let { ShowErrorMessage(it) }
                )
            }
        }
    }

    /**
     * Returns a copy with the command removed.
     */
    override fun clearCommand(): SearchState = copy(command = null)
}
