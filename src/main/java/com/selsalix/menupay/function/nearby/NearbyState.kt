/*
 * Holds the immutable state of the nearby screen: the paged restaurant list, the map marker data,
 * the user's last accepted location, the active filters and a list of one-shot commands. Every
 * Event goes through reduce, which returns a copy whose commands describe the work the screen must
 * do next, such as fetching pages and positions, zooming or opening screens; clearCommand empties
 * them once they have been handled. Fetch results and location fixes come back as further events,
 * so data flows in a loop of command, result event and new state. Favorite taps update the list at
 * once and are flipped back if the request fails.
 */
package com.selsalix.menupay.function.nearby

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.selsalix.menupay.api.model.ApiFieldError
import com.selsalix.menupay.api.model.Restaurant
import com.selsalix.menupay.api.model.RestaurantResponse
import com.selsalix.menupay.api.model.toggleFavorite
import com.selsalix.menupay.function.balance.giftsTab.CommonListState
import com.selsalix.menupay.function.base.LocationUpdatesManager.LocationState
import com.selsalix.menupay.function.discover.search.SearchItemClickType
import com.selsalix.menupay.function.discover.search.filter.SearchFilterModel
import com.selsalix.menupay.function.nearby.map.RestaurantClusterItem
import com.selsalix.menupay.function.nearby.model.RestaurantsLocations
import com.selsalix.menupay.utils.Constants
import com.selsalix.menupay.utils.extensions.latLng
import com.selsalix.menupay.utils.extensions.toLocation
import com.trafi.state.State
import java.io.Serializable

/**
 * currentPage starts at 1 and hasNextPage at true, so the first ListEndReached after page 1
 * arrives asks for page 2.
 */
data class NearbyState(
    val commands: List<Command?> = emptyList(),
    private val restaurantItems: List<Restaurant> = emptyList(),
    val mapItems: RestaurantsLocations? = null,
    private val isLoading: Boolean = false,
    private val currentPage: Int = 1,
    private val hasNextPage: Boolean = true,
    private val locationState: LocationState? = null,
    private val firstTimeLocationFetched: Boolean = false,
    private val firstTimeSelected: Boolean = false,
    val filters: SearchFilterModel? = null
) : State<NearbyState, NearbyState.Event> {
    /**
     * Each reduce yields a new instance, so this lazy value is built at most once per state and
     * always matches that state's items and loading flag.
     */
    val listState by lazy { CommonListState.createFrom(restaurantItems,isLoading) }
    /**
     * Computed once when the state is built, and null unless locationState is GotLocation, so a
     * copy with a new locationState gets a fresh value.
     */
    val location = locationState?.getLocation()

    /**
     * Any LocationState other than GotLocation maps to null.
     */
    private fun LocationState.getLocation() = (this as? LocationState.GotLocation)?.location?.toLocation

    /**
     * Returns false when no location is known yet; the first fix is handled separately in
     * LocationInfoFetched.
     */
    private fun isDistanceFromLastLocationSignificant(currentLocation: Location): Boolean = location?.let {
        it.distanceTo(currentLocation) > Constants.MIN_MOVEMENT_DISTANCE_METERS }?: false

    override fun clearCommand() =
        copy(commands = emptyList())

    override fun reduce(event: Event): NearbyState =
        when (event) {
            is Event.FetchedRestaurantList -> {
                // Page 1 replaces the list, and a later page is appended; a repeated page is
                // dropped. For example, with currentPage 2, a second page 2 keeps the list, while
                // page 3 appends. currentPage still takes the event's page in every case.
                val restaurants = if (event.page != 1 && event.page <= currentPage) {
                    // A page asked for again while it was loading arrives twice; it is kept once.
                    restaurantItems
                } else if (restaurantItems.isNotEmpty() && event.page != 1) {
                    // An empty list with a page above 1 does not reach this branch, so the page
                    // then replaces the list.
                    restaurantItems + event.results.restaurants
                } else {
                    event.results.restaurants
                }
                copy(
                    restaurantItems = restaurants,
                    isLoading = false,
                    currentPage = event.page,
                    hasNextPage = event.results.lastPage.not()
                )
            }
            is Event.FetchedRestaurantsLocations -> {
                // Replaces any pending commands with a marker update and a zoom.
                copy(
                    commands = listOf(
                        Command.UpdateRestaurantLocations(event.locations),
                        createZoomCommand(location, event.locations.locations.map {
                            it.latLng
                        })),
                    mapItems = event.locations
                )
            }
            is Event.ListEndReached ->
                if (restaurantItems.isNotEmpty()) {
                    // Nothing is requested until a list has items. isLoading follows hasNextPage,
                    // so the last page leaves it false and sends no command.
                    copy(
                        commands = if (hasNextPage) {
                            listOf(
                                Command.FetchRestaurantList(
                                    currentPage + 1, locationState?.getLocation(),filters
                                )
                            )
                        } else {
                            emptyList()
                        },
                        isLoading = hasNextPage
                    )
                } else {
                    copy()
                }
            is Event.LocationInfoFetched -> {
                // Without map items only the location is stored, and no fetch or zoom happens.
                if (mapItems != null && event.locationState is LocationState.GotLocation) {
                    // First usable fix: page 1 is fetched for the new position, the known markers
                    // are sent again, and the map is framed around the user.
                    if (location == null) {
                        copy(
                            commands = listOf(
                                Command.FetchRestaurantList(1, event.locationState.location.toLocation, filters),
                                Command.UpdateRestaurantLocations(mapItems),
                                createZoomCommand(event.locationState.location.toLocation,
                                    mapItems.locations.map { it.latLng }
                                )
                            ),
                            locationState = event.locationState
                        )
                    } else {
                        // The old locationState is kept when the move is small, so distance is
                        // measured from the last accepted fix. Several small moves therefore add
                        // up until together they pass the threshold.
                        if (isDistanceFromLastLocationSignificant(event.locationState.location.toLocation)) {
                            copy(
                                commands = listOf(
                                    Command.FetchRestaurantList(1, event.locationState.location.toLocation,filters),
                                    Command.UpdateRestaurantLocations(mapItems),
                                    createZoomCommand(event.locationState.location.toLocation, mapItems.locations.map { it.latLng })
                                ),
                                locationState = event.locationState
                            )
                        } else {
                            copy()
                        }
                    }

                } else {
                    // A state that is not GotLocation is stored too, which makes location null, so
                    // the next fix with map items present is treated as a first fix.
                    copy(locationState = event.locationState)
                }
            }
            is Event.TappedRestaurant -> {
                copy(
                    commands = listOfNotNull(
                        when (event.callbackType) {
                            SearchItemClickType.ContentClick -> {
                                Command.OpenRestaurant(event.restaurant.id)
                            }
                            SearchItemClickType.DiscountClick -> {
                                Command.OpenDiscountInfo
                            }
                            SearchItemClickType.FavouriteClick -> {
                                // Asks for the opposite of the tapped restaurant's current flag.
                                // The list is flipped at the same time, and ToggleFavoriteFailed
                                // flips it back.
                                Command.ToggleFavorite(
                                    event.restaurant.id,
                                    event.restaurant.favorite.not()
                                )
                            }
                        }
                    ),
                    restaurantItems = if (event.callbackType == SearchItemClickType.FavouriteClick) {
                        restaurantItems.toggleFavorite(event.restaurant)
                    } else {
                        restaurantItems
                    }
                )
            }
            is Event.TabFirstTimeSelected -> copy(
                commands = if (location != null) {
                    listOf(
                        Command.FetchRestaurantPositions(filters,locationState?.getLocation())
                    )
                } else {
                    emptyList()
                },
                isLoading = true
            )
            // With no known location the tap does nothing.
            Event.TappedCurrentLocationButton -> copy(
                commands = location?.let { listOf(Command.ZoomToPosition(it.latLng)) }
                    ?: emptyList()
            )
            // After the view is recreated, the map is set up again only if the tab was opened
            // before.
            Event.PostViewCreated -> copy(
                commands = if (firstTimeSelected) listOf(Command.SetupMap) else emptyList()
            )
            // The first opening sets the map up; later openings only resume it.
            Event.OnTabOpened -> copy(
                commands = listOf(
                    if (firstTimeSelected) {
                        Command.ResumeMap
                    } else {
                        Command.SetupMap
                    }
                ),
                firstTimeSelected = true
            )
            Event.OnTabClosed -> copy(
                commands = listOf(
                    Command.PauseMap
                )
            )
            is Event.ReceivedFilters -> copy(commands = listOf(Command.FetchRestaurantList(1,location,event.filters), Command.FetchRestaurantPositions(event.filters,location)),
                isLoading = true,
                filters = event.filters
                )
            is Event.ReceivedFavoritedRestaurant ->{
                // With an empty list the state is returned unchanged.
                if(restaurantItems.isNotEmpty()){
                    // Sets the flag to the received value instead of flipping it, so a repeated
                    // event has no further effect.
                    copy(restaurantItems = restaurantItems.map { if(it.id == event.restaurantId )it.copy(favorite = event.isFavorite) else it  })
                }
                else
                    copy()
            }
            is Event.ToggleFavoriteFailed -> {
                // An error message is shown only when the API error carries one. The flag is
                // inverted again rather than set to a stored value, undoing the earlier change.
                val errorCommand = event.apiFieldError?.error?.message?.let { listOf(Command.ShowErrorMessage(it)) } ?: emptyList()
                copy(commands = errorCommand,isLoading = false,
                    restaurantItems = restaurantItems.map { if(it.id == event.restaurantId) it.copy(favorite = it.favorite.not()) else it })
            }
            is Event.TappedCluster -> {
                // One item opens its info window by id; several are framed together; an empty
                // cluster leaves the state as it is.
                if(event.restaurantCluster.size == 1)
                    copy(commands = listOf(Command.OpenInfoWindow(event.restaurantCluster.first().restaurantId.toString())))
                else if(event.restaurantCluster.size > 1)
                    copy(commands = listOf(Command.ZoomToBounds(event.restaurantCluster.map { it.latLng })))
                else this
            }
            is Event.TappedFilters ->
                copy(commands = listOf(Command.OpenFilters(filters)))
            is Event.ViewCreated -> {
                // Both requests use the current location and filters, and either may be null.
                copy(commands = listOf(Command.FetchRestaurantList(1,location,filters), Command.FetchRestaurantPositions(filters,location)))
            }
            is Event.TappedRestaurantFromMap -> copy( commands = listOf(Command.OpenRestaurant(event.restaurantId)))
        }

    // With a known location, frames the three nearest positions together with the user's own position
    private fun createZoomCommand(
        currentLocation: Location?,
        positions: List<LatLng>
    ) =
        (currentLocation?.let {
            // With a location and five positions, the three nearest plus the user give four
            // points, which leads to ZoomToBounds. With a location and no positions only the user
            // remains, which leads to ZoomToPosition at the user. With no location and no
            // positions the result is null.
            positions.sortedBy { location -> currentLocation.distanceTo(location.toLocation) }
                .take(3) + currentLocation.latLng
        } ?: positions).run {
            // One point cannot form bounds, so it gets a position zoom instead.
            when (size) {
                0 -> null
                1 -> Command.ZoomToPosition(first())
                else -> Command.ZoomToBounds(this)
            }
        }

    /**
     * Commands implement Serializable, so a pending list can be saved with the state.
     */
    sealed class Command : Serializable {
        /**
         * page is 1-based, and location and filters may each be null.
         */
        data class FetchRestaurantList(val page: Int, val location: Location?, val filters: SearchFilterModel?) : Command()
        data class FetchRestaurantPositions(val filters: SearchFilterModel?,val location: Location?) : Command()
        data class OpenRestaurant(val id: String) : Command()
        /**
         * isFavorite is the requested new state, not the current one.
         */
        data class ToggleFavorite(val restaurantId: String, val isFavorite: Boolean) : Command()
        data class ShowErrorMessage(val message: String) : Command()
        object OpenDiscountInfo : Command() {
            /**
             * Returns the single instance after deserialization, so equality and when checks still
             * match this object.
             */
            private fun readResolve(): Any = OpenDiscountInfo
        }
        object SetupMap : Command()
        object PauseMap : Command()
        object ResumeMap : Command()
        data class ZoomToBounds(val bounds: List<LatLng>) : Command()
        data class ZoomToPosition(val position: LatLng) : Command()
        data class OpenInfoWindow(val restaurantId: String) : Command()
        data class OpenFilters(val filters: SearchFilterModel?) : Command()
        data class UpdateRestaurantLocations(val mapItems: RestaurantsLocations) : Command()
    }

    sealed class Event {
        data class FetchedRestaurantList(val page: Int, val results: RestaurantResponse) :
            Event()

        /**
         * restaurantId selects the list entry whose flag is flipped back.
         */
        data class ToggleFavoriteFailed(val apiFieldError: ApiFieldError?, val restaurantId: String) : Event()
        data class FetchedRestaurantsLocations(
            val locations: RestaurantsLocations
        ) : Event()

        data class TappedRestaurantFromMap(val restaurantId: String) : Event()

        data class ReceivedFilters(val filters: SearchFilterModel) : Event()

        /**
         * isFavorite is written into the matching list entry as it is.
         */
        data class ReceivedFavoritedRestaurant(val restaurantId: String, val isFavorite: Boolean) : Event()

        object PostViewCreated : Event()

        object OnTabOpened : Event()

        object OnTabClosed : Event()

        object ViewCreated : Event()

        object TabFirstTimeSelected : Event()

        object ListEndReached : Event()

        object TappedCurrentLocationButton : Event()

        object TappedFilters : Event()

        /**
         * Any LocationState is accepted here; only GotLocation can lead to fetches.
         */
        data class LocationInfoFetched(val locationState: LocationState) : Event()

        data class TappedRestaurant(val restaurant: Restaurant, val callbackType: SearchItemClickType) : Event()

        /**
         * The size decides the outcome: one item opens its info window, and more items are framed
         * together.
         */
        data class TappedCluster(val restaurantCluster: Collection<RestaurantClusterItem>) : Event()
    }
}
