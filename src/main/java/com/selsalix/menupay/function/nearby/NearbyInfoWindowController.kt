/*
 * Shows a popup with a restaurant's title, type and address, loaded through AppService and driven
 * by a NearbyInfoWindowState machine. onViewCreated sends ViewCreated, which sets the
 * FetchRestaurantInfo command. The subscriber set up in postViewCreated reacts to each state: it
 * sets visibility and loading, fills the text views, and runs any pending fetch. The fetch result
 * goes back into the machine as FetchedRestaurant. Tapping the restaurant layout calls the
 * caller's onClick.
 */
package com.selsalix.menupay.function.nearby

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.selsalix.menupay.R
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.function.base.AlertController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.scheduleAsGetRequest
import com.selsalix.menupay.utils.extensions.subscribeWithComposerError
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.trafi.state.StateMachine
import javax.inject.Inject

class NearbyInfoWindowController: AlertController {
    constructor()

    /**
     * Only this constructor sets restaurantId and onClick; the no-argument one leaves both unset.
     */
    constructor(restaurantId: String, onClick: () -> Unit) : this() {
        this.restaurantId = restaurantId
        this.onClick = onClick
    }

    private var restaurantId: String by ControllerDelegatedProperty()

    private var onClick: () -> Unit by ControllerDelegatedProperty()

    override val closeOnTouchOutside = true

    override var layoutId: Int = R.layout.controller_map_info_window

    /**
     * The machine starts with no command, isLoading true and no restaurant info, so the popup is
     * in a loading state until details arrive.
     */
    internal val machine by lazy { StateMachine(NearbyInfoWindowState()) }

    @Inject
    lateinit var appService: AppService
    @Inject
    lateinit var rootRouter: Router

    override fun onViewCreated(view: View) {
        machine.transition(NearbyInfoWindowState.Event.ViewCreated)
        containerView!!.findViewById<ConstraintLayout>(R.id.mapInfoRestaurantLayout).onClick {
            onClick()
        }
    }

    override fun postViewCreated(view: View) {
        machine.subscribeWithRx(this) { state, newState ->
            view.isVisible = !newState.isLoading
            // While isLoading is true, the view is hidden and the loading indicator shows; both
            // flip once FetchedRestaurant sets isLoading to false.
            setLoading(newState.isLoading)
            // The text views are rewritten only when the restaurant object differs from the
            // previous state's; a null previous state always counts as different.
            newState.restaurantInfo?.takeIf { it != state?.restaurantInfo }?.let { restaurant ->
                containerView!!.findViewById<TextView>(R.id.mapInfoRestaurantTitle).text = restaurant.title
                containerView!!.findViewById<TextView>(R.id.mapInfoRestaurantType).text = restaurant.restaurantType
                containerView!!.findViewById<TextView>(R.id.mapInfoRestaurantAddress).text =
                    restaurant.contacts.address.formattedAddress
            }
            when (newState.command) {
                null -> {}
                NearbyInfoWindowState.Command.FetchRestaurantInfo -> {
                    // The request is bound until DESTROY_VIEW, so a response that arrives after
                    // the view is destroyed never reaches the machine.
                    appService.getRestaurantDetails(restaurantId)
                        .scheduleAsGetRequest()
                        .subscribeWithComposerError(bindUntilEvent(ControllerEvent.DESTROY_VIEW), { restaurant ->
                            machine.transition(NearbyInfoWindowState.Event.FetchedRestaurant(restaurant))
                        })
                }
            }
        }
    }

}
