/*
 * Applies each NearbyState change to the nearby screen. The list is rebound to the adapter only
 * when it changed. Every queued command runs as a side effect: restaurant fetches, navigation,
 * dialogs, map lifecycle and camera moves, and favorite updates. The current-location marker is
 * then added, moved or removed to follow the state's location. A null previous state makes both
 * the list and location comparisons count as changed, so the first call binds the list and places
 * the marker.
 */
package com.selsalix.menupay.function.nearby

import android.view.View
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.selsalix.menupay.R
import com.selsalix.menupay.api.model.FavoritedRestaurant
import com.selsalix.menupay.function.base.AlertControllerBuilder
import com.selsalix.menupay.function.discover.discounts.DiscountController
import com.selsalix.menupay.function.discover.search.filter.SearchFilterController
import com.selsalix.menupay.function.payments.pay.SortingTypes
import com.selsalix.menupay.function.permissions.PermissionManager
import com.selsalix.menupay.function.restaurants.regular.RegularRestDetailsController
import com.selsalix.menupay.utils.extensions.latLng
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally
import com.selsalix.menupay.utils.extensions.scheduleAsGetRequest
import com.selsalix.menupay.utils.extensions.subscribeWithComposerError
import com.selsalix.menupay.utils.extensions.toInt

/**
 * Implemented as a (previous, new) function type so it can be passed directly as a state listener;
 * the view is kept only to hand to setupMap.
 */
class NearbyStateObserver(
    private val nearbyController: NearbyController,
    private val view: View
) : (NearbyState?, NearbyState) -> Unit {
    /**
     * The list and location are diffed against the previous state, but commands are not, so every
     * command in newState runs on each call.
     */
    override fun invoke(previousState: NearbyState?, newState: NearbyState) {
        // Compared with equals, so an equal list, even if it is a new instance, skips the costly
        // rebind.
        if (newState.listState != previousState?.listState) {
            // The adapter is filled through the given item and loading factories; the empty and
            // non-empty actions toggle the empty-text view after binding.
            newState.listState.bindToAdapter(
                adapter = nearbyController.adapter,
                itemCreator = CreateDisplayableItemReference(nearbyController),
                loadingCreator = LoadingItemFactory(),
                onEmpty = ShowEmptyTextAction(nearbyController),
                onNotEmpty = HideEmptyTextAction(nearbyController)
            )
        }

        // Commands run in list order, one side effect each.
        newState.commands.forEach { cmd ->
            when (cmd) {
                // Null entries are skipped without effect.
                null -> {}
                is NearbyState.Command.FetchRestaurantList -> {
                    // The disposable is kept on the controller so the running fetch can be reached
                    // from there. The subscription ends at DESTROY_VIEW, so a late response never
                    // reaches the machine.
                    nearbyController.fetchRestaurantsDisposable = nearbyController.appService.getRestaurants(
                        SortingTypes.nearby,
                        cmd.page,
                        null,
                        null,
                        cmd.filters?.restaurantCategories?.map { it.categoryId },
                        cmd.filters?.minKm,
                        cmd.filters?.maxKm,
                        cmd.location?.longitude,
                        cmd.location?.latitude,
                        cmd.filters?.amount,
                        cmd.filters?.onlyDiscount?.toInt(),
                        cmd.filters?.menuType,
                        cmd.filters?.onlyTakeaway?.toInt()
                    )
                        .scheduleAsGetRequest()
                        .subscribeWithComposerError(nearbyController.bindUntilEvent(ControllerEvent.DESTROY_VIEW), FetchedRestaurantListHandler(cmd, nearbyController))
                }
                is NearbyState.Command.FetchRestaurantPositions -> {
                    // Unlike the list fetch, this disposable is not stored on the controller; it
                    // is only ended by the DESTROY_VIEW binding.
                    nearbyController.appService.getRestaurantsLocations(
                        null,
                        cmd.filters?.restaurantCategories?.map { it.categoryId },
                        cmd.filters?.minKm,
                        cmd.filters?.maxKm,
                        cmd.location?.longitude,
                        cmd.location?.latitude,
                        cmd.filters?.amount,
                        cmd.filters?.onlyDiscount?.toInt(),
                        cmd.filters?.menuType,
                        cmd.filters?.onlyTakeaway?.toInt()
                    )
                        .scheduleAsGetRequest()
                        .subscribeWithComposerError(nearbyController.bindUntilEvent(ControllerEvent.DESTROY_VIEW), RestaurantsLocationsHandler(nearbyController))
                }
                is NearbyState.Command.OpenRestaurant -> nearbyController.rootRouter.pushControllerHorizontally(
                    controller = RegularRestDetailsController(cmd.id)
                )
                is NearbyState.Command.OpenDiscountInfo -> AlertControllerBuilder(
                    nearbyController.baseActivity,
                    DiscountController()
                ).show()
                is NearbyState.Command.SetupMap -> nearbyController.setupMap(view)
                is NearbyState.Command.PauseMap -> {
                    // Location updates stop before the map is stopped; ResumeMap restarts them in
                    // the reverse order.
                    nearbyController.locationDisposable?.dispose()
                    nearbyController.containerView.findViewById<MapView>(R.id.nearbyMapView).onStop()
                }
                is NearbyState.Command.ResumeMap -> {
                    // Location listening restarts only with the location permission; the map
                    // itself is started either way.
                    if (nearbyController.permissionManager.isGranted(PermissionManager.Permission.LOCATION)) {
                        nearbyController.listenForLocationAvailability()
                    }
                    nearbyController.containerView.findViewById<MapView>(R.id.nearbyMapView).onStart()
                }
                is NearbyState.Command.ToggleFavorite -> {
                    // The favorite is recorded in silentPushRepo first, then toggleFavorite is
                    // called with the same id and value.
                    nearbyController.silentPushRepo.setFavorited(
                        FavoritedRestaurant(
                            restaurantId = cmd.restaurantId,
                            isFavorited = cmd.isFavorite
                        )
                    )
                    nearbyController.toggleFavorite(
                        restaurantId = cmd.restaurantId,
                        isFavorite = cmd.isFavorite
                    )
                }
                is NearbyState.Command.ShowErrorMessage -> nearbyController.showErrorDialog(cmd.message)
                is NearbyState.Command.ZoomToBounds -> nearbyController.containerView.findViewById<MapView>(
                    R.id.nearbyMapView
                ).getMapAsync(
                    ZoomToBoundsCallback(cmd)
                )
                is NearbyState.Command.ZoomToPosition -> nearbyController.containerView.findViewById<MapView>(
                    R.id.nearbyMapView
                ).getMapAsync(
                    ZoomToPositionCallback(cmd)
                )
                is NearbyState.Command.OpenInfoWindow -> {
                    // The builder is stored on the controller, replacing any earlier one, and then
                    // shown from that field.
                    nearbyController.alertBuilder = AlertControllerBuilder(
                        nearbyController.baseActivity,
                        NearbyInfoWindowController(
                            restaurantId = cmd.restaurantId,
                            onClick = OpenInfoWindowHandler(cmd, nearbyController)
                        )
                    )
                    nearbyController.alertBuilder?.show()
                }
                is NearbyState.Command.OpenFilters -> nearbyController.rootRouter.pushControllerHorizontally(
                    SearchFilterController(
                        nearbyController,
                        cmd.filters,
                        null,
                        null
                    )
                )
                is NearbyState.Command.UpdateRestaurantLocations -> nearbyController.updateRestaurantLocations(
                    mapItems = cmd.mapItems
                )
            }.run { }
        }
        // Marker updates run only when the location actually changed; equal locations leave the
        // marker untouched.
        if (newState.location != previousState?.location) {
            // Removing the marker and clearing the field lets the next non-null location create a
            // fresh marker.
            if (newState.location == null) {
                nearbyController.currentLocationMarker?.remove()
                nearbyController.currentLocationMarker = null
            } else {
                // If gmap is still null, no marker is added and the field stays null, so a later
                // location change tries again.
                if (nearbyController.currentLocationMarker == null) {
                    nearbyController.currentLocationMarker = nearbyController.gmap?.addMarker(
                        MarkerOptions()
                            .anchor(0.5f, 0.5f)
                            .zIndex(5f)
                            .position(newState.location.latLng)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.current_location))
                    )
                } else {
                    // An existing marker is moved rather than recreated; anchor 0.5/0.5 keeps the
                    // icon centred on the position.
                    nearbyController.currentLocationMarker?.position = newState.location.latLng
                }
            }
        }
    }

}
