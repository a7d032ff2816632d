/*
 * Keeps the favorites screen state as an immutable value, and reduce returns a new copy for each
 * event. Paging runs as a loop: ListEndReached or a first location emits FetchRestaurants and sets
 * isLoading. The ReceivedRestaurantList that follows either replaces the list (when isRefreshing)
 * or appends to it. A favorite tap flips the item at once and emits a removal command, and
 * FailedFavoriteToggle flips it back. The command field holds one pending side effect until
 * clearCommand runs, and copies that don't overwrite it carry it forward.
 */
package com.selsalix.menupay.function.profile.favorites

import com.google.android.gms.maps.model.LatLng
import com.selsalix.menupay.api.model.ApiFieldError
import com.selsalix.menupay.api.model.Restaurant
import com.selsalix.menupay.api.model.RestaurantResponse
import com.selsalix.menupay.api.model.toggleFavorite
import com.selsalix.menupay.common.LocationState
import com.selsalix.menupay.function.balance.giftsTab.CommonListState
import com.selsalix.menupay.function.discover.search.SearchItemClickType
import com.selsalix.menupay.utils.extensions.getLatLng
import com.trafi.state.State

data class FavoritesState(
	val command: Command? = null,
	private val restaurantList: List<Restaurant> = emptyList(),
	private val isLoading: Boolean = false,
	private val isRefreshing: Boolean = false,
	private val currentPage: Int = 1,
	private val lastPage: Boolean = false,
	private val locationState: LocationState? = null,
) :
	State<FavoritesState, FavoritesState.Event> {

	/**
	 * Evaluated once per instance, which stays correct because every input is a val and each
	 * reduce step builds a new instance.
	 */
	val listState by lazy {
		CommonListState.createFrom(
			restaurantList,
			isLoading
		)
	}

	val latLong: LatLng?
		get() = (locationState as? LocationState.GotLocation)?.location?.getLatLng()

	val additionalItem: AdditionalItem?
		get() {
			// Order matters: a loading empty list gives ShowLoading(true), a loading or idle list
			// with items but no lastPage gives ShowLoading(false), and a finished non-empty list
			// shows nothing.
			return when {
				!isLoading && restaurantList.isEmpty() -> AdditionalItem.ListEmpty
				isLoading && restaurantList.isEmpty() -> AdditionalItem.ShowLoading(true)
				!lastPage -> AdditionalItem.ShowLoading(false)
				else -> null
			}
		}

	override fun reduce(event: Event): FavoritesState {
		return when (event) {

			is Event.RemovedFromFavorites -> {
				// Drops every entry with this id and leaves the list unchanged when none matches.
				val newList = restaurantList.filterNot { it.id == event.id }
				copy(restaurantList = newList)
			}

			is Event.TappedSearchItem -> {
				val command = when (event.callbackType) {
					SearchItemClickType.ContentClick -> Command.OpenRestaurant(event.restaurant.id)
					SearchItemClickType.DiscountClick -> Command.OpenDiscountInfo
					SearchItemClickType.FavouriteClick -> Command.RemoveFromFavorites(event.restaurant.id)
				}

				// Only FavouriteClick changes the list, so a failed request can later undo this
				// flip.
				copy(
					command = command,
					restaurantList = if (event.callbackType == SearchItemClickType.FavouriteClick) restaurantList.toggleFavorite(
						event.restaurant
					) else restaurantList
				)
			}

			Event.ListEndReached -> {
				// The guard returns an equal state and keeps any pending command; otherwise
				// currentPage 2 requests page 3.
				if (lastPage || isLoading || restaurantList.isEmpty()) copy()
				else copy(
					command = Command.FetchRestaurants(currentPage + 1),
					isLoading = true,
					isRefreshing = false
				)
			}

			is Event.FetchedLocationInfo -> {
				// Reload when there was no location yet or a location has just become available
				val isDifferentProvider = (locationState !is LocationState.GotLocation &&
					event.locationState is LocationState.GotLocation)
				// For example, null to anything triggers a refetch, a non-GotLocation state to
				// GotLocation triggers one, and GotLocation to GotLocation only stores the new
				// value.
				val shouldBypassReducer = (locationState == null) || isDifferentProvider

				if (shouldBypassReducer) {
					// Refetches the first page with isRefreshing set, so the response replaces
					// the list instead of being appended.
					copy(
						command = Command.FetchRestaurants(1),
						isLoading = true,
						isRefreshing = true,
						locationState = event.locationState
					)
				} else copy(
					locationState = event.locationState
				)
			}

			is Event.ReceivedRestaurantList -> {
				// isRefreshing is only set by the location path, and ListEndReached clears it, so
				// scrolling appends.
				val updatedList = if (isRefreshing) {
					event.response.restaurants
				} else {
					restaurantList + event.response.restaurants
				}
				// currentPage takes the page from the event, so the next ListEndReached asks for
				// event.page + 1.
				copy(
					restaurantList = updatedList,
					isLoading = false,
					isRefreshing = false,
					currentPage = event.page,
					lastPage = event.response.lastPage
				)
			}

			is Event.ReceivedError -> {
				// With no message the command becomes null, which also discards any earlier
				// pending command.
				val command = event.apiFieldError?.error?.message?.let {
					Command.ShowErrorMessage(it)
				}
				copy(
					command = command,
					isLoading = false,
					isRefreshing = false,
				)
			}

			is Event.FailedFavoriteToggle -> {
				val command = event.apiFieldError?.error?.message?.let {
					Command.ShowErrorMessage(it)
				}
				// Toggles the item back because TappedSearchItem already flipped it
				// optimistically; a missing item leaves the list as it is.
				val item = restaurantList.find { it.id == event.restaurantId }
				val updatedList =
					if (item != null) restaurantList.toggleFavorite(item)
					else restaurantList

				copy(
					command = command,
					restaurantList = updatedList,
					isLoading = false,
					isRefreshing = false
				)
			}
		}
	}

	/**
	 * The screen calls this after handling a command, so it doesn't fire again on the next state.
	 */
	override fun clearCommand(): FavoritesState {
		return copy(
			command = null
		)
	}

	sealed class AdditionalItem {
		data class ShowLoading(val isInitial: Boolean) : AdditionalItem()
		object ListEmpty : AdditionalItem()
	}

	sealed class Event {
		data class ReceivedRestaurantList(val response: RestaurantResponse, val page: Int) : Event()
		data class FetchedLocationInfo(val locationState: LocationState?) : Event()

		object ListEndReached : Event()

		data class TappedSearchItem(
			val restaurant: Restaurant,
			val callbackType: SearchItemClickType
		) : Event()

		data class RemovedFromFavorites(
			val id: String
		): Event()

		data class ReceivedError(
			val apiFieldError: ApiFieldError?
		) : Event()

		data class FailedFavoriteToggle(
			val apiFieldError: ApiFieldError?,
			val restaurantId: String
		) : Event()
	}

	sealed class Command {
		data class FetchRestaurants(val page: Int) : Command()
		data class OpenRestaurant(val id: String) : Command()
		data class RemoveFromFavorites(val id: String) : Command()
		object OpenDiscountInfo : Command()

		data class ShowErrorMessage(val message: String) : Command()
	}
}
