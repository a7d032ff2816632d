/*
 * Shows the user's favorite restaurants in a paged list and routes every user action through a
 * state machine. View setup turns list-end scrolling and item taps into machine events.
 * postViewCreated subscribes to the machine, rebinds the adapter only when listState changes, and
 * runs any command a new state carries, such as fetching a page, opening a restaurant or removing
 * a favorite. Network results and location updates come back as further events, so the machine
 * holds all screen state. Network subscriptions end when the view is destroyed, and location
 * observation ends at detach.
 */
package com.selsalix.menupay.function.profile.favorites

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.google.android.gms.maps.model.LatLng
import com.selsalix.menupay.Config
import com.selsalix.menupay.R
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.api.model.FavoritedRestaurant
import com.selsalix.menupay.api.model.Restaurant
import com.selsalix.menupay.api.model.RestaurantResponse
import com.selsalix.menupay.common.LocationRepository
import com.selsalix.menupay.common.LocationState
import com.selsalix.menupay.firebase.SilentPushRepo
import com.selsalix.menupay.function.base.AlertControllerBuilder
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.discover.discounts.DiscountController
import com.selsalix.menupay.function.discover.search.SearchResultItem
import com.selsalix.menupay.function.permissions.PermissionManager
import com.selsalix.menupay.function.restaurants.regular.RegularRestDetailsController
import com.selsalix.menupay.utils.adapter.DelegateAdapter
import com.selsalix.menupay.utils.extensions.addOnListEndReachedListener
import com.selsalix.menupay.utils.extensions.apiFieldError
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally
import com.selsalix.menupay.utils.extensions.scheduleAsGetRequest
import com.selsalix.menupay.utils.extensions.scheduleAsPostRequest
import com.selsalix.menupay.utils.extensions.subscribeWithComposer
import com.selsalix.menupay.utils.extensions.subscribeWithComposerError
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.selsalix.menupay.views.LoadingDisplayableItem
import com.trafi.state.StateMachine
import io.reactivex.Completable
import javax.inject.Inject

class FavoritesController : BaseController() {
  override var layoutId = R.layout.common_appbar_item_list

  @Inject lateinit var appService: AppService
  @Inject lateinit var locationRepository: LocationRepository
  @Inject lateinit var silentPushRepo: SilentPushRepo

  /**
   * Lazily created on first access and kept on the controller, so its state is not tied to a
   * single view instance.
   */
  private val machine by lazy { StateMachine(FavoritesState()) }

  internal val adapter = DelegateAdapter()

  override fun onViewCreated(view: View) {
    super.onViewCreated(view)
    containerView.findViewById<TextView>(R.id.common_title)
        .text = getString(R.string.profile_favorites_title)
    containerView.findViewById<TextView>(R.id.common_subtitle)
        .text = getString(R.string.profile_favorites_subtitle)
    containerView.findViewById<TextView>(R.id.common_empty_text)
        .text = getString(R.string.profile_favorites_emptyTitle)
    // Inside run, a bare adapter means RecyclerView.adapter, so the controller's adapter must be
    // qualified with this@FavoritesController.
    containerView.findViewById<RecyclerView>(R.id.common_item_list).run {
      adapter = this@FavoritesController.adapter
      layoutManager = LinearLayoutManager(this@FavoritesController.context)
      // Reaching the bottom is only reported as an event. Page requests are made solely when a
      // later state carries a FetchRestaurants command.
      addOnListEndReachedListener {
        machine.transition(FavoritesState.Event.ListEndReached)
      }
    }
    containerView.findViewById<ImageView>(R.id.appBarBack)
        .onClick { router.handleBack() }
  }

  override fun postViewCreated(view: View) {
    // state is the previous emission and may be null on the first one. Comparing listState skips
    // rebinding when only the command changed, which avoids redrawing the list on every navigation
    // or error command.
    machine.subscribeWithRx(this) { state, newState ->
      if (newState.listState != state?.listState) {
        newState.listState.bindToAdapter(
            adapter = adapter,
            itemCreator = ::createDisplayableItem,
            loadingCreator = { LoadingDisplayableItem() },
            onEmpty = {
              containerView.findViewById<TextView>(R.id.common_empty_text)
                  .visibility = View.VISIBLE
            },
            onNotEmpty = {
              containerView.findViewById<TextView>(R.id.common_empty_text)
                  .visibility = View.GONE
            })
      }
      // Commands travel inside the state, so each emitted state with a non-null command triggers
      // exactly one side effect here.
      newState.command?.let { command ->
        when (command) {
          is FavoritesState.Command.OpenRestaurant -> {
            router.pushControllerHorizontally(RegularRestDetailsController(command.id))
          }
          is FavoritesState.Command.OpenDiscountInfo -> {
            AlertControllerBuilder(baseActivity,
                DiscountController()).show()
          }
          is FavoritesState.Command.FetchRestaurants ->
            getFavoritesList(command.page, newState.latLong)
          is FavoritesState.Command.ShowErrorMessage -> {
            showErrorDialog(command.message)
          }
          is FavoritesState.Command.RemoveFromFavorites -> {
            // The local favorited flag is cleared before the server request is sent, so it is
            // updated whether or not the request later succeeds.
            silentPushRepo.setFavorited(FavoritedRestaurant(command.id, false))
            removeFromFavorites(command.id)
          }
        }
      }
    }
  }

  /**
   * Each row forwards both the restaurant and the click type. The machine decides from these
   * whether to open the restaurant, show discount info or remove the favorite.
   */
  internal fun createDisplayableItem(restaurantItem: Restaurant) = SearchResultItem(restaurantItem,
      clickCallback = { restaurant, clickType ->
        machine.transition(FavoritesState.Event.TappedSearchItem(restaurant, clickType))
      })

  /**
   * latLong may be null before a location is known, and then lat and lon are sent as null. The
   * page number is echoed in ReceivedRestaurantList so the machine can tell which page a response
   * belongs to.
   */
  internal fun getFavoritesList(page: Int, latLong: LatLng?) {
    appService.getUserFavorites(page = page,
        lat = latLong?.latitude,
        lon = latLong?.longitude)
        .scheduleAsGetRequest()
        .subscribeWithComposerError(
            composer = bindUntilEvent(ControllerEvent.DESTROY_VIEW),
            onSuccess = { response: RestaurantResponse ->
              machine.transition(FavoritesState.Event.ReceivedRestaurantList(response, page))
            },
            onError = { throwable: Throwable ->
              machine.transition(FavoritesState.Event.ReceivedError(throwable.apiFieldError(moshi = Config.moshi)))
            })
  }

  internal fun removeFromFavorites(restaurantId: String) {
    // restaurantId must be a decimal integer string; otherwise parseInt throws before any request
    // is made. On success the same string id is passed back so the machine can drop that row.
    appService.removeRestaurantFromFavorites(Integer.parseInt(restaurantId))
        .scheduleAsPostRequest()
        .subscribeWithComposerError(
            composer = bindUntilEvent<Completable>(ControllerEvent.DESTROY_VIEW),
            onSuccess = { machine.transition(FavoritesState.Event.RemovedFromFavorites(restaurantId)) },
            onError = { throwable ->
              machine.transition(FavoritesState.Event.ReceivedError(throwable.apiFieldError(moshi = Config.moshi)))
            })
  }

  override fun onAttach(view: View) {
    super.onAttach(view)
    // Location observation is disposed on DETACH, so it is restarted on every attach.
    observeLocation()
  }

  private fun observeLocation() {
    permissionManager.getSimplePermission(PermissionManager.Permission.LOCATION).flatMap { permission ->
      // Stop listening once a location has been obtained
      return@flatMap locationRepository.currentLocation.takeUntil {
        it is LocationState.GotLocation
      }
    }.subscribeWithComposer(bindUntilEvent(ControllerEvent.DETACH), {
      // Every location state, including ones before a fix, reaches the machine.
      machine.transition(FavoritesState.Event.FetchedLocationInfo(it))
    })
  }
}
