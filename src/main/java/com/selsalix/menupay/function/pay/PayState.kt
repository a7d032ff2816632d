/*
 * Holds an immutable state for a paged, searchable restaurant list, where reduce turns each Event
 * into a new copy and puts any side effect the screen must carry out into command as a Command.
 * Paging is tracked by page, lastPage and isLoading: fetch requests set isLoading,
 * ReceivedRestaurants merges results and clears it, and ReceivedError steps page back. A search
 * change or a new location restarts at the first page with an empty list. Events that do not set
 * command carry the previous one forward until clearCommand nulls it.
 */
package com.selsalix.menupay.function.pay

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.selsalix.menupay.api.model.ApiFieldError
import com.selsalix.menupay.api.model.Restaurant
import com.selsalix.menupay.api.model.RestaurantResponse
import com.selsalix.menupay.common.LocationState
import com.selsalix.menupay.function.balance.giftsTab.CommonListState
import com.selsalix.menupay.utils.extensions.getLatLng
import com.trafi.state.State

/**
 * Page numbering starts here, and ReceivedError never lets page drop below it.
 */
private const val STARTING_PAGE = 1

data class PayState(
     val command: Command? = null,
     private val isLoading: Boolean = false,
     private val page: Int = STARTING_PAGE,
     private val lastPage : Boolean = false,
     private val query: String = "",
     private val restaurantsList: List<Restaurant> = emptyList(),
     private val locationState: LocationState? = null,
     val showPermissionContainer: Boolean = false
): State<PayState, PayState.Event> {

     sealed class Event {
          object ViewCreated : Event()
          object ReachedListBottom : Event()
          object TappedDiscount : Event()
          data class TappedPayRestaurant(val restaurant: Restaurant) : Event()
          data class TypedSearchQuery(val query: String) : Event()
          data class ReceivedRestaurants(val response: RestaurantResponse) : Event()
          data class ReceivedError(val error: ApiFieldError?) : Event()
          data class LocationInfoFetched(val locationState: LocationState) : Event()
     }

     sealed class Command {
          data class FetchRestaurants(
              val page: Int,
              val query: String?,
              val location: LatLng?,
              val sectionId: Int?
          ) : Command()
          data class OpenPayAmount(val restaurant: Restaurant) : Command()
          object ShowDiscountInfo : Command()
          data class ShowError(val error: String) : Command()
     }

     /**
      * The lazy value is built once per instance, and since every reduce returns a new copy, each
      * state derives its own list view from its own restaurantsList and isLoading.
      */
     val listState: CommonListState<Restaurant> by lazy {
          CommonListState.createFrom(restaurantsList, isLoading)
     }

     /**
      * Null unless locationState is GotLocation, so fetch commands then carry no coordinates.
      */
     val location get() : Location? = if (locationState is LocationState.GotLocation) (locationState as LocationState.GotLocation).location else null

     override fun reduce(event: Event): PayState {
          // On ReceivedError the command becomes ShowError only when a message exists, otherwise
          // null. Page steps back one so the failed page is requested again. For example, if
          // loading page 3 fails, page becomes 2 and the next ReachedListBottom asks for 3 again,
          // while a failure on page 1 leaves page at 1.
          return when (event) {
               is Event.ViewCreated -> copy(
                   command = Command.FetchRestaurants(
                       page = STARTING_PAGE,
                       query = query,
                       location = location?.getLatLng(),
                       sectionId = null
                   ),
                    isLoading = true
               )

               is Event.ReceivedRestaurants -> copy(
                   isLoading = false,
                   lastPage = event.response.lastPage,
                   restaurantsList = appendRestaurants(
                       restaurants = event.response.restaurants
                   )
               )

               is Event.ReceivedError -> copy(
                   command = event.error?.error?.message?.let { error ->
                       Command.ShowError(error)
                   },
                   page = maxOf(STARTING_PAGE, page - 1),
                   isLoading = false
               )

               is Event.TypedSearchQuery -> copy(
                   page = STARTING_PAGE,
                   query = event.query,
                   command = Command.FetchRestaurants(
                       page = STARTING_PAGE,
                       query = event.query,
                       location = location?.getLatLng(),
                       sectionId = null
                   ),
                   restaurantsList = emptyList(),
                    isLoading = true
               )

               is Event.ReachedListBottom -> if (!lastPage && !isLoading) {
                    // The guard blocks a second request while one is loading and stops after the
                    // last page. Both nextPage calls read the current page, so the stored page and
                    // the requested page match: from page 2 both become 3.
                    copy(
                         page = nextPage(),
                        command = Command.FetchRestaurants(
                            page = nextPage(),
                            query = query,
                            location = location?.getLatLng(),
                            sectionId = null
                        ),
                        isLoading = true
                    )
               } else {
                    // An unchanged copy also keeps any pending command.
                    copy()
               }

               is Event.LocationInfoFetched -> {
                    // A GotLocation refetches page 1 with the new coordinates when no location was
                    // known or when it differs by equals from the stored one. Resetting page to
                    // the starting value makes appendRestaurants replace the list rather than
                    // extend it.
                    if (event.locationState is LocationState.GotLocation) {
                         if (location == null) {
                              copy(
                                  command = Command.FetchRestaurants(
                                      page = STARTING_PAGE,
                                      query = query,
                                      location = event.locationState.location.getLatLng(),
                                      sectionId = null
                                  ),
                                   page = STARTING_PAGE,
                                   locationState = event.locationState,
                                   restaurantsList = emptyList(),
                                   isLoading = true
                              )
                         } else if (locationState != event.locationState) {
                              copy(
                                  command = Command.FetchRestaurants(
                                      page = STARTING_PAGE,
                                      query = query,
                                      location = event.locationState.location.getLatLng(),
                                      sectionId = null
                                  ),
                                   page = STARTING_PAGE,
                                   locationState = event.locationState,
                                   restaurantsList = emptyList(),
                                   isLoading = true
                              )
                         } else {
                              // The same location arriving again triggers no refetch.
                              copy()
                         }
                    } else {
                         // Other location states are stored without fetching, which makes location
                         // null. The permission container is shown only for NoPermission.
                         copy(
                              locationState = event.locationState,
                              showPermissionContainer = event.locationState is LocationState.NoPermission
                         )
                    }
               }

               is Event.TappedPayRestaurant -> copy(
                    command = Command.OpenPayAmount(event.restaurant)
               )

               is Event.TappedDiscount -> copy(
                    command = Command.ShowDiscountInfo
               )

          }
     }

     // The first page replaces the current list, later pages extend it
     private fun appendRestaurants(restaurants: List<Restaurant>): List<Restaurant> {
          // Reads page from the state receiving the response, so a reset to the starting page
          // discards the old list first.
          return restaurantsList.toMutableList().apply {
               if (page == STARTING_PAGE) {
                    clear()
               }
               // distinct drops repeats by Restaurant equality and keeps the first occurrence. A
               // restaurant returned on both page 1 and page 2 therefore appears once, in its page
               // 1 position.
               addAll(restaurants)
          }.distinct()
     }

     private fun nextPage(): Int = page + 1

     /**
      * Without this, the command would persist into later states, because reduce branches that
      * omit command copy it unchanged.
      */
     override fun clearCommand(): PayState {
          return copy(command = null)
     }
}
