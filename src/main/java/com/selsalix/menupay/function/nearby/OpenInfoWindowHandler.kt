package com.selsalix.menupay.function.nearby

import java.io.Serializable

/**
 * Serializable, as the info window keeps its click action among its arguments.
 */
class OpenInfoWindowHandler(
        val command: NearbyState.Command,
        @Transient private val controller: NearbyController
) : () -> Unit, Serializable {

    override fun invoke() {
        // Hides any open alert first. The command must be OpenInfoWindow.
        // The controller is not kept in saved state; after a restore the action does nothing.
        val controller: NearbyController = (this.controller as NearbyController?) ?: return
        controller.alertBuilder?.hide()
        controller.machine.transition(NearbyState.Event.TappedRestaurantFromMap((command as NearbyState.Command.OpenInfoWindow).restaurantId))
    }
}
