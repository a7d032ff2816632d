package com.selsalix.menupay.function.nearby

import java.io.Serializable

/**
 * Serializable, as the info window keeps its click action among its arguments.
 */
class OpenInfoWindowHandler(
        val command: NearbyState.Command,
        private val controller: NearbyController
) : () -> Unit, Serializable {

    override fun invoke() {
        // Hides any open alert first. The command must be OpenInfoWindow.
        controller.alertBuilder?.hide()
        controller.machine.transition(NearbyState.Event.TappedRestaurantFromMap((command as NearbyState.Command.OpenInfoWindow).restaurantId))
    }
}
